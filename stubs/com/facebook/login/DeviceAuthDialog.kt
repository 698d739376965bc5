// Stand-in for Facebook's DeviceAuthDialog (com.facebook.android:facebook-login): a dialog that is never
// shown here; z() is the name app/device/ClickListener calls for its cancel button, and dismisses it.
package com.facebook.login

import androidx.fragment.app.DialogFragment

open class DeviceAuthDialog : DialogFragment() {
    fun z() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
