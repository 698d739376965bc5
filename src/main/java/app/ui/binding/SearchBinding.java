/*
 * Inflates the place search layout and checks that its four required child views exist before
 * building the holder. Callers get either a complete binding or an exception. The constructor is
 * private, so inflate is the only way in. getRoot returns the same LinearLayout as the public root
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovik.weather.R;

/**
 * Views of the place search screen (R.layout.activity_search): the query field, the list of found
 * places, the "nothing found" line and the progress shown while a place's details load.
 */
public final class SearchBinding {
    public final LinearLayout root;
    public final SearchView searchView;
    public final RecyclerView searchResult;
    public final AppCompatTextView nothingFound;
    public final ProgressBar progressBar;

    private SearchBinding(LinearLayout root, SearchView searchView, RecyclerView searchResult,
                          AppCompatTextView nothingFound, ProgressBar progressBar) {
        this.root = root;
        this.searchView = searchView;
        this.searchResult = searchResult;
        this.nothingFound = nothingFound;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which the LinearLayout cast below relies on. Attaching is done separately by
        // addView. When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The first required view that is absent is named in the error.
        int missingId = R.id.searchView;
        SearchView searchView = view.findViewById(R.id.searchView);
        if (searchView != null) {
            // missingId moves ahead before each lookup, so it names the view whose lookup just
            // failed. For example, if searchView is found but searchResult is null, the loop stops
            // here and the error names R.id.searchResult.
            missingId = R.id.searchResult;
            RecyclerView searchResult = view.findViewById(R.id.searchResult);
            if (searchResult != null) {
                missingId = R.id.nothingFound;
                AppCompatTextView nothingFound = view.findViewById(R.id.nothingFound);
                if (nothingFound != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = view.findViewById(R.id.progressBar);
                    if (progressBar != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // LinearLayout, even when all four children are present.
                        return new SearchBinding((LinearLayout) view, searchView, searchResult,
                                nothingFound, progressBar);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the ID, so the message shows a
        // readable view name rather than a number.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(missingId));
    }
}
