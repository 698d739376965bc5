/*
 * Names the three map layer kinds. fromIndex maps an ordinal to a constant and throws for an
 * out-of-range index. fromString lowercases the name with the default locale and returns null for
 * null or unknown names.
 */
package cynovik.map.data

import java.util.Locale

enum class LayerType {
    Wind,
    AccumulatedPrate,
    Prate;

    companion object {
        fun fromIndex(index: Int): LayerType {
            return LayerType.values()[index]
        }

        fun fromString(layerTypeName: String?): LayerType? {
            return when (layerTypeName?.lowercase(Locale.getDefault())) {
                "wind" -> {
                    Wind
                }

                "accumulated_prate" -> {
                    AccumulatedPrate
                }

                "prate" -> {
                    Prate
                }

                else -> {
                    null
                }
            }
        }
    }
}
