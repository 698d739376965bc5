/*
 * Parses a trailer stored at the end of a map data byte array. The final little-endian float gives
 * how many floats come before it in the footer. Those floats hold, in fixed order, the grid
 * bounds, the grid steps, per-channel maxima, a layer type index and three timestamps. create gets
 * the count from getSize, checks it against the data length, copies and decodes the footer bytes,
 * and returns null for a bad count, a read error or an unknown layer index. It also derives the
 * grid width and the total trailer byte length.
 */
package cynovik.map.data

import java.io.ByteArrayInputStream
import cynovik.map.util.LittleEndianInputStream

/**
 * Bytes per float in the little-endian encoding.
 */
private const val FLOAT_SIZE = 4

data class Footer(
    val lon1: Float,
    val lon2: Float,
    val lat1: Float,
    val lat2: Float,
    val dx: Float,
    val dy: Float,
    val rmax: Float,
    val gmax: Float,
    val bmax: Float,
    val amax: Float,
    val layerType: LayerType,
    val fromTs: Long,
    val toTs: Long,
    val generatedAt: Long,
    val width: Int,
    val size: Int
) {

    companion object {
        // The last float of the data holds the number of footer floats stored before it
        private fun getSize(bytes: ByteArray): Int {
            val epilogue = ByteArray(FLOAT_SIZE)
            val size = bytes.size
            // An array shorter than one float yields 0, which create treats as having no footer.
            if (size < FLOAT_SIZE) return 0
            System.arraycopy(bytes, size - FLOAT_SIZE, epilogue, 0, FLOAT_SIZE)
            var count = 0

            try {
                val inputStream = LittleEndianInputStream(
                    ByteArrayInputStream(epilogue)
                )
                inputStream.use {
                    val countFloat = inputStream.readFloat()
                    // toInt truncates the float. A read failure leaves count at 0.
                    count = countFloat.toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return count
        }

        fun create(bytes: ByteArray): Footer? {
            val count = getSize(bytes)

            // The count must fit in the bytes before the trailing count float. For example, 100
            // bytes allow at most (100 - 4) / 4 = 24 floats.
            if (count <= 0 || count > (bytes.size - FLOAT_SIZE) / FLOAT_SIZE) return null

            val footerSize = count * 4

            if (footerSize <= 0) return null

            val footer = ByteArray(footerSize)

            val size = bytes.size
            // The footer ends just before the count float. For 100 bytes and a count of 14, this
            // copies bytes 40 through 95.
            System.arraycopy(bytes, size - footerSize - 4, footer, 0, footerSize)

            val lon1: Float
            val lon2: Float
            val lat1: Float
            val lat2: Float
            val dx: Float
            val dy: Float
            val rmax: Float
            val gmax: Float
            val bmax: Float
            val amax: Float
            val layerTypeFloat: Float
            val fromTsFloat: Float
            val toTsFloat: Float
            val creationTsFloat: Float

            try {
                val stream = LittleEndianInputStream(
                    ByteArrayInputStream(footer)
                )
                stream.use {
                    lon1 = stream.readFloat()
                    lon2 = stream.readFloat()
                    lat1 = stream.readFloat()
                    lat2 = stream.readFloat()
                    dx = stream.readFloat()
                    dy = stream.readFloat()
                    rmax = stream.readFloat()
                    gmax = stream.readFloat()
                    bmax = stream.readFloat()
                    amax = stream.readFloat()

                    layerTypeFloat = stream.readFloat()

                    // Timestamps are stored as floats and converted to Long by truncation, so they
                    // keep only float precision.
                    fromTsFloat = stream.readFloat()
                    toTsFloat = stream.readFloat()
                    creationTsFloat = stream.readFloat()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            val layerTypeIndex = layerTypeFloat.toInt()
            // The index is checked first because fromIndex indexes values() directly. For example,
            // 1 maps to AccumulatedPrate.
            if (layerTypeIndex !in LayerType.values().indices) return null

            val layerType = LayerType.fromIndex(layerTypeIndex)

            // Both ends are inclusive. For example, lon1 0, lon2 10 and dx 0.5 give 20 + 1 = 21
            // columns.
            val width = ((lon2 - lon1) / dx + 1).toInt()

            return Footer(
                lon1 = lon1,
                lon2 = lon2,
                lat1 = lat1,
                lat2 = lat2,
                dx = dx,
                dy = dy,
                rmax = rmax,
                gmax = gmax,
                bmax = bmax,
                amax = amax,
                layerType = layerType,
                fromTs = fromTsFloat.toLong(),
                toTs = toTsFloat.toLong(),
                generatedAt = creationTsFloat.toLong(),
                width = width,
                size = footerSize + FLOAT_SIZE
            )
        }
    }
}
