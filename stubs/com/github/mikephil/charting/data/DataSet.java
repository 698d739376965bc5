// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the
// app calls. LineChart draws its data set's entries as a line with each value's label above it.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the label and the caller's own entry list (a new empty list for null), plus value styling:
 * one black colour, text size 17, and a formatter that is null until set.
 */
public abstract class DataSet<T extends Entry> {
    protected List<T> mEntries;
    private final String mLabel;
    private final List<Integer> mValueColors = new ArrayList<>();
    private Typeface mValueTypeface;
    private float mValueTextSize = 17f;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        mLabel = label;
        mValueColors.add(Color.BLACK);
    }

    public List<T> getEntries() { return mEntries; }

    public String getLabel() { return mLabel; }

    public int getEntryCount() { return mEntries.size(); }

    public List<Integer> getValueColors() { return mValueColors; }

    public Typeface getValueTypeface() { return mValueTypeface; }

    public void setValueTypeface(Typeface typeface) { mValueTypeface = typeface; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
}
