/*
 * Maps temperature values in kelvin and pressure values in pascals to colors, and builds vertical
 * shaders from them. colorFor clamps a value to a ColorRamp's end stops or blends the two stops
 * around it. gradientStops samples a ramp over a DirectionRange into relative positions, and
 * linearGradient turns those positions into a LinearGradient along the y axis.
 */
package co.sytalia.windylite.units.colors

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

import app.ui.color.ColorPosition

import gradient.ColorRamp

import range.DirectionRange

object UnitGradients {
  val temperatureScale = ColorRamp(
    colorStops = mapOf(
      233.15f to Color.parseColor("#2E31BF"),
      243.15f to Color.parseColor("#0068C5"),
      253.15f to Color.parseColor("#00A3FF"),
      263.15f to Color.parseColor("#6CD4FF"),
      273.15f to Color.parseColor("#BCC6A1"),
      283.15f to Color.parseColor("#D9E021"),
      293.15f to Color.parseColor("#FBB03B"),
      303.15f to Color.parseColor("#F15A24"),
      313.15f to Color.parseColor("#ED1C24")
    )
  )


  val pressureScale = ColorRamp(
    colorStops = mapOf(
      97325.33f to Color.parseColor("#BDFFFF"),
      98658.555f to Color.parseColor("#3DABDD"),
      99991.77f to Color.parseColor("#0071BC"),
      101325f to Color.parseColor("#4C36E2"),
      102658.23f to Color.parseColor("#F01E79"),
      103991.445f to Color.parseColor("#93278F"),
      105324.67f to Color.parseColor("#40004A")
    )
  )

  /**
   * One evaluator is shared by every colorFor call and created on first use.
   */
  val mixer by lazy { ArgbEvaluator() }
  fun colorFor(ramp : ColorRamp, value : Float): Int {
    if (value <= ramp.minKey) {
      return ramp.stops.getValue(ramp.minKey)
    }

    if (value >= ramp.maxKey) {
      return ramp.stops.getValue(ramp.maxKey)
    }

    var fractionStart = 0f
    var fractionDenom = 0f

    var startKey = 0f
    var endKey = 0f

    var start = 0
    var end = 0
    var endFound = false

    // Relies on stops iterating in ascending key order, so start ends as the last key below the
    // value and end as the first key above it.
    ramp.stops.forEach { (key, color) ->
      if (value == key) {
        return color
      }

      if (value > key) {
        start = color
        startKey = key
      }

      if (value < key) {
        // Keep the nearest stop above the value
        if (!endFound) {
          end = color
          endKey = key
          endFound = true
        }
      }
    }

    fractionDenom = endKey - startKey
    fractionStart = value - startKey

    // For example, 278.15 between stops 273.15 and 283.15 gives a fraction of 0.5, halfway between
    // those two colors.
    val fraction = fractionStart / fractionDenom
    return mixer.evaluate(fraction, start, end) as Int
  }


  fun gradientStops(ramp: ColorRamp, range: DirectionRange): ArrayList<ColorPosition> {
    val result = ArrayList<ColorPosition>()

    val start = range.start
    val end = range.end
    val frange = end - start

    // Both ends come from colorFor, so they match the range bounds even between stops; inner stops
    // sit at their relative offset, so a key a quarter of the way along gets 0.25.
    result.add(ColorPosition(UnitGradients.colorFor(ramp, start), 0f))
    ramp.stops.forEach {
      if (it.key > start && it.key < end) {
        val rel = (it.key - start) / frange
        result.add(ColorPosition(it.value, rel))
      }
    }
    result.add(ColorPosition(UnitGradients.colorFor(ramp, end), 1f))

    return result
  }

  /**
   * The gradient runs from y=from to y=to at x=0, and CLAMP extends the end colors beyond them.
   */
  fun linearGradient(from: Float, to: Float, stops: ArrayList<ColorPosition>) : LinearGradient {
    val colors = IntArray(stops.size) {
      stops[it].color
    }

    val positions = FloatArray(stops.size) {
      stops[it].pos
    }

    return LinearGradient(
      0f, from, 0f, to,
      colors, positions,
      Shader.TileMode.CLAMP
    )
  }
}
