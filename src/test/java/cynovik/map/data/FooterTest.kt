/*
 * Checks that Footer.create reads its fields from little-endian floats written after eight image
 * bytes.
 */
package cynovik.map.data

import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class FooterTest {

    @Test
    fun theMapDataFooterIsReadFromTheEndOfTheImage() {
        // An image, then 14 little-endian floats and their count, as mapDataPng sends them.
        val floats = floatArrayOf(
            -180f, 180f, -85f, 85f, 0.25f, 0.25f, 50f, 255f, 0f, 0f, 2f, 1_700_000_000f, 1_700_003_600f, 1_699_990_000f, 14f
        )
        // The buffer holds 8 image bytes plus 15 floats of 4 bytes each, 68 bytes in all.
        val buffer = ByteBuffer.allocate(8 + floats.size * 4).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        floats.forEach { buffer.putFloat(it) }

        val footer = Footer.create(buffer.array())!!

        assertEquals(-180f, footer.lon1)
        assertEquals(85f, footer.lat2)
        assertEquals(50f, footer.rmax)
        assertEquals(LayerType.Prate, footer.layerType)
        // A float holds 1_700_003_600 only to the nearest 128, which is 1_700_003_584, so the
        // expected value goes through the same rounding.
        assertEquals(1_700_003_600f.toLong(), footer.toTs)
    }
}
