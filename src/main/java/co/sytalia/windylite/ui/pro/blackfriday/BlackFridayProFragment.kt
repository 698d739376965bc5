/*
 * Shows a Black Friday paywall with two purchase buttons, a restore link, a close control and a
 * progress bar. onCreateView inflates the layout and checks that every required child exists
 * before building the binding. onViewCreated then wires the view model to the views: product
 * emissions style both buttons and bind their products, and progress emissions switch between the
 * spinner and the buttons. Button taps go through PurchaseTopListener and PurchaseBottomListener,
 * which start billing for the selected product. The binding exists only between onCreateView and
 * onDestroyView, and the observers are registered with viewLifecycleOwner to match that span.
 */
package co.sytalia.windylite.ui.pro.blackfriday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import co.sytalia.windylite.ui.pro.BuyProStateListener
import co.sytalia.windylite.ui.pro.DefaultButtonProducts
import co.sytalia.windylite.ui.pro.SaleButtonProducts
import co.sytalia.windylite.ui.pro.SourceScreen
import androidx.core.os.bundleOf
import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig
import co.sytalia.windylite.ui.pro.buttons.TwoButtonView
import co.sytalia.windylite.util.ViewUtils
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import com.cynovik.weather.R
import app.ui.binding.FragmentBlackFridayBuyProBinding
import app.ui.purchase.ButtonStyleConfig

