/*
 * Forwards each animation frame to a target chosen by kind: 0 redraws a chart, 1 passes the
 * animated float to a bottom sheet's drawable, and any other value passes it to a text input
 * layout.
 */
package chart.animation;

import android.animation.ValueAnimator;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import shape.SheetShapeDrawable;

public final class ChartAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    /**
     * The target must be of the type that kind selects, or each frame throws ClassCastException.
     */
    public ChartAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((Chart) target).postInvalidate();
                return;
            case 1:
                // Every kind other than 0 needs an animator that produces Float values.
                float value = (Float) animation.getAnimatedValue();
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                SheetShapeDrawable materialShapeDrawable = behavior.i;
                if (materialShapeDrawable != null) {
                    materialShapeDrawable.setProgress(value);
                }
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) target;
                textInputLayout.T0.k((Float) animation.getAnimatedValue());
        }
    }
}
