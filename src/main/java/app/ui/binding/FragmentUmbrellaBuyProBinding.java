/*
 * Holds the views of the umbrella paywall: the title, price, purchase and restore buttons, the
 * cancel-any-time note, the close image and the animated background. The caller finds each view
 * and passes it to the constructor, and nothing is checked. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.pro.umbrella.background.BuyProBackgroundView;

/**
 * The views of the umbrella paywall (fragment_umbrella_buy_pro).
 */
public final class FragmentUmbrellaBuyProBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView cancelAnyTime;
    /**
     * An image view, unlike the Black Friday paywall's FrameLayout close button.
     */
    public final AppCompatImageView close;
    public final AppCompatTextView price;
    public final AppCompatTextView purchaseButton;
    public final AppCompatTextView restorePurchasesButton;
    public final AppCompatTextView title;
    public final BuyProBackgroundView umbrellaBackground;

    /**
     * Arguments come in a fixed order, and five of them share the type AppCompatTextView, so a
     * swapped pair compiles and is not caught at run time.
     */
    public FragmentUmbrellaBuyProBinding(
            final ConstraintLayout root,
            final AppCompatTextView cancelAnyTime,
            final AppCompatImageView close,
            final AppCompatTextView price,
            final AppCompatTextView purchaseButton,
            final AppCompatTextView restorePurchasesButton,
            final AppCompatTextView title,
            final BuyProBackgroundView umbrellaBackground) {
        this.root = root;
        this.cancelAnyTime = cancelAnyTime;
        this.close = close;
        this.price = price;
        this.purchaseButton = purchaseButton;
        this.restorePurchasesButton = restorePurchasesButton;
        this.title = title;
        this.umbrellaBackground = umbrellaBackground;
    }

    /**
     * The root layout given to the constructor.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
