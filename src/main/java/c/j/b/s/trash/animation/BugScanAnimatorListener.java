/*
 * Drives a scan listener from an animator's lifecycle. The start of the animation is reported as
 * the scan start, and its end as a finished scan. That finished scan always comes with an empty
 * item list.
 */
package c.j.b.s.trash.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.log.Logger;
import app.cleaner.listener.ScanListener;

import java.util.Collections;

public class BugScanAnimatorListener extends AnimatorListenerAdapter {

    public final ScanListener callback;


    public BugScanAnimatorListener(BugScanAnimator animator, ScanListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.info("scan bugs finish");

        if (callback != null) {
            // The item list is always empty, so this scan never reports findings.
            callback.onItems(Collections.emptyList());
        }
    }

}
