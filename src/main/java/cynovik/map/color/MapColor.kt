package cynovik.map.color

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming these fields and accessors.
 */
@Keep
data class MapColor(
    val value: Float,
    val color: String,
    @field:SerializedName("alpha")
    private val _alpha: Float?
) {
    // Falls back to a default opacity when no alpha is given
    val alpha: Float
        get() = _alpha ?: 0.85f
}
