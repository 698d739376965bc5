/*
 * One observer class serves three kinds of SearchActivity update, routing each value to a static
 * handler picked by the type code fixed at construction.
 */
package co.sytalia.windylite.ui.search.list;

import androidx.lifecycle.Observer;

import co.sytalia.windylite.model.Place;

public final class SearchActivityObserver implements Observer {
    public final int type;
    public final SearchActivity activity;

    public SearchActivityObserver(SearchActivity searchActivity, int i) {
        this.type = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        SearchActivity searchActivity = this.activity;
        // Code 0 passes SearchResults, code 1 a Boolean loading flag, and any other code a Place;
        // a payload of the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                SearchActivity.onSearchResults(searchActivity, (SearchResults) obj);
                return;
            case 1:
                SearchActivity.onLoadingChanged(searchActivity, (Boolean) obj);
                return;
            default:
                SearchActivity.onPlaceResult(searchActivity, (Place) obj);
                return;
        }
    }
}
