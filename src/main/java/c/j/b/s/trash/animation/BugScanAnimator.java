/*
 * Builds a float ValueAnimator that runs from 0 up to its own duration, a random 2000–2999 ms.
 */
package c.j.b.s.trash.animation;

import android.animation.ValueAnimator;

import java.util.Random;

public class BugScanAnimator {

    public int duration = 0;

    public ValueAnimator animator;

    public BugScanAnimator() {
        duration = 2000 + new Random().nextInt(1000);
        animator = ValueAnimator.ofFloat(0, duration);
        animator.setDuration(duration);
    }
}
