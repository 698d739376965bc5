/*
 * Publishes the places from PlaceDao's favoritesQuery as Android dynamic launcher shortcuts.
 * updateShortcuts returns at once below API 25 or when no ShortcutManager exists. Otherwise it
 * launches a coroutine that reads the places from the default Realm on the IO dispatcher, then
 * replaces the app's dynamic shortcuts.
 */
package co.sytalia.windylite.shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build
import co.sytalia.windylite.R
import co.sytalia.windylite.dao.PlaceDao
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.util.shortcutId
import androidx.core.content.ContextCompat
import android.content.pm.ShortcutManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppShortcutsManager(
    val context: Context
) {
    fun updateShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java) ?: return

        GlobalScope.launch {
            val favorites = withContext(Dispatchers.IO) {
                // copyFromRealm detaches each place, so it stays readable after use closes the
                // Realm instance.
                Realm.getDefaultInstance().use {
                    PlaceDao(it).favoritesQuery.findAll()
                        .map { place -> it.copyFromRealm(place) }
                }
            }
            // If the lookup fails here, the coroutine ends and the existing shortcuts are left
            // unchanged.
            val shortcutManager = ContextCompat.getSystemService(context, ShortcutManager::class.java) ?: return@launch
            // With no favorites, every dynamic shortcut published earlier is removed.
            if (favorites.isEmpty()) {
                shortcutManager.removeAllDynamicShortcuts()
                return@launch
            }
            // At most four places are published as shortcuts
            val shortcuts = favorites.take(4).map {
                // The API level is checked again here, and the null entries this returns are
                // dropped before publishing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return@map null

                ShortcutInfo.Builder(
                    context,
                    shortcutId(
                        latitude = it.latitude,
                        longitude = it.longitude
                    )
                )
                    .setShortLabel(it.getDisplayName(context))
                    .setLongLabel(it.getDisplayName(context))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_favorites))
                    .setIntent(
                        MainActivity.createLocationIntent(
                            context,
                            it.toLatLng(),
                            null,
                            null
                        )
                    )
                    .build()

            }
            // setDynamicShortcuts replaces the whole set, so shortcuts for places no longer in the
            // list disappear. For example, six favorites give four shortcuts.
            shortcutManager.setDynamicShortcuts(shortcuts.filterNotNull())

        }
    }
}
