/*
 * Holds two ViewPager2 views; getRoot returns firstPager, and the second can be reached only
 * through its own field.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
    public final ViewPager2 firstPager;
    public final ViewPager2 secondPager;

    /**
     * Both parameters share a type, so their order alone decides which pager becomes the root.
     */
    public PagerBinding(final ViewPager2 firstPager, final ViewPager2 secondPager) {
        this.firstPager = firstPager;
        this.secondPager = secondPager;
    }

    @Override
    public final View getRoot() {
        return firstPager;
    }
}
