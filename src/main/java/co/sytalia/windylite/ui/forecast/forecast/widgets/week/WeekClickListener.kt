package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.content.Context
import android.view.View
import co.sytalia.windylite.ui.map.standalone.CynovikMapFragment
import co.sytalia.windylite.ui.map.standalone.controls.LayerSelectableButton
import co.sytalia.windylite.ui.map.standalone.controls.MapControlList
import co.sytalia.windylite.ui.pro.widgets.HealthBannerView
import com.google.android.gms.internal.measurement.m0_2
import cynovik.map.data.LayerType
import pc.m_2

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
                // The set holds positions of rows opened with collapse(). The position is read at
                // click time, not when the listener was created.
                val collapsed = expandedPositions.contains(payload.adapterPosition)
                if (collapsed) {
                    payload.expand(true)
                    expandedPositions.remove(payload.adapterPosition)
                } else {
                    payload.collapse(true)
                    expandedPositions.add(payload.adapterPosition)

                    // Logged only when a row is opened, not when it is closed.
                    target.analytics.logContentSelect(null, "week_day_expanded")
                }
            }
            1 -> {
                target as LayerSelectableButton
                payload as Context
                // Debug users, or a remote config value of 0, may select every layer directly.
                val blockPRate = target.userData.debug || target.config.remoteConfig.getValue("ab_pro_prate") == 0
                // && binds tighter than ||. Without blockPRate, Prate and AccumulatedPrate skip
                // selection and start the activity from m0_2.i instead.
                if (blockPRate || target.layerType != LayerType.Prate && target.layerType != LayerType.AccumulatedPrate) {
                    target.isSelected = true
                    val selectListener = target.selectListener
                    if (selectListener != null) {
                        val id = target.id
                        val layerType = target.layerType!!
                        val controlList = selectListener as MapControlList
                        val mapListener = controlList.mapListener
                        if (mapListener != null) {
                            val fragment = mapListener as CynovikMapFragment
                            fragment.mapViewModel.selectLayer(layerType)
                            when (layerType) {
                                // Every layer other than Wind is logged as precipitation.
                                LayerType.Wind -> fragment.analyticsManager.logContentSelect(null, "click_map_layers_wind")
                                else -> fragment.analyticsManager.logContentSelect(null, "click_map_layers_prec")
                            }
                        }
                        // Runs even when no map listener is attached, so the button state still
                        // updates.
                        controlList.setSelectedButton(id)
                        controlList.updateButtons()
                    }
                } else payload.startActivity(m0_2.i(payload, arrayListOf("PrateMap")))
            }
            2 -> {
                target as HealthBannerView
                payload as Context
                target.analyticsManager.logContentSelect(null, "health_banner_clicked")
                payload.startActivity(m0_2.i(payload, arrayListOf("HealthBanner", "Health")))
            }
            else -> {
                // Any other clickType expects an m_2 target and a listener payload. The payload
                // handles the click before target.a(1).
                target as m_2
                payload as View.OnClickListener
                payload.onClick(view)
                target.a(1)
            }
        }
    }

}
