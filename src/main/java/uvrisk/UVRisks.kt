package uvrisk

import app.risk.UVRisk
import com.cynovik.weather.R

/**
 * The UV-index risk levels (WHO scale) the informer sheet lists, in ascending order. The last
 * range is open-ended (Int.MAX_VALUE), which the sheet shows as "11+".
 */
object UVRisks {

    val levels: Map<IntRange, UVRisk> = linkedMapOf(
        0..2 to UVRisk("#4CAF50", R.string.uv_risk_low),
        3..5 to UVRisk("#FBC02D", R.string.uv_risk_moderate),
        6..7 to UVRisk("#FB8C00", R.string.uv_risk_high),
        8..10 to UVRisk("#E53935", R.string.uv_risk_very_high),
        11..Int.MAX_VALUE to UVRisk("#8E24AA", R.string.uv_risk_extreme)
    )
}
