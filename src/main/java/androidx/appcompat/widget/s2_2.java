package androidx.appcompat.widget;

/**
 * Library-internal name used across the tree for SearchView.OnQueryTextListener.
 */
public interface s2_2 extends SearchView.OnQueryTextListener {
}
