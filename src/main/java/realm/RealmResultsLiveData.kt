package realm

import androidx.lifecycle.e0_2
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * The results of a Realm query as LiveData: sent again on each change while observed.
 */
class RealmResultsLiveData<T : RealmModel>(
    val realmResults: RealmResults<T>
) : e0_2<RealmResults<T>>(realmResults) {
    /**
     * The same listener instance is passed in g and h, so h removes exactly what g handed over.
     */
    val listener = RealmChangeListener<RealmResults<T>> { i(it) }

    public override fun g() {
        realmResults.addChangeListener(listener)
    }

    // Removes the listener
    public override fun h() {
        realmResults.removeChangeListener(listener)
    }
}
