/*
 * The web-to-web state is read once from shared preferences into a MutableStateFlow when Store is
 * built. Store.save writes the preferences first and then updates the flow, so anyone collecting
 * state sees each saved value.
 */
package web2web

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Keeps the web-to-web state (preferences `web2web_state`) and tells of each change. */
class Web2WebStateRepository(context: Context) {

    val store = Store(context)

    val state: StateFlow<Web2WebState>
        get() = store.state

    class Store(context: Context) {
        private val prefs = context.getSharedPreferences("web2web_state", Context.MODE_PRIVATE)
        private val current = MutableStateFlow(
            Web2WebState(prefs.getBoolean(KEY_IS_PRO, false), prefs.getString(KEY_PROMO_CODE, null))
        )
        val state: StateFlow<Web2WebState> = current

        fun save(state: Web2WebState) {
            prefs.edit()
                .putBoolean(KEY_IS_PRO, state.isPro)
                .putString(KEY_PROMO_CODE, state.promoCode)
                .apply()
            // The flow is set right after the asynchronous apply. Saving a value equal to the
            // current one emits nothing, because StateFlow skips equal values.
            current.value = state
        }
    }

    private companion object {
        const val KEY_IS_PRO = "is_pro"
        const val KEY_PROMO_CODE = "promo_code"
    }
}
