/*
 * Receives clear events from the duplicate-file SDK. When the clear finishes, it lets the cleaning
 * animation run to its end and then shows the presenter's result screen.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qihoo.cleandroid.sdk.i.repeatfileclear.ICallbackRepeatFileClear;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileInfo;

public class ClearCallback implements ICallbackRepeatFileClear {

    public final DuplicateFilePresenter context;

    public ClearCallback(DuplicateFilePresenter context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int total, int progress, RepeatFileInfo item) {

    }

    @Override
    public void onFinished(int clearSize) {
        // The repeat count is set to 1 before the listener is added, so the running animation can
        // end and the listener can fire.
        context.activity.binding.cleaningLayout.animation.setRepeatCount(1);
        context.activity.binding.cleaningLayout.animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The size shown is the selectedSize that onClearClick added up when it built the
                // list to clear. The success flag passed here is false.
                context.showResult(false, context.selectedSize);
            }
        });
    }
}
