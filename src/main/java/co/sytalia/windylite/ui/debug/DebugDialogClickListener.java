package co.sytalia.windylite.ui.debug;

import android.content.DialogInterface;

import co.sytalia.windylite.ui.forecast.ForecastFragment;
import co.sytalia.windylite.ui.map.standalone.controls.prate.mode.PrateTypeView;
import co.sytalia.windylite.ui.onboarding.pages.geo.OnboardingGeoPageFragment;
import co.sytalia.windylite.ui.pro.BaseBuyProFragment;

import app.settings.ui.WeatherSettingsFragment;

/**
 * One listener class serves several dialogs: choice, fixed at construction, picks the behaviour,
 * and the clicked button index is ignored.
 */
public final class DebugDialogClickListener implements DialogInterface.OnClickListener {

    public final int choice;

    public DebugDialogClickListener(int choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Every choice dismisses the dialog except 1, which leaves it open. Unknown values fall to
        // default and dismiss.
        switch (this.choice) {
            case 0: {
                int stable = DebugActivity.stable;
                dialog.dismiss();
            }
            break;
            case 1: {
                int stable = ForecastFragment.stable;
            }
            break;
            case 2: {
                int stable = ForecastFragment.stable;
                dialog.dismiss();
            }
            break;
            case 3: {
                int stable = PrateTypeView.stable;
                dialog.dismiss();
            }
            break;
            case 4: {
                int stable = OnboardingGeoPageFragment.stable;
                dialog.dismiss();
            }
            break;
            case 5: {
                int stable = BaseBuyProFragment.stable;
                dialog.dismiss();
            }
            break;
            case 6: {
                int stable = WeatherSettingsFragment.stable;
                dialog.dismiss();
            }
            break;
            default: {
                dialog.dismiss();
            }
        };
    }
}
