package co.sytalia.windylite.config

import android.content.Context

class UserIdentityStore(context: Context) {
    init {
        context.getSharedPreferences("user_identity_prefs_key", Context.MODE_PRIVATE)
    }
}
