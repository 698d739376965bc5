/*
 * Declares two callbacks, onShow and onHide, each passed the hint view.
 */
package co.sytalia.windylite.ui.hint;

import android.view.View;

public interface HintCallback {
    void onShow(View hint);
    void onHide(View hint);
}
