package e2;

import android.view.View;

/**
 * The scrambled name of a view binding: a() is the root view of the inflated layout.
 */
public interface a_2 {
    View a();
}
