/*
 * TypefaceSpan subclass whose draw-state and measure-state updates both pass the TextPaint to
 * applyTypeface. That method reads the paint's current typeface and, when one is set, its style.
 */
package co.sytalia.windylite.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public static void applyTypeface(Paint paint) {

        Typeface old = paint.getTypeface();

        if (old != null) {
            old.getStyle();
        }

        throw null;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
        throw null;
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
        throw null;
    }

    /**
     * The constructor is protected, so only subclasses can create instances. The superclass
     * receives a null family name.
     */
    protected CustomTypefaceSpan() {
        super((String) null);
    }
}
