/*
 * Holds a month screen's views under a LinearLayout root: a content layout, a summary layout with
 * its summary view, a progress bar, a dialog view, a toolbar and the week days view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import co.sytalia.windylite.ui.month.summary.MonthSummaryView;
import co.sytalia.windylite.ui.month.week.WeekDays;
import co.sytalia.windylite.ui.util.DialogView;

public final class MonthBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final LinearLayout summaryLayout;
    public final MonthSummaryView monthSummary;
    public final DialogView dialog;
    public final Toolbar toolbar;
    public final WeekDays weekDays;

    /**
     * Three parameters are LinearLayout (root, content, summary); passing them in another order
     * compiles but points the fields at the wrong layouts, and only rootLayout is returned by
     * getRoot.
     */
    public MonthBinding(
            final LinearLayout rootLayout,
            final LinearLayout contentLayout,
            final ProgressBar progressBar,
            final LinearLayout summaryLayout,
            final MonthSummaryView monthSummary,
            final DialogView dialog,
            final Toolbar toolbar,
            final WeekDays weekDays) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.summaryLayout = summaryLayout;
        this.monthSummary = monthSummary;
        this.dialog = dialog;
        this.toolbar = toolbar;
        this.weekDays = weekDays;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
