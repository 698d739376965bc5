package realm

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * The results of a Realm query as LiveData: sent again on each change while observed.
 */
class RealmResultsLiveData<T : RealmModel>(
    val realmResults: RealmResults<T>
) : LiveData<RealmResults<T>>(realmResults) {
    /**
     * The same listener instance is passed in onActive and onInactive, so onInactive removes exactly what onActive handed over.
     */
    val listener = RealmChangeListener<RealmResults<T>> { postValue(it) }

    public override fun onActive() {
        realmResults.addChangeListener(listener)
    }

    // Removes the listener
    public override fun onInactive() {
        realmResults.removeChangeListener(listener)
    }
}
