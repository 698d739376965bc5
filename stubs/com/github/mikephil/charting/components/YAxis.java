// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): only the members the
// app calls. The data it is given is kept; the chart is not rebuilt and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
