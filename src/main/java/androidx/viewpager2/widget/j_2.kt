package androidx.viewpager2.widget

/**
 * Library-internal name of ViewPager2.OnPageChangeCallback: `g` is onPageScrollStateChanged.
 */
abstract class j_2 : ViewPager2.OnPageChangeCallback() {
    open fun g(state: Int) {}

    override fun onPageScrollStateChanged(state: Int) = g(state)
}
