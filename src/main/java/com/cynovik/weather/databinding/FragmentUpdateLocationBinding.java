/*
 * Inflates the location update fragment's layout, attaching it to parent if asked. It keeps the
 * inflated view and its cancel button for the fragment.
 */
package com.cynovik.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cynovik.weather.R;

/**
 * Binding of fragment_update_location: the "updating your location" note and its cancel button.
 */
public final class FragmentUpdateLocationBinding {
    private final View root;
    public final Button cancelButton;

    private FragmentUpdateLocationBinding(View root) {
        this.root = root;
        // Null when the layout has no view with this id; nothing here checks for that.
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentUpdateLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater attaches the inflated view to parent and
        // returns parent itself, so root then holds parent.
        return new FragmentUpdateLocationBinding(
                inflater.inflate(R.layout.fragment_update_location, parent, attachToParent));
    }
}
