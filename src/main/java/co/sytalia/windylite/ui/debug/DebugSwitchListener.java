/*
 * Mirrors a compound button's checked state into the static DebugFlags.enabled, which every reader
 * of that field then sees.
 */
package co.sytalia.windylite.ui.debug;

import android.widget.CompoundButton;

import flags.DebugFlags;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int stable = DebugActivity.stable;
        // Only user-initiated toggles change the flag
        if (button.isPressed()) {
            DebugFlags.enabled = checked;
        }
    }
}
