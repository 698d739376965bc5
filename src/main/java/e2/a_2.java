package e2;

import android.view.View;


/**
 * Library-internal name used by the project: a view binding, whose a() is the root view.
 */
public interface a_2 {
    View a();

}
