// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the
// app calls. LineChart draws its data set's entries as a line with each value's label above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final LineChartRenderer mRenderer = new LineChartRenderer();
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public LineChartRenderer getRenderer() { return mRenderer; }

    /**
     * Each set's entries as straight segments (also for CUBIC_BEZIER) and, above each entry inside the x axis's
     * range, its value formatter's label. x maps axisMinimum..axisMaximum onto the width, y the entries' lowest..
     * highest value onto the height below the extra top offset, less half the line's width at each end so that the
     * whole line stays inside the chart; sizes given in dp are drawn in dp.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        float density = getResources().getDisplayMetrics().density;
        float top = mExtraTopOffset * density;
        float minX = mXAxis.getAxisMinimum();
        float scaleX = getWidth() / (mXAxis.getAxisMaximum() - minX);
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
            for (Entry e : entries) {
                low = Math.min(low, e.getY());
                high = Math.max(high, e.getY());
            }
            float stroke = set.getLineWidth() * density;
            float scaleY = (getHeight() - top - stroke) / (high - low);
            float[] xs = new float[entries.size()], ys = new float[entries.size()];
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                xs[i] = (entries.get(i).getX() - minX) * scaleX;
                ys[i] = top + stroke / 2 + (high - entries.get(i).getY()) * scaleY;
                if (i == 0) line.moveTo(xs[i], ys[i]); else line.lineTo(xs[i], ys[i]);
            }
            Paint paint = mRenderer.getPaintRender();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawPath(line, paint);

            mValuePaint.setColor(set.getValueColors().get(0));
            mValuePaint.setTextSize(set.getValueTextSize() * density);
            mValuePaint.setTypeface(set.getValueTypeface());
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < entries.size(); i++) {
                if (xs[i] > 0 && xs[i] < getWidth()) {
                    String label = set.getValueFormatter().getPointLabel(entries.get(i));
                    canvas.drawText(label, xs[i], ys[i] - mValuePaint.getTextSize() / 2, mValuePaint);
                }
            }
        }
    }
}
