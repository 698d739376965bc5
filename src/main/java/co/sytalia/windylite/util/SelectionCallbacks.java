/*
 * Adapts SearchView query events to two optional Kotlin functions. A submit goes to
 * onPrimaryAction, and each text change goes to onSecondaryAction.
 */
package co.sytalia.windylite.util;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.functions.Function1;

public final class SelectionCallbacks implements SearchView.OnQueryTextListener {

    public Function1 onPrimaryAction;

    public Function1 onSecondaryAction;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false when no function is set, so SearchView treats the submit as unhandled. A
        // function that is set must return a Boolean.
        return onPrimaryAction != null && (Boolean) onPrimaryAction.invoke(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return onSecondaryAction != null && (Boolean) onSecondaryAction.invoke(newText);
    }
}
