package app.windy.store.utils.google.update

import android.content.Context
import android.view.View
import androidx.appcompat.widget.q3_2
import app.windy.messaging.google.SuccessListener
import app.windy.store.utils.update.SytaLiaUpdateType
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.c_2
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.appupdate.h_2
import com.google.android.play.core.appupdate.l_2
import com.google.android.play.core.appupdate.o_2
import com.google.android.play.core.install.zza
import com.cynovik.weather.R
import kotlin.LazyThreadSafetyMode
import listeners.UpdateClickListener
import pc.m_2
import sb.j_2
import tc.a_2
import update.BaseAppUpdateManager
import updatestate.UpdateStateData
import updatestate.UpdateTypeProvider

class GoogleAppUpdateManager(
    private val context: Context,
    private val updateTypeProvider: UpdateTypeProvider
) : BaseAppUpdateManager(), a_2 {

    private val manager: b_2 by lazy(LazyThreadSafetyMode.NONE) {
        // c_2.a is built once under the class lock and shared by every instance. Later calls reuse
        // it even with a different context.
        val component = synchronized(c_2::class.java) {
            if (c_2.a == null) {
                val builder = hb.f_2(null as Any?)
                val contextModule = o7.a_2(context.applicationContext ?: context, 2)
                builder.b = contextModule
                c_2.a = q3_2(contextModule)
            }
            c_2.a
        }
        (component.g as sc.c_2).zza() as b_2
    }

    override fun checkForUpdate() {
        val appUpdateManager = getAppUpdateManager() as f_2
        val packageName = appUpdateManager.c.packageName
        val appUpdateService = appUpdateManager.a
        val serviceConnection = appUpdateService.a
        val infoTask =
            if (serviceConnection == null) {
                // With no service connection, l_2.c() gives the task and no request is posted.
                l_2.c()
            } else {
                l_2.e.e("requestUpdateInfo(%s)", arrayOf<Any?>(packageName))
                val taskCompletionSource = j_2<Any>()
                val request = h_2(appUpdateService, taskCompletionSource, packageName, taskCompletionSource)
                serviceConnection.a().post(
                    h_2(serviceConnection, taskCompletionSource, taskCompletionSource, request, 2)
                )
                taskCompletionSource.a
            }

        infoTask.f(
            SuccessListener(1) { info: com.google.android.play.core.appupdate.a_2 ->
                if (info.b == 11) {
                    // If there is no host update manager, nothing is shown and nothing is retried.
                    val updateManager = updateComponent?.host?.updateManager
                    if (updateManager != null) {
                        val snackbar = m_2.f(
                            updateManager.requireActivity().findViewById<View>(android.R.id.content),
                            updateManager.requireActivity().getString(R.string.update_available_message),
                            -2
                        )
                        snackbar.g(R.string.update_restart, UpdateClickListener(updateManager, 0))
                        val color = c_2.t(updateManager.requireActivity(), R.color.colorLightAccent)
                        (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                        snackbar.h()
                    }
                } else if (info.a == 2) {
                    val isImmediate = info.a(o_2.a(0)) != null
                    val isFlexible = updateTypeProvider.current.type == SytaLiaUpdateType.Flexible
                    val isSupport = updateTypeProvider.current.type != SytaLiaUpdateType.None

                    // If the provider says Flexible and immediate is allowed, the flow is
                    // Flexible. Any type other than None gives Immediate, even Flexible when
                    // immediate is not allowed. None gives null, so nothing starts and
                    // updateAvailable keeps its value.
                    val update =
                        if (isImmediate && isFlexible)
                            GoogleAppUpdateData(GoogleAppUpdateType.Flexible, info)
                        else if (isSupport)
                            GoogleAppUpdateData(GoogleAppUpdateType.Immediate, info)
                        else
                            null

                    update?.let { data ->
                        updateAvailable = true
                        val updateManager = updateComponent?.host?.updateManager
                        if (updateManager != null) {
                            val updateData = UpdateStateData(data)
                            // The update flow is started only once
                            if (!updateManager.updateRequested) {
                                val activity = updateManager.requireActivity()
                                updateManager.updateHandler.startUpdate(activity, updateData)
                                updateManager.updateRequested = true
                            }
                        }
                    }
                } else if (info.a == 3) {
                    // This branch does not check or set updateRequested, so the flow starts again
                    // on every check that reaches it.
                    val data = GoogleAppUpdateData(GoogleAppUpdateType.Immediate, info)
                    val updateManager = updateComponent?.host?.updateManager
                    if (updateManager != null) {
                        val updateData = UpdateStateData(data)
                        val activity = updateManager.requireActivity()
                        updateManager.updateHandler.startUpdate(activity, updateData)
                    }
                }
            }
        )
    }

    fun getAppUpdateManager(): b_2 = manager

    override fun c(state: zza) {
        // The snackbar needs a host update manager. The call to b.c under the appUpdateManager
        // lock still runs when there is none.
        if (state.a == 11) {
            val updateManager = updateComponent?.host?.updateManager
            if (updateManager != null) {
                val snackbar = m_2.f(
                    updateManager.requireActivity().findViewById<View>(android.R.id.content),
                    updateManager.requireActivity().getString(R.string.update_available_message),
                    -2
                )
                snackbar.g(R.string.update_restart, UpdateClickListener(updateManager, 0))
                val color = c_2.t(updateManager.requireActivity(), R.color.colorLightAccent)
                (snackbar.i.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
                snackbar.h()
            }
            val appUpdateManager = getAppUpdateManager() as f_2
            synchronized(appUpdateManager) {
                appUpdateManager.b.c(this)
            }
        }
    }
}
