/*
 * Runs a 200 ms scale animation on a dot; the caller chooses the timing by setting interpolator
 * before animate is called.
 */
package app.core.main.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Selection animation of one indicator dot: the dot grows to 1.5 times its size. IndicatorPage
 * makes a new instance per dot and sets a reversing interpolator to shrink the dot it leaves.
 */
public class IndicatorPageStyle {

    /**
     * Interpolator of the animation; null uses the animator's default.
     */
    public Interpolator interpolator;

    public IndicatorPageStyle() {
    }

    public void animate(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes start at 1.0 every time, whatever the dot's current scale, and run together so
        // the dot keeps its proportions.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.5f));
        set.setDuration(200L);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.start();
    }
}
