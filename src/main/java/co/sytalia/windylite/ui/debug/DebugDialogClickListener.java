/*
 * Click handler whose action is fixed by the choice given at construction, not by the button
 * clicked. Every choice except 1 dismisses the dialog.
 */
package co.sytalia.windylite.ui.debug;

import android.content.DialogInterface;


import app.settings.ui.WeatherSettingsFragment;

public final class DebugDialogClickListener implements DialogInterface.OnClickListener {

    public final int choice;

    public DebugDialogClickListener(int choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button index i is ignored; e.g. choice 3 dismisses whichever button was pressed, and
        // an unlisted choice such as 9 falls to default and dismisses too.
        switch (this.choice) {
            case 0: {
                dialog.dismiss();
            }
            break;
            // Choice 1 returns without touching the dialog, so it stays shown.
            case 1: {
            }
            break;
            case 2: {
                dialog.dismiss();
            }
            break;
            case 3: {
                dialog.dismiss();
            }
            break;
            case 4: {
                dialog.dismiss();
            }
            break;
            case 5: {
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
