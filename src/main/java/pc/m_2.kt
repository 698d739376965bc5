package pc

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * The scrambled name of Material's Snackbar: f makes one, g sets its action, i is its view, h shows
 * it and a dismisses it.
 */
class m_2 private constructor(val snackbar: Snackbar) {

    val i: ViewGroup
        get() = snackbar.view as ViewGroup

    fun g(textId: Int, listener: View.OnClickListener?): m_2 {
        snackbar.setAction(textId, listener)
        return this
    }

    fun h() {
        snackbar.show()
    }

    // Snackbar dispatches its own dismiss event; the public way to it is dismiss()
    fun a(event: Int) {
        snackbar.dismiss()
    }

    companion object {
        @JvmStatic
        fun f(view: View, text: CharSequence, duration: Int): m_2 = m_2(Snackbar.make(view, text, duration))
    }
}
