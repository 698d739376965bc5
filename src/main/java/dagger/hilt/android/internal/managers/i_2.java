package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The activity's side of Hilt's SavedStateHandleHolder: a() tells whether the holder needs the
 * creation extras, the activity puts them into the field a (and clears it in onDestroy).
 */
public final class i_2 {
    public final SavedStateHandleHolder holder;
    public CreationExtras a;

    public i_2(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public final boolean a() {
        if (a != null) {
            holder.setExtras(a);
        }
        return holder.isInvalid();
    }
}
