/*
 * Configuration screen whose add action is limited to Pro users. Pro users save the widget
 * configuration; others are sent to the purchase screen with the "WidgetOnHomeScreen" feature, and
 * nothing is saved. The action is assigned before super.onCreate, so it is in place before the
 * inherited setup runs.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration

import android.os.Bundle
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.ui.pro.BuyProActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CustomWidgetConfigurationActivity : Hilt_CustomWidgetConfigurationActivity() {

    @Inject
    lateinit var userDataRepository: UserDataRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        addWidgetFunction = {
            if (userDataRepository.isPro()) {
                saveWidgetConfiguration()
            } else {
                // Opens the Pro purchase screen for this feature
                startActivity(
                    BuyProActivity.createIntent(
                        this, listOf("WidgetOnHomeScreen")
                    )
                )
            }
        }

        super.onCreate(savedInstanceState)
    }

}
