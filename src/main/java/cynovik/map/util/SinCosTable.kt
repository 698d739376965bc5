package cynovik.map.util

import kotlin.math.cos
import kotlin.math.sin

class SinCosTable private constructor() {

    private val sinTable: FloatArray
    private val cosTable: FloatArray

    init {

        sinTable = FloatArray(36000)
        cosTable = FloatArray(36000)

        // one entry per hundredth of a degree
        var iterator = 0

        while (iterator < 36000) {

            // Index i stands for i/100 degrees, e.g. 9000 gives 90° and sin 1.
            val currentAngle = (iterator / 100.0f * Math.PI / 180.0f).toFloat().toDouble()

            sinTable[iterator] = sin(currentAngle).toFloat()
            cosTable[iterator] = cos(currentAngle).toFloat()

            iterator++
        }

    }

    companion object {

        /**
         * Built once when the companion loads, filling two 36000-entry float arrays.
         */
        private val instance = SinCosTable()

        private fun indexFromAngle(angle: Float): Int {
            // Truncates, so angles round down to the 0.01° below; after clamping, 0 ≤ angle < 360
            // gives index 0..35999.
            return (angle * 100.0).toInt()
        }

        /**
         * The *`cos()`* function returns the cosine of the input angle.
         * The returned values are in range [-1.0 ... 1.0].
         *
         * @param angle
         * An angle in degrees.
         *
         * @return
         * The cosine of the input angle.
         */
        fun tableCos(angle: Float): Float {

            var angle = angle

            /* Clamp to period. */
            while (angle >= 360f)
                angle -= 360f

            while (angle < 0)
                angle += 360f

            return instance.cosTable[indexFromAngle(angle)]
        }

        /**
         * The *`sin()`* function returns the sine of the input angle.
         * The returned values are in range [-1.0 ... 1.0].
         *
         * @param angle
         * An angle in degrees.
         *
         * @return
         * The sine of the input angle.
         */
        fun tableSin(angle: Float): Float {

            var angle = angle

            /* Clamp to period. */
            while (angle >= 360f)
                angle -= 360f

            while (angle < 0)
                angle += 360f

            return instance.sinTable[indexFromAngle(angle)]

        }
    }
}
