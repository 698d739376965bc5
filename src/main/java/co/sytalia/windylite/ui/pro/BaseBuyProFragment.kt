/*
 * Provides the purchase handling shared by every paywall page that extends this class. In onCreate
 * it passes the "screen_id" argument to a BuyProViewModel, then, while the view is resumed,
 * collects the view model's effects and turns them into listener calls or error dialogs. Success
 * and error go to the host activity when it implements BuyProStateListener, which is captured in
 * onAttach and cleared in onDetach. Otherwise they go to the parent fragment if that implements
 * the interface. onChanged, from UserDataListener, acts only on true.
 */
package co.sytalia.windylite.ui.pro

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.sytalia.windylite.permissions.DialogClickListener
import co.sytalia.windylite.ui.debug.DebugDialogClickListener
import co.sytalia.windylite.ui.onboarding.pages.pro.BuyProPageBase
import co.sytalia.windylite.userdata.UserDataListener
import com.cynovik.weather.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseBuyProFragment : BuyProPageBase(), UserDataListener {

    companion object {
        const val UNSET: Int = 0

        /**
         * Builds a non-cancellable dialog whose message and OK handler depend on the effect; only
         * NotAvailable and PurchaseNotFound set a message and a button, and the dialog is shown in
         * every case.
         */
        fun showErrorDialog(fragment: BaseBuyProFragment, feature: BuyProEffect) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.getString(R.string.error))
            builder.setCancelable(false)
            if (feature == BuyProEffect.NotAvailable) {
                builder.setMessage(fragment.getString(R.string.error_fetching_products))
                builder.setPositiveButton(fragment.getString(android.R.string.ok), DialogClickListener(fragment, 3))
            } else if (feature == BuyProEffect.PurchaseNotFound) {
                builder.setMessage(fragment.getString(R.string.error_no_purchase_to_restore))
                builder.setPositiveButton(
                    fragment.getString(android.R.string.ok), DebugDialogClickListener(5)
                )
            }
            builder.show()
        }
    }

    val viewModel: BuyProViewModel by viewModels()
    /**
     * Casts without a null check, so arguments must hold a SourceScreen under "screen_id" before
     * onCreate reads it, or the cast throws.
     */
    val sourceScreen: SourceScreen
        get() = arguments?.getSerializable("screen_id") as SourceScreen

    var stateListener: BuyProStateListener? = null

    /**
     * Final, so subclasses cannot change this routing; a false value does nothing.
     */
    final override fun onChanged(error: Boolean) {
        if (error) {
            // Falls back to the parent fragment when the host is not a listener
            stateListener?.let {
                it.onPurchaseError()
            } ?: run {
                (parentFragment as? BuyProStateListener)?.onPurchaseError()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BuyProStateListener) {
            stateListener = context
        }
    }

    /**
     * Runs again whenever the fragment is recreated, so the view model receives SetScreenArgs each
     * time, before any view exists.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setEvent(
            SetScreenArgs(sourceScreen)
        )

    }

    final override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding a detached activity and from
        // sending callbacks to it.
        stateListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so effects are handled,
            // and dialogs shown, only while the view is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.effectFlow
                    .onEach { effect ->
                        when (effect) {
                            // The user became Pro: handled as onChanged(true).
                            BuyProEffect.Close -> onChanged(true)
                            // Same routing as onChanged, but calling onPurchaseSuccess.
                            BuyProEffect.Purchased -> {
                                stateListener?.let {
                                    it.onPurchaseSuccess()
                                } ?: run {
                                    (parentFragment as? BuyProStateListener)?.onPurchaseSuccess()
                                }
                            }
                            BuyProEffect.NotAvailable -> {
                                showErrorDialog(
                                    this@BaseBuyProFragment,
                                    BuyProEffect.NotAvailable
                                )
                            }
                            BuyProEffect.PurchaseNotFound -> {
                                showErrorDialog(
                                    this@BaseBuyProFragment,
                                    BuyProEffect.PurchaseNotFound
                                )
                            }
                        }
                    }.collect()
            }
        }
    }

}
