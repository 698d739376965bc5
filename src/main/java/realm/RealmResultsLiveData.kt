package realm

import androidx.lifecycle.e0_2
import co.sytalia.windylite.ui.forecast.mvvm.ForecastChangeListener
import io.realm.e_2
import io.realm.log.RealmLog
import io.realm.s0_2
import io.realm.t_2

class RealmResultsLiveData(
    val realmResults: s0_2
) : e0_2() {
    /**
     * The same listener instance is passed in g and h, so h removes exactly what g handed over.
     */
    val listener = ForecastChangeListener(this, 1)

    public override fun g() {
        realmResults.e(listener)
    }

    // Removes the listener, warning when the Realm is already closed.
    public override fun h() {
        val results: t_2 = realmResults
        if (listener == null) {
            throw IllegalArgumentException("Listener should not be null")
        }
        val realm: e_2 = results.a
        // A closed Realm only produces a warning. The removal below still runs.
        if (realm.isClosed()) {
            RealmLog.a(
                5,
                null,
                "Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                realm.c.c
            )
        }
        results.b.i(results, listener)
    }
}
