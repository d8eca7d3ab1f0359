/*
 * Permission-poll callback that, on success, brings PermissionTransitionActivity back to the
 * front, marks it RESULT_OK and finishes it. A timeout does nothing.
 */
package permission.transition;

import android.app.Activity;
import android.content.Intent;

import com.belreria.cleaner.function.permission.PermissionTransitionActivity;

public class FinishTransitionCallback implements ResultCallback {
    public final PermissionTransitionActivity activity;

    public FinishTransitionCallback(PermissionTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        final Intent intent = new Intent();
        intent.setClass(activity, PermissionTransitionActivity.class);
        // With SINGLE_TOP plus CLEAR_TOP, an existing instance in the task has the screens above
        // it cleared and gets this intent instead of a new copy being made. setResult must come
        // before finish for the caller to receive OK.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTimeout() {
    }
}
