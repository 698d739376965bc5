package formatting

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * A chart value formatter that writes the label of each point (getPointLabel).
 */
abstract class LabelFormatter : ValueFormatter()
