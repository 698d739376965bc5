package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.sytalia.windylite.ui.pro.buttons.TwoButtonView;
import co.sytalia.windylite.ui.pro.carousel.dots.DotsView;
import co.sytalia.windylite.ui.pro.timer.SaleTimerView;

/**
 * Holds the promo screen views. Several of them are AppCompatTextViews that differ only by
 * position.
 */
public final class ProPromoBinding implements e2.a_2 {
    public final ConstraintLayout root;
    public final AppCompatTextView autoRenewalView;
    public final TwoButtonView buttonsView;
    public final AppCompatTextView cancelAnyTimeView;
    public final FrameLayout close;
    public final DotsView dotsView;
    public final ViewPager2 pagerView;
    public final AppCompatTextView priceView;
    public final ProgressBar progressBar;
    public final SaleTimerView saleTimerView;
    public final AppCompatTextView titleView;

    /**
     * Four parameters share the type AppCompatTextView: auto-renewal, cancel-any-time, price and
     * title. Passing them in the wrong order compiles without error but swaps the displayed texts.
     */
    public ProPromoBinding(
            final ConstraintLayout root,
            final AppCompatTextView autoRenewalView,
            final TwoButtonView buttonsView,
            final AppCompatTextView cancelAnyTimeView,
            final FrameLayout close,
            final DotsView dotsView,
            final ViewPager2 pagerView,
            final AppCompatTextView priceView,
            final ProgressBar progressBar,
            final SaleTimerView saleTimerView,
            final AppCompatTextView titleView) {
        this.root = root;
        this.autoRenewalView = autoRenewalView;
        this.buttonsView = buttonsView;
        this.cancelAnyTimeView = cancelAnyTimeView;
        this.close = close;
        this.dotsView = dotsView;
        this.pagerView = pagerView;
        this.priceView = priceView;
        this.progressBar = progressBar;
        this.saleTimerView = saleTimerView;
        this.titleView = titleView;
    }

    /**
     * The outer ConstraintLayout is the root, not the close frame or the pager.
     */
    @Override
    public final View a() {
        return root;
    }
}
