/*
 * Handles row and banner clicks through one View.OnClickListener. clickType picks the branch, and
 * target and payload are cast to the types that branch needs. A clickType paired with the wrong
 * objects fails with a ClassCastException when the click happens.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.content.Context
import android.view.View
import co.sytalia.windylite.ui.pro.widgets.HealthBannerView
import co.sytalia.windylite.ui.pro.BuyProActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Общий слушатель клика: действие выбирается по clickType,
 * target и payload зависят от типа.
 */
class WeekClickListener(
  private val clickType: Int,
  private val target: Any,
  private val payload: Any,
): View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                target as WeekDayAdapter
                payload as DayHolder
                val expandedPositions = target.expandedPositions
                // A position in expandedPositions is one that was bound with collapse. Clicking
                // such a row calls expand and removes the position. Otherwise the row calls
                // collapse, records the position and logs an event. adapterPosition is read at
                // click time, so it follows the row if items have moved.
                val collapsed = expandedPositions.contains(payload.adapterPosition)
                if (collapsed) {
                    payload.expand(true)
                    expandedPositions.remove(payload.adapterPosition)
                } else {
                    payload.collapse(true)
                    expandedPositions.add(payload.adapterPosition)

                    target.analytics.sendEvent(null, "week_day_expanded")
                }
            }
            2 -> {
                target as HealthBannerView
                payload as Context
                target.analyticsManager.sendEvent(null, "health_banner_clicked")
                // Opens the purchase screen, passing two source labels into the intent.
                payload.startActivity(BuyProActivity.createIntent(payload, arrayListOf("HealthBanner", "Health")))
            }
            else -> {
                // Any other clickType expects a Snackbar target and a listener payload. The payload
                // handles the click before target.dismiss().
                target as Snackbar
                payload as View.OnClickListener
                payload.onClick(view)
                target.dismiss()
            }
        }
    }

}
