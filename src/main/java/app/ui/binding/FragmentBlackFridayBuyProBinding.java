/*
 * Holds the views of the Black Friday paywall that it uses: the two-button purchase layout, the
 * close button, the progress bar and the restore-purchases button. The caller looks up each view
 * and passes it to the constructor, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.pro.buttons.TwoButtonView;

/**
 * The views of the Black Friday paywall (fragment_black_friday_buy_pro) that it keeps.
 */
public final class FragmentBlackFridayBuyProBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TwoButtonView buttonsLayout;
    public final FrameLayout close;
    public final ProgressBar progress;
    public final AppCompatTextView restorePurchasesButton;

    /**
     * Views are stored as passed, with no null check.
     */
    public FragmentBlackFridayBuyProBinding(
            final ConstraintLayout root,
            final TwoButtonView buttonsLayout,
            final FrameLayout close,
            final ProgressBar progress,
            final AppCompatTextView restorePurchasesButton) {
        this.root = root;
        this.buttonsLayout = buttonsLayout;
        this.close = close;
        this.progress = progress;
        this.restorePurchasesButton = restorePurchasesButton;
    }

    /**
     * The root layout given to the constructor, not a new lookup.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
