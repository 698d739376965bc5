// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the
// app calls. LineChart draws its data set's entries as a line with each value's label above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A ViewGroup base that holds the data, axes, legend, description and offsets for subclasses;
 * setWillNotDraw(false) lets a subclass's onDraw run, setData only stores the data and
 * invalidates, and onLayout places nothing.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    private boolean mDoubleTapToZoomEnabled = true;
    private float mMinOffset = 15f;
    private float mExtraLeftOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mExtraTopOffset;

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public XAxis getXAxis() { return mXAxis; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = offset; }

    public void setExtraTopOffset(float offset) { mExtraTopOffset = offset; }

    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }

    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
