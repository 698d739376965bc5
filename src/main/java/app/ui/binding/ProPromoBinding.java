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
    public final AppCompatTextView titleView;
    public final TwoButtonView twoButtonView;
    public final AppCompatTextView subtitleView;
    public final FrameLayout frame;
    public final DotsView dotsView;
    public final ViewPager2 pager;
    public final AppCompatTextView footerView;
    public final ProgressBar progressBar;
    public final SaleTimerView saleTimerView;
    public final AppCompatTextView priceView;

    /**
     * Four parameters share the type AppCompatTextView: title, subtitle, footer and price. Passing
     * them in the wrong order compiles without error but swaps the displayed texts.
     */
    public ProPromoBinding(
            final ConstraintLayout root,
            final AppCompatTextView titleView,
            final TwoButtonView twoButtonView,
            final AppCompatTextView subtitleView,
            final FrameLayout frame,
            final DotsView dotsView,
            final ViewPager2 pager,
            final AppCompatTextView footerView,
            final ProgressBar progressBar,
            final SaleTimerView saleTimerView,
            final AppCompatTextView priceView) {
        this.root = root;
        this.titleView = titleView;
        this.twoButtonView = twoButtonView;
        this.subtitleView = subtitleView;
        this.frame = frame;
        this.dotsView = dotsView;
        this.pager = pager;
        this.footerView = footerView;
        this.progressBar = progressBar;
        this.saleTimerView = saleTimerView;
        this.priceView = priceView;
    }

    /**
     * The outer ConstraintLayout is the root, not the frame or the pager.
     */
    @Override
    public final View a() {
        return root;
    }
}
