/*
 * Holds the views of a pro offer screen under a ConstraintLayout root: a title, a two-button view,
 * a close frame, a pager with a dots view, a progress bar, a sale timer and three more text views.
 * The binding only stores these references, so the code that uses it sets texts and listeners.
 */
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

public final class ProPromoBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final TwoButtonView buttonsLayout;
    public final AppCompatTextView cancelAnyTimeView;
    /**
     * close is typed as a FrameLayout, not a button.
     */
    public final FrameLayout close;
    /**
     * dotsView and pager are separate fields, and nothing here ties the dots to the pager's
     * position.
     */
    public final DotsView dotsView;
    public final ViewPager2 pager;
    public final AppCompatTextView footerView;
    /**
     * progressBar is the only ProgressBar here, and no method in the binding shows or hides it.
     */
    public final ProgressBar progressBar;
    public final SaleTimerView saleTimerView;
    public final AppCompatTextView autoRenewalView;

    /**
     * Four parameters share the type AppCompatTextView: title, cancel-any-time, footer (the price)
     * and auto-renewal. Passing
     * them in the wrong order compiles without error but swaps the displayed texts.
     */
    public ProPromoBinding(
            final ConstraintLayout root,
            final AppCompatTextView titleView,
            final TwoButtonView buttonsLayout,
            final AppCompatTextView cancelAnyTimeView,
            final FrameLayout close,
            final DotsView dotsView,
            final ViewPager2 pager,
            final AppCompatTextView footerView,
            final ProgressBar progressBar,
            final SaleTimerView saleTimerView,
            final AppCompatTextView autoRenewalView) {
        this.root = root;
        this.titleView = titleView;
        this.buttonsLayout = buttonsLayout;
        this.cancelAnyTimeView = cancelAnyTimeView;
        this.close = close;
        this.dotsView = dotsView;
        this.pager = pager;
        this.footerView = footerView;
        this.progressBar = progressBar;
        this.saleTimerView = saleTimerView;
        this.autoRenewalView = autoRenewalView;
    }

    /**
     * The outer ConstraintLayout is the root, not the close frame or the pager.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
