/*
 * Uses the checked id as a child index, so button ids must equal positions; that child's tag
 * becomes the debug weather condition.
 */
package co.sytalia.windylite.ui.debug

import android.widget.RadioGroup
import co.sytalia.windylite.forecast.WeatherCondition
import flags.DebugFlags

class WeatherConditionSelectListener :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        DebugFlags.weatherCondition = group.getChildAt(checkedId).tag as WeatherCondition
    }
}
