/*
 * Inflates the informer sheet's layout, checks that it holds the list, then wraps both. inflate is
 * the only way to build the binding, so every binding has a non-null list.
 */
package com.cynovik.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovik.weather.R;

/**
 * Views of R.layout.fragment_informer_layout, the informer sheet: the root and its list.
 */
public final class FragmentInformerLayoutBinding {
    public final View root;
    public final RecyclerView list;

    private FragmentInformerLayoutBinding(View root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public View getRoot() {
        return root;
    }

    public static FragmentInformerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates without attaching so the list can be looked up under root. When attachToParent
        // is true, the root is then added to parent by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_informer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView list = root.findViewById(R.id.list);
        // A layout without the list fails at once, naming the list id's resource name, rather than
        // later at the first use of list.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.list));
        }
        return new FragmentInformerLayoutBinding(root, list);
    }
}
