/*
 * Declares a single int id constant for other code to refer to by name.
 */
package app.res.ids;

public abstract class ItemTouchIds {
    public static final int item_touch_helper_previous_elevation = 0x7f0a017f;
}
