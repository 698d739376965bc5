package risk

import app.risk.UVRisk
import uvrisk.UVRisks

/**
 * The risk level of a UV index on the levels of UVRisks; values below 0 count as 0.
 */
object UVRiskProvider {
    fun riskOf(value: Float): UVRisk {
        val index = value.toInt().coerceAtLeast(0)
        return UVRisks.levels.entries.first { index in it.key }.value
    }
}
