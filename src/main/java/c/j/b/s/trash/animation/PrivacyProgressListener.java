/*
 * Forwards every animation frame to a scan listener as progress, sending the animated float value
 * truncated to an int along with a null second argument.
 */
package c.j.b.s.trash.animation;

import android.animation.ValueAnimator;

import app.cleaner.listener.ScanListener;

public final class PrivacyProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScanListener owner;

    public PrivacyProgressListener(ScanListener ownerActivity) {
        owner = ownerActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float-valued animator; with a 2500 ms scan animator the reported
        // value climbs from 0 to 2500, not to 100.
        final float progress = (float) animation.getAnimatedValue();

        if (owner != null) {
            owner.onProgress((int) progress, null);
        }
    }


}
