/*
 * Waits for the clear animation to end, then shows the big-file result with the success flag it
 * was given.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.log.Logger;

public class ClearAnimListener extends AnimatorListenerAdapter {
    public final boolean isSuccess;
    public final BigFileClearCallback owner;

    public ClearAnimListener(BigFileClearCallback owner, boolean isSuccess) {
        this.owner = owner;
        this.isSuccess = isSuccess;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Logger.infoWithTag("FC8BigFile", "onClearFinish");
        // The selected size is read again when the animation ends, so it reflects the presenter's
        // trashCategory as it is at that moment.
        owner.presenter.showResult(isSuccess, owner.presenter.getSelectedSize());
    }
}
