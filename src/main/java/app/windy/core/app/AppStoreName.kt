/*
 * Lists app store names, and @Keep preserves the enum under code shrinking.
 */
package app.windy.core.app

import androidx.annotation.Keep

@Keep
enum class AppStoreName {
    GooglePlay,
    AppGallery,
}
