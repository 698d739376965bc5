/*
 * Shows the carousel paywall. onCreateView inflates the layout and checks that every required view
 * is present, then wraps the used views in a ProPromoBinding. onViewCreated connects the view
 * model's LiveData to that binding and chooses the sale, fake-sale or regular look from the
 * current view-model state. The binding exists only between onCreateView and onDestroyView, so
 * every use of it in onViewCreated relies on onCreateView having run first.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import app.ui.binding.ProPromoBinding

import co.sytalia.windylite.ui.pro.SourceScreen
import co.sytalia.windylite.ui.pro.buttons.TwoButtonView
import co.sytalia.windylite.ui.pro.carousel.dots.DotsView
import co.sytalia.windylite.ui.pro.timer.SaleTimerView

import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R

class CarouselBuyProFragment : CarouselFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The carousel paywall for the screen it is opened from and the features (ProFeature
         * names) whose page it opens at.
         */
        fun newInstance(screen: SourceScreen, features: ArrayList<String>?) = CarouselBuyProFragment().apply {
            // The screen and the feature list, which may be null, are stored in the fragment
            // arguments under the keys screen_id and feature_id, so they are restored when the
            // fragment is re-created.
            arguments = bundleOf("screen_id" to screen, "feature_id" to features)
        }
    }

    /**
     * Non-null only from the end of onCreateView until onDestroyView; the !! uses below throw if
     * they run outside that window.
     */
    var binding: ProPromoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_carousel_buy_pro, container, false)

        // Every view of the layout is required; the id looked up last is reported when one is missing
        var missingId = R.id.auto_renewal
        // run is inline, so the return of rootLayout inside it leaves onCreateView directly;
        // return@run only leaves the block, which is how a failed lookup falls through to the
        // throw below.
        run {
            val autoRenewal = ViewBindings.findChildViewById(root, R.id.auto_renewal) as AppCompatTextView? ?: return@run
            missingId = R.id.buttonsBottom
            // Guidelines are only checked for presence and are not kept in the binding.
            ViewBindings.findChildViewById(root, R.id.buttonsBottom) as Guideline? ?: return@run
            missingId = R.id.buttonsLayout
            val buttonsLayout = ViewBindings.findChildViewById(root, R.id.buttonsLayout) as TwoButtonView? ?: return@run
            missingId = R.id.buttonsTop
            ViewBindings.findChildViewById(root, R.id.buttonsTop) as Guideline? ?: return@run
            missingId = R.id.cancelAnyTime
            val cancelAnyTime = ViewBindings.findChildViewById(root, R.id.cancelAnyTime) as AppCompatTextView? ?: return@run
            missingId = R.id.cancelAnyTimeBottom
            ViewBindings.findChildViewById(root, R.id.cancelAnyTimeBottom) as Guideline? ?: return@run
            missingId = R.id.close
            val close = ViewBindings.findChildViewById(root, R.id.close) as FrameLayout? ?: return@run
            missingId = R.id.closeBottom
            ViewBindings.findChildViewById(root, R.id.closeBottom) as Guideline? ?: return@run
            missingId = R.id.closeTop
            ViewBindings.findChildViewById(root, R.id.closeTop) as Guideline? ?: return@run
            missingId = R.id.dotsBottom
            ViewBindings.findChildViewById(root, R.id.dotsBottom) as Guideline? ?: return@run
            missingId = R.id.dotsTop
            ViewBindings.findChildViewById(root, R.id.dotsTop) as Guideline? ?: return@run
            missingId = R.id.dotsView
            val dotsView = ViewBindings.findChildViewById(root, R.id.dotsView) as DotsView? ?: return@run
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById(root, R.id.pager) as ViewPager2? ?: return@run
            missingId = R.id.pagerBottom
            ViewBindings.findChildViewById(root, R.id.pagerBottom) as Guideline? ?: return@run
            missingId = R.id.pagerTop
            ViewBindings.findChildViewById(root, R.id.pagerTop) as Guideline? ?: return@run
            missingId = R.id.price
            val price = ViewBindings.findChildViewById(root, R.id.price) as AppCompatTextView? ?: return@run
            missingId = R.id.priceBottom
            ViewBindings.findChildViewById(root, R.id.priceBottom) as Guideline? ?: return@run
            missingId = R.id.priceTop
            ViewBindings.findChildViewById(root, R.id.priceTop) as Guideline? ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById(root, R.id.progress) as ProgressBar? ?: return@run
            missingId = R.id.restoreTop
            ViewBindings.findChildViewById(root, R.id.restoreTop) as Guideline? ?: return@run
            missingId = R.id.saleTimer
            val saleTimer = ViewBindings.findChildViewById(root, R.id.saleTimer) as SaleTimerView? ?: return@run
            missingId = R.id.screenEnd
            ViewBindings.findChildViewById(root, R.id.screenEnd) as Guideline? ?: return@run
            missingId = R.id.screenStart
            ViewBindings.findChildViewById(root, R.id.screenStart) as Guideline? ?: return@run
            missingId = R.id.subtitle
            ViewBindings.findChildViewById(root, R.id.subtitle) as AppCompatTextView? ?: return@run
            missingId = R.id.subtitleBottom
            ViewBindings.findChildViewById(root, R.id.subtitleBottom) as Guideline? ?: return@run
            missingId = R.id.timerBottom
            ViewBindings.findChildViewById(root, R.id.timerBottom) as Guideline? ?: return@run
            missingId = R.id.timerTop
            ViewBindings.findChildViewById(root, R.id.timerTop) as Guideline? ?: return@run
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(root, R.id.title) as AppCompatTextView? ?: return@run
            missingId = R.id.titleBottom
            ViewBindings.findChildViewById(root, R.id.titleBottom) as Guideline? ?: return@run
            missingId = R.id.titleTop
            ViewBindings.findChildViewById(root, R.id.titleTop) as Guideline? ?: return@run

            // Unchecked cast: the root of the layout must be a ConstraintLayout, otherwise this
            // throws ClassCastException.
            val rootLayout = root as ConstraintLayout
            binding = ProPromoBinding(
                rootLayout,
                title,
                buttonsLayout,
                cancelAnyTime,
                close,
                dotsView,
                pager,
                price,
                progress,
                saleTimer,
                autoRenewal
            )

            return rootLayout
        }

        // Reached only when a lookup returned null; for example, if pager is missing, missingId
        // holds R.id.pager and its full resource name goes into the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment, which can outlive its view, does not
        // keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sourceScreen = sourceScreen

        // Set before any observer is registered, so the view model already has the referring
        // screen when the first LiveData values are delivered.
        viewModel.referredScreen = sourceScreen.name

        // Observers are bound to viewLifecycleOwner, so they stop with the view and do not pile up
        // when the view is created again.
        viewModel.buttonProductsState.observe(viewLifecycleOwner, CarouselBuyProFragmentOnViewCreated1(this, sourceScreen))
        viewModel.progress.observe(viewLifecycleOwner, CarouselBuyProFragmentOnViewCreated2(this))
        // A null item list is skipped instead of being passed on.
        viewModel.carouselItems.observe(viewLifecycleOwner) { items ->
            items?.let(CarouselBuyProFragmentOnViewCreated3(this))
        }
        binding!!.close.setOnClickListener(CarouselBuyProFragmentOnViewCreated4(this))

        // The state is read once here, so a later change to it does not run the layout choice
        // below again.
        val state = viewModel.state.value.value
        if (state.isSale) {
            // A sale without a percent shows 0 in the title.
            val percent = state.salePercent?:0

            binding!!.titleView.text = getString(R.string.sale_percent, percent)
            binding!!.footerView.isVisible = false
            binding!!.cancelAnyTimeView.isVisible = false

            binding!!.saleTimerView.isVisible = true
            binding!!.saleTimerView.expirationDate = state.expirationDate
            // The timer view is added as an observer of the view lifecycle, so it receives that
            // lifecycle's events.
            viewLifecycleOwner.lifecycle.addObserver(binding!!.saleTimerView)

        } else if (state.isFakeSale) {
            // The fake sale is checked only when isSale is false, and its title always shows 50
            // percent.
            binding!!.titleView.text = getString(R.string.sale_percent, 50)
            binding!!.footerView.isVisible = false
            binding!!.cancelAnyTimeView.isVisible = false

            // When the paywall is opened from the BuyPro screen, the fake sale shows no timer.
            if (this.sourceScreen == SourceScreen.BuyPro) {
                binding!!.saleTimerView.isVisible = false
            } else {
                // The expiry is counted in seconds: now plus 2 * 3600 = 7200 s, so 1,000,000
                // becomes 1,007,200. The countdown starts again each time the view is created.
                val expiration = (System.currentTimeMillis() / 1000) + (2 * 3600)
                binding!!.saleTimerView.isVisible = true
                binding!!.saleTimerView.expirationDate = expiration
                viewLifecycleOwner.lifecycle.addObserver(binding!!.saleTimerView)
            }
        } else {
            // Regular price: the footer and the cancel-any-time note are shown, and the timer is
            // hidden.
            binding!!.footerView.isVisible = true
            binding!!.cancelAnyTimeView.isVisible = true
            binding!!.saleTimerView.isVisible = false
        }

        // Applied after every branch, so it hides the timer even during a sale; the expiry and the
        // lifecycle observer set above stay in place.
        if (state.paywallNoTimer) {
            binding!!.saleTimerView.isVisible = false
        }

        // INVISIBLE keeps the view's space in the layout, so the rest of the screen does not shift
        // between onboarding and other screens.
        binding!!.autoRenewalView.visibility =
            if (sourceScreen != SourceScreen.Onboarding) View.INVISIBLE else View.VISIBLE

    }
}
