/*
 * Enumerates three update modes; @Keep keeps these constant names through code shrinking.
 */
package app.windy.store.utils.update

import androidx.annotation.Keep

@Keep
enum class SytaLiaUpdateType {
    Flexible,
    Immediate,
    None,
}
