/*
 * Opens the private badger_prefs preferences file and exposes it as one public field.
 */
package co.sytalia.windylite.util

import android.content.Context
import android.content.SharedPreferences

class BadgerPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(
        "badger_prefs",
        Context.MODE_PRIVATE
    )
}
