/*
 * Applies a purchase State to the fragment's button layout. It first sets the top and bottom
 * button styles and the two selection callbacks, then binds the products that match the kind of
 * product set the state carries. The callbacks and styles are in place before any product is
 * bound. Every step reads binding with !!, so this must run only while the fragment's view exists,
 * or it throws NullPointerException.
 */
package co.sytalia.windylite.ui.pro.carousel

import co.sytalia.windylite.ui.pro.DefaultButtonProducts
import co.sytalia.windylite.ui.pro.SaleButtonProducts
import co.sytalia.windylite.ui.pro.SourceScreen
import co.sytalia.windylite.ui.pro.State
import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig
import co.sytalia.windylite.util.ViewUtils
import androidx.core.content.ContextCompat
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import app.ui.purchase.ButtonStyleConfig

internal class CarouselBuyProFragmentOnViewCreated1(
    private val carouselFragment: CarouselBuyProFragment,
    private val screenId: SourceScreen
) : (State) -> Unit {
    override fun invoke(state: State) {
        carouselFragment.binding!!.buttonsLayout.apply {
            // Opening from onboarding changes only the bottom button's type: TwoPain there and
            // Sale everywhere else.
            val openedFromOnboarding = screenId == SourceScreen.Onboarding
            // The top button is always the Sale type, its tape labelled with the percent on a sale;
            // a salePercent of 30 gives "30%".
            setButtonConfigs(
                ButtonStyleConfig(
                    PurchaseButtonConfig.Style.Fill,
                    0f,
                    ContextCompat.getColor(carouselFragment.requireContext(), R.color.buyProColor),
                    PurchaseButtonConfig.Type.Sale,
                    state.salePercent != null,
                    state.salePercent.toString() + "%",
                    ContextCompat.getColor(carouselFragment.requireContext(), R.color.colorPrimary),
                    ContextCompat.getColor(carouselFragment.requireContext(), R.color.colorPrimary),
                    carouselFragment.getString(R.string.buy_forever)
                ),
                ButtonStyleConfig(
                    PurchaseButtonConfig.Style.Stroke,
                    // stroke width dimension resource
                    ViewUtils.getDimenPx(
                        carouselFragment.requireContext(),
                        2131165356
                    ),
                    ContextCompat.getColor(carouselFragment.requireContext(), R.color.buyProColor),
                    if (openedFromOnboarding) PurchaseButtonConfig.Type.TwoPain else PurchaseButtonConfig.Type.Sale,
                    ContextCompat.getColor(carouselFragment.requireContext(), R.color.buyProColor),
                    carouselFragment.getString(R.string.subscribe)
                )
            )

            // Both callbacks do the same thing and start billing for whichever product the pressed
            // button hands over.
            onTopSelected = CarouselBuyProFragmentInitPurchaseButtons1(carouselFragment)
            onBottomSelected = CarouselBuyProFragmentInitPurchaseButtons2(carouselFragment)

        }
        // Only the two known product sets bind anything here, and any other value leaves the
        // buttons and the footer as they were.
        when (val buttonProductsState = state.buttonProducts) {
            is DefaultButtonProducts -> {
                // The default set binds the main product and the product without a trial, in that
                // order.
                carouselFragment.binding!!.buttonsLayout.bindSkus(
                    buttonProductsState.mainProduct,
                    buttonProductsState.noTrialProduct
                )

                carouselFragment.binding!!.footerView.text = ViewHelpers.A(
                    carouselFragment.requireContext(), buttonProductsState.mainProduct, false
                )
            }
            is SaleButtonProducts -> {
                // The sale set binds the real main and lifetime products together with their fake
                // counterparts, and it leaves the footer text unchanged.
                carouselFragment.binding!!.buttonsLayout.bindProducts(
                    buttonProductsState.mainProduct,
                    buttonProductsState.lifetimeProduct,
                    buttonProductsState.fakeMainProduct,
                    buttonProductsState.fakeLifetimeProduct
                )
            }
        }
    }
}
