/*
 * Declares the int attribute id constants that RecyclerViewStyleable lists in its RecyclerView
 * array; each is a compile-time constant, so the compiler copies the value into code that uses it.
 */
package app.res.ids;

public abstract class RecyclerViewAttrIds {
    public static final int fastScrollEnabled = 0x7f04020a;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f04020b;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f04020c;
    public static final int fastScrollVerticalThumbDrawable = 0x7f04020d;
    public static final int fastScrollVerticalTrackDrawable = 0x7f04020e;
    public static final int layoutManager = 0x7f0402b5;
    /**
     * recyclerViewStyle is the only constant here that the RecyclerView styleable array does not
     * include.
     */
    public static final int recyclerViewStyle = 0x7f0403f5;
    public static final int reverseLayout = 0x7f0403fb;
    public static final int spanCount = 0x7f04043e;
    public static final int stackFromEnd = 0x7f04044e;
}
