/*
 * Builds a float ValueAnimator whose duration is a random 2000–2999 ms and whose value runs from 0
 * to that duration.
 */
package c.j.b.s.trash.animation;

import android.animation.ValueAnimator;

import java.util.Random;

public class PrivacyScanAnimator {

    public int duration = 0;

    public ValueAnimator animator;

    public PrivacyScanAnimator() {
        duration = 2000 + new Random().nextInt(1000);
        animator = ValueAnimator.ofFloat(0, duration);
        animator.setDuration(duration);
    }
}
