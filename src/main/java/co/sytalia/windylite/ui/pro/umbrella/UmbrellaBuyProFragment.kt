/*
 * Paywall fragment that inflates its layout, binds seven required child views by hand and wires
 * them to the view model. onCreateView builds the binding, or throws naming the first missing
 * view. onViewCreated relies on that binding: it keeps the current main product from the observed
 * button-products state, shows its price and buys it from the purchase button. The background view
 * reports offsets that place the title, and the close button sits below the status bar and
 * notifies a state listener. The binding lives only between onCreateView and onDestroyView.
 */
package co.sytalia.windylite.ui.pro.umbrella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.windy.billing.client.api.data.product.ProductDetails
import co.sytalia.windylite.ui.pro.BuyProStateListener
import co.sytalia.windylite.ui.pro.DefaultButtonProducts
import co.sytalia.windylite.ui.pro.SaleButtonProducts
import co.sytalia.windylite.ui.pro.umbrella.background.BuyProBackgroundView
import androidx.viewbinding.ViewBindings
import androidx.core.widget.TextViewCompat
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import diagnostics.DebugSettings
import file.classify.DrawableUtils
import kotlinx.coroutines.launch
import app.ui.binding.FragmentUmbrellaBuyProBinding

class UmbrellaBuyProFragment : UmbrellaFragment() {

  companion object {
    const val STATE_DEFAULT = 0
  }

  lateinit var debug: DebugSettings

  private var binding: FragmentUmbrellaBuyProBinding? = null

  // The paywall's main product, as the carousel page's buttons get it; null until billing lists it.
  private var mainProduct: ProductDetails? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_umbrella_buy_pro, container, false)
    // Id of the view being looked up, reported when it is missing
    var missingId = R.id.cancelAnyTime
    // Each lookup records its id before it runs, so if a lookup returns null the fall-through
    // below reports exactly that view.
    val cancelAnyTime = ViewBindings.findChildViewById(view, R.id.cancelAnyTime) as AppCompatTextView?
    if (cancelAnyTime != null) {
      missingId = R.id.close
      val close = ViewBindings.findChildViewById(view, R.id.close) as AppCompatImageView?
      if (close != null) {
        missingId = R.id.price
        val price = ViewBindings.findChildViewById(view, R.id.price) as AppCompatTextView?
        if (price != null) {
          missingId = R.id.purchaseButton
          val purchaseButton = ViewBindings.findChildViewById(view, R.id.purchaseButton) as AppCompatTextView?
          if (purchaseButton != null) {
            missingId = R.id.restorePurchasesButton
            val restorePurchasesButton = ViewBindings.findChildViewById(view, R.id.restorePurchasesButton) as AppCompatTextView?
            if (restorePurchasesButton != null) {
              missingId = R.id.title
              val title = ViewBindings.findChildViewById(view, R.id.title) as AppCompatTextView?
              if (title != null) {
                missingId = R.id.umbrellaBackground
                val umbrellaBackground = ViewBindings.findChildViewById(view, R.id.umbrellaBackground) as BuyProBackgroundView?
                if (umbrellaBackground != null) {
                  // The cast requires the layout's top view to be a ConstraintLayout.
                  val binding = FragmentUmbrellaBuyProBinding(
                    view as ConstraintLayout,
                    cancelAnyTime,
                    close,
                    price,
                    purchaseButton,
                    restorePurchasesButton,
                    title,
                    umbrellaBackground
                  )
                  this.binding = binding
                  return binding.root
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding stops it from holding the destroyed view hierarchy after the view is
    // gone.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The binding is non-null here because onCreateView either stored it or threw.
    val binding = binding!!

    viewModel.buttonProductsState.observe(viewLifecycleOwner) { state ->
      mainProduct = when (val products = state.buttonProducts) {
        is DefaultButtonProducts -> products.mainProduct
        is SaleButtonProducts -> products.mainProduct
        else -> null
      }
      // Only the default and sale states supply a main product. Any other state clears the product
      // and empties the price text.
      binding.price.text = mainProduct?.let { ViewHelpers.A(requireContext(), it, false) }
    }

    binding.purchaseButton.let { btn ->
      btn.background = DrawableUtils.wrap(btn.background)
      try {
        btn.setOnClickListener {
          // Clicks are ignored once the fragment is detached or its activity is finishing.
          val activity = activity ?: return@setOnClickListener
          if (activity.isFinishing) {
            return@setOnClickListener
          }
          // Subscribe buys the main product; the dialog is left for a flow that can't start.
          mainProduct?.let {
            viewModel.launchBillingFlow(activity, it)
            return@setOnClickListener
          }
          // This is reached only while no main product is known, and it tells the user that the
          // store connection failed.
          with(AlertDialog.Builder(requireContext())) {
            setTitle(R.string.error)
            setMessage(R.string.google_play_connection_problem)
            setPositiveButton(android.R.string.ok, null)
            show()
          }
        }
      } catch (er: IllegalStateException) {
        // An IllegalStateException raised while the listener is set up is logged through the debug
        // settings instead of propagating.
        debug.logError(er)
      }
    }

    binding.umbrellaBackground.let { background ->
      background.offsetListener = { minOffset, maxOffset ->
        if (isAdded) {
          // The background reports a vertical band, and the title is placed at its top and sized
          // to fill it. For example, offsets 100 and 400 give a top margin of 100 and a height of
          // 300.
          val titleParams = this.binding!!.title.layoutParams as ConstraintLayout.LayoutParams
          titleParams.setMargins(0, minOffset, 0, 0)
          titleParams.height = maxOffset - minOffset
          this.binding!!.title.layoutParams = titleParams
          this.binding!!.title.requestLayout()
        }
      }
    }

    binding.close.setOnClickListener {
      // The inherited stateListener is preferred, with the parent fragment as fallback when it
      // implements BuyProStateListener. With neither, the click does nothing.
      val listener = (stateListener
        ?: if (parentFragment is BuyProStateListener) {
          parentFragment as BuyProStateListener
        } else {
          null
        })
      listener?.onPurchaseSuccess()
    }

    binding.restorePurchasesButton.setOnClickListener {
      lifecycleScope.launch {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        viewModel.restorePurchases()
      }
    }

    TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

    binding.close.let { closeButton ->
      val params = closeButton.layoutParams as ConstraintLayout.LayoutParams
      val context = requireContext()
      // The status bar height is looked up by name. If the platform has no such dimension the id
      // is 0 and no top margin is added.
      val resourceId =
        context.resources.getIdentifier("status_bar_height", "dimen", "android")
      val statusBarHeight =
        if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
      params.setMargins(0, statusBarHeight, 0, 0)
      closeButton.requestLayout()
    }
  }
}
