/*
 * Holds Android version checks, and the object's initializer registers extension info with
 * SdkExtensions on the object's first access.
 */
package app.compat

import android.os.Build
import java.util.Locale

object VersionCompat {
    init {
        with(SdkExtensions) {
            // All four registrations share the same API 30 guard, so none of them run below API 30
            // and all four run on API 30 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                registerExtensionInfo(Build.VERSION_CODES.R)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                registerExtensionInfo(Build.VERSION_CODES.S)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                registerExtensionInfo(Build.VERSION_CODES.TIRAMISU)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                registerExtensionInfo(1000000)
            }
        }
    }

    // On API 32 a preview build of the next release is detected by its codename.
    val isAtLeastTiramisu: Boolean
        get() = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> true
            // On API 32, "REL" is refused first, and other codenames compare as uppercase text in
            // Locale.ROOT, so "Tiramisu" compares equal and passes while "S" sorts before it and
            // fails.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 ->
                Build.VERSION.CODENAME != "REL"
                    && Build.VERSION.CODENAME
                    .uppercase(Locale.ROOT)
                    .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0
            else -> false
        }
}
