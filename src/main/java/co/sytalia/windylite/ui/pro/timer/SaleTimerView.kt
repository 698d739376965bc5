/*
 * Builds a vertical block of white text: a fixed description line, a spacer and a bold timer line,
 * sized by layout weights. It also runs a periodic task that lifecycle events start and stop. Once
 * the view is added as an observer of a lifecycle, ON_START schedules a new SaleTimerTask that is
 * given this view. ON_STOP cancels that task and drops the reference. timerText is internal so
 * other code in the module can reach it.
 */
package co.sytalia.windylite.ui.pro.timer

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import sale.SaleTimerBackground
import sale.SaleTimerTask
import app.holder.AutoSizeTextHelper
import java.util.Timer

class SaleTimerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

  private val background = SaleTimerBackground(context)
  internal val timerText: AppCompatTextView
  private val handler = Handler()

  private var timerTask: SaleTimerTask? = null
  var expirationDate: Long = 0L

  init {
    val descriptionText = AppCompatTextView(context, null).apply {
      text = context.getString(R.string.sale_timer_description)
      setTextColor(Color.WHITE)
      typeface = DrawableUtils.getFont(context, R.font.roboto_regular)
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.422f)
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      includeFontPadding = false
      // Both text lines autosize uniformly in pixels, between the min and max dimensions in steps
      // of the step dimension, so the text shrinks to fit its weighted height instead of clipping.
      AutoSizeTextHelper.setAutoSizeUniform(
        this,
        ViewUtils.getDimension(context, R.dimen.fake_text_size_min).toInt(),
        ViewUtils.getDimension(context, R.dimen.fake_text_size).toInt(),
        ViewUtils.getDimension(context, R.dimen.fake_text_size_step).toInt(),
        TypedValue.COMPLEX_UNIT_PX
      )
    }

    val gap = Space(context).apply {
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.067f)
    }

    timerText = AppCompatTextView(context, null).apply {
      setTextColor(Color.WHITE)
      typeface = DrawableUtils.getFont(context, R.font.roboto_bold)
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.511f)
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      includeFontPadding = false
      AutoSizeTextHelper.setAutoSizeUniform(
        this,
        ViewUtils.getDimension(context, R.dimen.fake_text_size_min).toInt(),
        ViewUtils.getDimension(context, R.dimen.fake_text_size).toInt(),
        ViewUtils.getDimension(context, R.dimen.fake_text_size_step).toInt(),
        TypedValue.COMPLEX_UNIT_PX
      )
    }

    orientation = LinearLayout.VERTICAL
    // The weights 0.422, 0.067 and 0.511 add up to 1, so with zero base heights the three rows
    // split the height in exactly those proportions.
    weightSum = 1f

    addView(descriptionText)
    addView(gap)
    addView(timerText)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun startTimer() {
    // A fresh task is made on every start, because a cancelled TimerTask cannot be scheduled
    // again.
    timerTask = SaleTimerTask(this, 0)
    timerTask?.also {
      // The task runs at once and then every 1000 ms on the Timer's own background thread, not on
      // the main thread.
      Timer().schedule(it, 0, 1000L)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun stopTimer() {
    timerTask?.cancel()
    timerTask = null
  }
}
