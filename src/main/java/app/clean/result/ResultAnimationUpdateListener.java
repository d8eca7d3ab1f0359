/*
 * Drives the result header transition for each animation frame, using the animated fraction f from
 * 0 to 1.
 */
package app.clean.result;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

public final class ResultAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FCResultActivity activity;
    public final float deltaY;
    public final float startSize;
    public final float startY;

    public ResultAnimationUpdateListener(FCResultActivity fCResultActivity, float startY, float deltaY, float startSize) {
        this.activity = fCResultActivity;
        this.startY = startY;
        this.deltaY = deltaY;
        this.startSize = startSize;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FCResultActivity fCResultActivity = this.activity;
        float startY = this.startY;
        float deltaY = this.deltaY;
        float startSize = this.startSize;
        // Moves the header from startY up to startY minus deltaY; for example, at f = 0.5 it sits
        // deltaY/2 above its start.
        fCResultActivity.binding.transferHeaderLayout.setY(startY - (valueAnimator.getAnimatedFraction() * deltaY));
        // The transition root fades linearly with f, from fully opaque to fully transparent.
        fCResultActivity.binding.transferRootLayout.setAlpha(1.0f - valueAnimator.getAnimatedFraction());
        ViewGroup.LayoutParams layoutParams = fCResultActivity.binding.resultAnimation.getLayoutParams();
        // Width and height both shrink from startSize to half of it, so the view stays square:
        // with startSize 400, f = 0.5 gives 300 and f = 1 gives 200.
        layoutParams.width = (int) (startSize - ((valueAnimator.getAnimatedFraction() * startSize) / 2.0f));
        layoutParams.height = (int) (startSize - ((valueAnimator.getAnimatedFraction() * startSize) / 2.0f));
        fCResultActivity.binding.resultAnimation.setLayoutParams(layoutParams);
    }
}
