/*
 * Pairs an attribute id array with index constants: each RecyclerView_* value is the position of
 * its attribute in the RecyclerView array, so a styled attribute set read with that array returns
 * its values at those positions.
 */
package app.res.ids;

public abstract class RecyclerViewStyleable {
    /**
     * The order of entries is the contract; inserting or reordering one means renumbering every
     * index constant below, or reads return the wrong attribute's value.
     */
    public static final int[] RecyclerView = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            RecyclerViewAttrIds.fastScrollEnabled,
            RecyclerViewAttrIds.fastScrollHorizontalThumbDrawable,
            RecyclerViewAttrIds.fastScrollHorizontalTrackDrawable,
            RecyclerViewAttrIds.fastScrollVerticalThumbDrawable,
            RecyclerViewAttrIds.fastScrollVerticalTrackDrawable,
            RecyclerViewAttrIds.layoutManager,
            RecyclerViewAttrIds.reverseLayout,
            RecyclerViewAttrIds.spanCount,
            RecyclerViewAttrIds.stackFromEnd};

    /**
     * Indexes 0 to 2 point at the three platform attributes and 3 to 11 at the nine ids from
     * RecyclerViewAttrIds, for twelve entries in all.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
