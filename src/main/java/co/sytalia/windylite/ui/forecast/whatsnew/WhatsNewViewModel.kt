/*
 * Requests what's-new data once, when the view model is created, and exposes the result to
 * observers through live data.
 */
package co.sytalia.windylite.ui.forecast.whatsnew

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData

class WhatsNewViewModel(
    context: Context,
    releaseNotesManager: ReleaseNotesManager
) : ViewModel() {
    /**
     * Holds no value until the callback posts one, and postValue lets that post come from any
     * thread.
     */
    val whatsNew = MediatorLiveData<WhatsNewData>()

    init {
        val interactor = WhatsNewInteractor(context)
        // Loads the release notes asynchronously and publishes the result.
        interactor.whatsNewAsync { whatsNew.postValue(it) }
    }
}
