/*
 * Stores a raw float and renders it as text in the units currently chosen in the app settings.
 * unitType selects both the conversion in convertedValue and the layout in format. The
 * interpolating constructors blend two values by progress and fix unitType by overload alone,
 * whatever the inputs' own types.
 */
package unitvalue

import android.content.Context
import co.sytalia.windylite.util.mix
import com.cynovik.weather.R
import app.windy.settings.AppSettings

// unitType: 0 precipitation, 1 pressure, 2 temperature, other wind speed
class TypedUnitValue(var unitType: Int, value: Float) : UnitValue(value) {

    /**
     * The overload picks the type: three arguments give 1, the extra Int gives 2, the extra Any?
     * gives 3.
     */
    constructor(from: TypedUnitValue, to: TypedUnitValue, progress: Float) : this(unitType = 1, value = mix(from.value, to.value, progress).toFloat())
    constructor(from: TypedUnitValue, to: TypedUnitValue, progress: Float, int: Int) : this(unitType = 2, value = mix(from.value, to.value, progress).toFloat())
    constructor(from: TypedUnitValue, to: TypedUnitValue, progress: Float, any: Any?) : this(unitType = 3, value = mix(from.value, to.value, progress).toFloat())

    override fun format(context: Context, withUnit: Boolean, reversed: Boolean): String {
        return when (unitType) {
            1 -> if (withUnit) "${convertedValue().toInt()} ${context.getString(AppSettings.pressureUnit.message)}" else "${convertedValue().toInt()}"
            2 -> {
                val temperatureValue = convertedValue().toInt()
                // The conversion is truncated toward zero, so 0.4 gives " 0", 2.7 gives "+2" and
                // -3.6 gives "-3", whose minus comes from the number itself.
                val prefix = when {
                    temperatureValue == 0 -> " "
                    temperatureValue >= 1 -> "+"
                    else -> ""
                }
                if (withUnit) {
                    val unit = context.getString(AppSettings.temperature.message)
                    if (reversed) "$temperatureValue$unit$prefix" else "$prefix$temperatureValue$unit"
                } else {
                    // Without a unit name only a degree sign is added; reversed moves the sign
                    // prefix after it, so 5 reads "5°+".
                    if (reversed) {
                        "${convertedValue().toInt()}°$prefix"
                    } else {
                        "$prefix${convertedValue().toInt()}°"
                    }
                }
            }
            // Precipitation prints the raw value in millimetres and never passes through a
            // settings conversion.
            0 -> when (withUnit) {
                true -> "${value.toInt()} ${context.getString(R.string.unit_mm)}"
                false -> "${value.toInt()}"
            }
            else -> if (withUnit) "${convertedValue().toInt()} ${context.getString(AppSettings.speed.message)}" else "${convertedValue().toInt()}"
        }
    }

    /**
     * Type 3 and any other type, 0 included, use the speed conversion here.
     */
    fun convertedValue(): Float {
        return when (unitType) {
            1 -> AppSettings.pressureUnit.getConvertedValue(value)
            2 -> AppSettings.temperature.getConvertedValue(value)
            else -> AppSettings.speed.getConvertedValue(value)
        }
    }
}
