/*
 * Touch listener that never consumes the event, since it returns false: with mode 0 it does
 * nothing; with any other mode it first moves focus to the touched view if that view lacks focus.
 */
package co.sytalia.windylite.ui.forecast.adapters;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public final int mode;
    public FocusOnTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                return false;
            default:
                if (!v.hasFocus()) v.requestFocus();
                return false;
        }
    }
}
