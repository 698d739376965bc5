/*
 * Inflates the place picker dialog's layout, whose root view is itself a ListView, and hands that
 * list back as the binding's root.
 */
package com.cynovik.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynovik.weather.R;

/**
 * Binding of select_place_dialog: the root is the list of place kinds.
 */
public final class SelectPlaceDialogBinding {
    private final ListView root;

    private SelectPlaceDialogBinding(ListView root) {
        this.root = root;
    }

    public ListView getRoot() {
        return root;
    }

    public static SelectPlaceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the returned view to be the ListView. With attachToParent true, inflate
        // returns parent instead.
        View view = inflater.inflate(R.layout.select_place_dialog, parent, attachToParent);
        return new SelectPlaceDialogBinding((ListView) view);
    }
}
