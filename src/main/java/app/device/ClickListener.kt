/*
 * Dispatches a view click to one of several unrelated handlers, chosen by the integer action fixed
 * at construction. Each branch casts the stored target to the type it expects. One listener class
 * thus serves the in-app update flow, a debug screen, map cover buttons, a promo fragment,
 * dialogs, and classes from the material datepicker and textfield packages. A wrong pairing of
 * action and target is only caught at click time, as a ClassCastException.
 */
package app.device

import android.text.method.PasswordTransformationMethod
import android.view.View

import app.windy.store.utils.google.update.GoogleAppUpdateManager

import co.sytalia.windylite.system.UpdateManager
import co.sytalia.windylite.ui.debug.DebugActivity
import co.sytalia.windylite.ui.map.standalone.CynovikMapFragment
import co.sytalia.windylite.ui.map.standalone.ZoomPreferences
import co.sytalia.windylite.ui.map.standalone.controls.MapControlList
import co.sytalia.windylite.ui.map.standalone.controls.MapCoverType
import co.sytalia.windylite.ui.map.standalone.controls.TypeSelectableButton
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayProFragment

import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.material.datepicker.s_2
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.appupdate.h_2
import com.google.android.play.core.appupdate.l_2

import dialogs.CancelableDialog
import tasks.TaskSource

// Shared click listener; [action] selects how [target] handles the click.
class ClickListener(val target: Any, val action: Int): View.OnClickListener {
    override fun onClick(view: View){
        // Actions 0, 1 and 3 to 10 have their own branch; any other value, including 2 or a
        // negative number, reaches the else branch.
        when(action){
            0-> {
                // Completes a downloaded in-app update
                val manager = target as UpdateManager
                // The chain is unwrapped by unchecked casts, so this branch works only when the
                // updater is a GoogleAppUpdateManager whose updateManager is an f_2.
                val playUpdateManager =
                    (manager.updateComponent.updater as GoogleAppUpdateManager).updateManager as f_2
                val packageName = playUpdateManager.c.packageName
                val updateService = playUpdateManager.a
                val connection = updateService.a
                // With no connection, nothing is posted and l_2.c() is called instead.
                if (connection == null) {
                    l_2.c()
                } else {
                    // The package name fills the %s placeholder of the logged format string.
                    l_2.e.e("completeUpdate(%s)", packageName)
                    // The same TaskSource goes into both h_2 objects. The request object is nested
                    // inside the second one, and only that outer object is posted to the
                    // connection's handler, so the work is queued rather than run inside onClick.
                    val task = TaskSource()
                    val request = h_2(updateService, task, task, packageName, 1)
                    val post = h_2(connection, task, task, request, 2)
                    connection.handler.post(post)
                }
            }
            1-> {
                val context = target as DebugActivity
                // startActivity takes the intent that m0_2.i builds from the activity and a
                // one-item list.
                context.startActivity(m0_2.i(context, arrayListOf("WidgetOnMain")))
            }
            // Generics are erased, so this cast checks only that the target is a Function1; a
            // lambda with a different parameter type fails when invoked.
            3-> (target as Function1<View, *>).invoke(view)
            4-> {
                val button = target as TypeSelectableButton
                // The button is marked selected first, even when it has no select listener.
                button.isSelected = true
                val selectListener = button.selectListener
                if (selectListener != null) {
                    val id = button.id
                    val coverType = button.coverType
                    // The listener is assumed to be a MapControlList, and its cover listener a
                    // CynovikMapFragment; any other implementation throws here.
                    val list = selectListener as MapControlList
                    val coverTypeListener = list.coverTypeListener
                    if (coverTypeListener != null) {
                        val fragment = coverTypeListener as CynovikMapFragment
                        val zoomPreferences = fragment.zoomPreferences as ZoomPreferences
                        // The cover is saved by enum ordinal, so reordering MapCoverType's
                        // constants changes what a saved number means.
                        zoomPreferences.preferences.edit().putInt("cover_key", coverType.ordinal).apply()
                        // Only Normal and Satellite log an event and set the map type, to 1 and 2
                        // respectively. Other cover types are saved but leave the map unchanged.
                        when (coverType) {
                            MapCoverType.Normal -> {
                                fragment.analytics.logEvent(null, "map_normal_mode_selected")
                                fragment.map.setMapType(1)
                            }
                            MapCoverType.Satellite -> {
                                fragment.analytics.logEvent(null, "map_satellite_mode_selected")
                                fragment.map.setMapType(2)
                            }
                            else -> {}
                        }
                    }
                    // This runs even when the cover listener is null, so the list's selection and
                    // button state still update.
                    list.selectButton(id)
                    list.updateButtons()
                }
            }
            5-> (target as BlackFridayProFragment).viewModel.handleClick()
            6-> (target as CancelableDialog).cancel()
            7-> (target as DeviceAuthDialog).z()
            8-> {
                val picker = target as s_2
                picker.l0.isEnabled = picker.v().D()
                picker.j0.toggle()
                // L flips between 1 and 0. For example, 0 becomes 1 and 1 becomes 0, while any
                // other value, such as 5, becomes 1.
                picker.L = if (picker.L != 1) 1 else 0
                picker.A(picker.j0)
                picker.z()
            }
            9-> {
                val delegate = target as com.google.android.material.textfield.c_2
                val editText = delegate.i
                // When the delegate has no edit text, the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            10-> (target as com.google.android.material.textfield.j_2).u()
            else-> {
                // Toggles password visibility and keeps the cursor position
                val delegate = target as com.google.android.material.textfield.s_2
                val editText = delegate.f
                if (editText != null) {
                    // The selection end is captured before the transformation changes, because
                    // swapping the transformation method can move the cursor. It is restored only
                    // when it is non-negative, since -1 means there is no selection.
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.f
                    // A null transformation shows plain text, and any non-password transformation
                    // is replaced by the password one.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    // q() runs after either toggle direction.
                    delegate.q()
                }
            }
        }
    }
}
