/*
 * Callback that receives a Bundle of arguments to act on.
 */
package app.ui.hilt;

import android.os.Bundle;

public interface BundleCallback {
    void handleArguments(Bundle bundle);
}
