/*
 * Holds the chosen informer type and exposes its widget list: setInformerType writes sourceData,
 * and switchMap then replaces widgets with a new WidgetsLiveData built for that type in the
 * ViewModel's coroutine scope.
 */
package co.sytalia.windylite.ui.informer.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import widgetlist.Widget
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.informer.InformerType
import urlbutton.UrlButtonListener

class BottomInformerViewModel(val context: Application, val analytics: AnalyticsManager)
    : ViewModel(), UrlButtonListener {

    val sourceData: MutableLiveData<InformerType> = MutableLiveData()
    val widgets: LiveData<MutableList<Widget>> = sourceData.switchMap { informerType: InformerType ->
        WidgetsLiveData(context, informerType, viewModelScope)
    }

    fun setInformerType(informerType: InformerType) {
        // setValue must be called on the main thread, because LiveData throws if it is called from
        // another thread.
        sourceData.setValue(informerType)
    }
}
