/*
 * Draws a row of equal circles centred in the view, plus a filled pill that follows a ViewPager2's
 * scroll position. setupWithViewPager2 registers a page callback and sets the dot count. Property
 * setters react to the count and to the fractional scroll position, and onSizeChanged reacts to a
 * new size. layoutDots rebuilds the circle list and then calls updateSelection, which rebuilds the
 * pill rectangle and invalidates. onDraw only paints what those two methods stored.
 */
package co.sytalia.windylite.ui.pro.carousel.dots

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cynovik.weather.R
import co.sytalia.windylite.ui.pro.carousel.CarouselAdapter
import co.sytalia.windylite.util.Size
import app.ui.color.Vec3

/**
 * Page indicator: one dot per page and a selector that stretches between the current and the next dot.
 */
class DotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
  View(context, attrs, defStyleAttr) {
  private val pageCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // Page and fraction combine into one number, so page 2 scrolled 40% toward page 3 gives 2.4.
      selectedPosition = position + positionOffset
    }
  }

  private val spec = Size(0, 0)
  private val dots = ArrayList<Vec3>()
  private val selectionRect = RectF()
  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }
  private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  private var dotsCount = 0
    set(value) {
      field = value
      layoutDots()
    }

  private var selectedPosition = 0f
    set(value) {
      field = value
      updateSelection()
    }

  init {
    var dotsColor = 0
    var selectorColor = 0

    if (attrs != null) {
      // Both colors are read by index from the DotsView styleable array and fall back to 0, which
      // also stays in place when no attributes are given.
      val arr = context.obtainStyledAttributes(attrs, R.styleable.DotsView, defStyleAttr, 0)
      try {
        dotsColor = arr.getColor(0, 0)
        selectorColor = arr.getColor(1, 0)
      } finally {
        arr.recycle()
      }
    }

    dotPaint.color = dotsColor
    selectionPaint.color = selectorColor
  }

  private fun layoutDots() {
    dots.clear()

    if (spec.width == 0 && spec.height == 0) {
      return
    } else if (dotsCount == 0) {
      return
    }

    // Dots fill the view height. With height 10, width 100 and three dots, radius is 5, gap 13.3
    // and row width 56.6, so the centres land at 26.7, 50 and 73.3.
    val radius = spec.height / 2f
    val padding = radius * 2.66f
    val dotsSize = radius * 2 * dotsCount + padding * (dotsCount - 1)
    var x = (spec.width - dotsSize) / 2f + radius

    for (i in 0 until dotsCount) {
      dots += Vec3(x, radius, radius)
      x += padding + radius * 2
    }

    updateSelection()
  }

  private fun updateSelection() {
    val radius = spec.height / 2f
    selectionRect.setEmpty()
    // Truncating picks the dot the scroll starts from. With no dots laid out this index is past
    // the list, so the rectangle stays empty and onDraw skips it.
    val selectedIndex = selectedPosition.toInt()
    if (selectedIndex >= dots.size) {
      return
    } else if (spec.width == 0 && spec.height == 0) {
      return
    }

    val secondIndex = selectedIndex + 1
    val dot = dots[selectedIndex]
    val y = dot.y
    val dotRadius = dot.z
    val top = y - dotRadius
    val bottom = y + dotRadius

    if (secondIndex >= dots.size) {
      val x = dot.x
      selectionRect.set(x - dotRadius, top, x + dotRadius, bottom)
    } else {
      // The end reaches the next dot within the first 70% of the offset, the start follows in the last 30%
      val from = selectedPosition - selectedIndex
      val scaleTo = (from / 0.7f).coerceAtMost(1f)
      // At offset 0.35 the right edge is halfway to the next dot and the left edge stays put. At
      // 0.85 the right edge has arrived and the left edge is halfway over.
      val scaleFrom = 1f - ((from - 0.7f) / 0.3f).coerceIn(0f, 1f)
      val x1 = dots[secondIndex].x
      val x = dot.x

      selectionRect.set(
        scaleFrom * (x - x1) + x1 - radius,
        top,
        scaleTo * (x1 - x) + x + radius,
        bottom
      )
    }

    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    for (dot in dots) {
      canvas.drawCircle(dot.x, dot.y, dot.z, dotPaint)
    }

    if (!selectionRect.isEmpty) {
      val radius = spec.height / 2f
      // A corner radius of half the height makes the ends fully round, since the rectangle is one
      // dot diameter tall.
      canvas.drawRoundRect(selectionRect, radius, radius, selectionPaint)
    }
    super.onDraw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    if (spec.updateSize(w, h)) {
      layoutDots()
    }
  }

  fun setupWithViewPager2(viewPager: ViewPager2) {
    val adapter = viewPager.adapter as CarouselAdapter
    viewPager.registerOnPageChangeCallback(pageCallback)
    dotsCount = adapter.items.size
  }
}
