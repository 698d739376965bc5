/*
 * Holds the four views of one carousel page, with getRoot returning the root layout. It looks
 * nothing up: the caller finds each view and passes it in, and none of them is checked for null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.pro.carousel.AnimationPlaceholder;

/**
 * The views of one carousel page of the paywall (item_carousel_buy_pro_carousel_item).
 */
public final class CarouselItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AnimationPlaceholder animationPlaceholder;
    public final AppCompatTextView description;
    public final AppCompatTextView title;

    /**
     * Views are stored as passed, in this order: root, animation placeholder, description, title.
     */
    public CarouselItemBinding(
            final ConstraintLayout root,
            final AnimationPlaceholder animationPlaceholder,
            final AppCompatTextView description,
            final AppCompatTextView title) {
        this.root = root;
        this.animationPlaceholder = animationPlaceholder;
        this.description = description;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
