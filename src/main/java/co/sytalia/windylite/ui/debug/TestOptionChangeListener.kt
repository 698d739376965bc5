/*
 * When a radio option is checked, stores the checked view id in the pref that the config's test
 * manager holds under this test's key.
 */
package co.sytalia.windylite.ui.debug

import android.widget.RadioGroup
import app.prefs.IntPref

class TestOptionChangeListener(
    val activity: DebugActivity,
    val test: IntPref
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val config = activity.config
        val key = test.key
        val testManager = config.testManager
        (testManager.findPref(key) as IntPref).setValue(checkedId)
    }
}
