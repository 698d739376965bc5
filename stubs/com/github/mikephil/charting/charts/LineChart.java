// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the
// app calls. The data it is given is kept; the chart is not rebuilt and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final LineChartRenderer mRenderer = new LineChartRenderer();

    public LineChart(Context context) {
        super(context);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public LineChartRenderer getRenderer() { return mRenderer; }
}
