/*
 * Plain ContextWrapper over the given context, adding only the DEFAULT_INDEX constant.
 */
package co.sytalia.windylite

import android.content.Context
import android.content.ContextWrapper

class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