class BlackFridayProFragment : BlackFridayFragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; every binding!! below
     * relies on being called inside that window.
     */
    var binding: FragmentBlackFridayBuyProBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_black_friday_buy_pro, container, false)
        // Every required child is looked up in order; the first one missing is reported by its ID
        var missingId = R.id.buttonsBottom
        // The labelled run block lets any failed lookup jump to the throw below through
        // return@bind, and the block only completes normally through return root. For example, if
        // buttonsLayout is found but close is missing, missingId is still R.id.close when the
        // block exits, so the exception names close.
        run bind@{
            // Guidelines and text views are only checked for presence; the binding keeps just five
            // of the views.
            if ((ViewBindings.findChildViewById(view, R.id.buttonsBottom) as Guideline?) == null) return@bind
            missingId = R.id.buttonsLayout
            val buttonsLayout = ViewBindings.findChildViewById(view, R.id.buttonsLayout) as TwoButtonView? ?: return@bind
            missingId = R.id.buttonsTop
            if ((ViewBindings.findChildViewById(view, R.id.buttonsTop) as Guideline?) == null) return@bind
            missingId = R.id.close
            val close = ViewBindings.findChildViewById(view, R.id.close) as FrameLayout? ?: return@bind
            missingId = R.id.closeBottom
            if ((ViewBindings.findChildViewById(view, R.id.closeBottom) as Guideline?) == null) return@bind
            missingId = R.id.closeTop
            if ((ViewBindings.findChildViewById(view, R.id.closeTop) as Guideline?) == null) return@bind
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar? ?: return@bind
            missingId = R.id.restorePurchasesButton
            val restorePurchasesButton =
                ViewBindings.findChildViewById(view, R.id.restorePurchasesButton) as AppCompatTextView? ?: return@bind
            missingId = R.id.restoreTop
            if ((ViewBindings.findChildViewById(view, R.id.restoreTop) as Guideline?) == null) return@bind
            missingId = R.id.screenEnd
            if ((ViewBindings.findChildViewById(view, R.id.screenEnd) as Guideline?) == null) return@bind
            missingId = R.id.screenStart
            if ((ViewBindings.findChildViewById(view, R.id.screenStart) as Guideline?) == null) return@bind
            missingId = R.id.subtitle
            if ((ViewBindings.findChildViewById(view, R.id.subtitle) as AppCompatTextView?) == null) return@bind
            missingId = R.id.subtitleBottom
            if ((ViewBindings.findChildViewById(view, R.id.subtitleBottom) as Guideline?) == null) return@bind
            missingId = R.id.title
            if ((ViewBindings.findChildViewById(view, R.id.title) as AppCompatTextView?) == null) return@bind
            missingId = R.id.titleBottom
            if ((ViewBindings.findChildViewById(view, R.id.titleBottom) as Guideline?) == null) return@bind
            missingId = R.id.titleTop
            if ((ViewBindings.findChildViewById(view, R.id.titleTop) as Guideline?) == null) return@bind
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding = FragmentBlackFridayBuyProBinding(
                root,
                buttonsLayout,
                close,
                progress,
                restorePurchasesButton
            )
            // Because run is inline, this returns from onCreateView itself, so the throw below is
            // reached only on a missing view.
            return root
        }
        // getResourceName yields the fully qualified resource name, which makes the error message
        // identify the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no view references once the view is gone; any
        // later binding!! throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observers are registered, so purchases started from this screen already
        // carry the source screen name.
        viewModel.referredScreen = sourceScreen.name
        // Each emission rebuilds both button styles, reassigns the tap listeners and rebinds the
        // products. The top button is filled and shows the sale percent as its subtitle, so a
        // salePercent of 30 shows "30%". The bottom button is outlined, takes its stroke width
        // from a dimension resource and has no subtitle.
        viewModel.buttonProductsState.observe(viewLifecycleOwner) { data ->
            binding!!.buttonsLayout.setButtonConfigs(
                topButtonConfig = ButtonStyleConfig(
                    style = PurchaseButtonConfig.Style.Fill,
                    strokeWidth = 0F,
                    color = ContextCompat.getColor(requireContext(), R.color.buyProColor),
                    type = PurchaseButtonConfig.Type.Sale,
                    enabled = true,
                    subtitle = "${data.salePercent}%",
                    textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    textRes = ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    actionText = getString(R.string.buy_forever)
                ),
                bottomButtonConfig = ButtonStyleConfig(
                    style = PurchaseButtonConfig.Style.Stroke,
                    strokeWidth = ViewUtils.getDimension(requireContext(), 2131165356),
                    color = ContextCompat.getColor(requireContext(), R.color.buyProColor),
                    type = PurchaseButtonConfig.Type.Sale,
                    textRes = ContextCompat.getColor(requireContext(), R.color.buyProColor),
                    actionText = getString(R.string.subscribe)
                )
            )

            // Both listeners hand the tapped product to viewModel.launchBillingFlow, so the two
            // buttons differ only in which product they carry.
            binding!!.buttonsLayout.onTopSelected = PurchaseTopListener(this@BlackFridayProFragment)
            binding!!.buttonsLayout.onBottomSelected =
                PurchaseBottomListener(this@BlackFridayProFragment)

            // DefaultButtonProducts binds two products through bindSkus: the main product and its
            // no-trial variant. SaleButtonProducts binds four products through bindProducts.
            when (val buttonProducts = data.buttonProducts) {
                is DefaultButtonProducts -> {
                    val mainProduct = buttonProducts.mainProduct
                    val secondProduct = buttonProducts.noTrialProduct
                    binding!!.buttonsLayout.bindSkus(mainProduct, secondProduct)
                }
                is SaleButtonProducts -> {
                    val mainProduct = buttonProducts.mainProduct
                    val secondProduct = buttonProducts.lifetimeProduct
                    val thirdProduct = buttonProducts.fakeMainProduct
                    val fourthProduct = buttonProducts.fakeLifetimeProduct
                    // The arguments are positional: the real main and lifetime products come
                    // first, followed by their fake counterparts in the same order.
                    binding!!.buttonsLayout.bindProducts(
                        mainProduct,
                        secondProduct,
                        thirdProduct,
                        fourthProduct
                    )
                }
            }
        }
        // While a purchase is in progress, only the progress bar is visible; otherwise the buttons
        // and the restore link are shown.
        viewModel.progress.observe(viewLifecycleOwner) { isInProgress ->
            binding!!.progress.visibility = if (isInProgress) View.VISIBLE else View.GONE
            binding!!.buttonsLayout.visibility = if (isInProgress) View.GONE else View.VISIBLE
            binding!!.restorePurchasesButton.visibility =
                if (isInProgress) View.GONE else View.VISIBLE
        }
        // Restoring is left entirely to the view model, and any progress it reports comes back
        // through the progress observer above.
        binding!!.restorePurchasesButton.setOnClickListener { viewModel.restorePurchases() }
        // Tapping close does not dismiss the fragment directly. It reports onPurchaseSuccess to
        // stateListener, or else to the parent fragment if that parent implements
        // BuyProStateListener. If neither is available, the tap does nothing.
        binding!!.close.setOnClickListener {
            (stateListener
                ?: (if (parentFragment is BuyProStateListener) parentFragment as BuyProStateListener else null))?.onPurchaseSuccess()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The Black Friday paywall for the screen it is opened from and the features (ProFeature
         * names) it was opened for.
         */
        fun newInstance(screen: SourceScreen, features: ArrayList<String>?) = BlackFridayProFragment().apply {
            // The source screen and the optional list of feature names are stored under screen_id
            // and feature_id; features may be null.
            arguments = bundleOf("screen_id" to screen, "feature_id" to features)
        }
    }
}
