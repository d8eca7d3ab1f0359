/*
 * Same success behaviour as FinishTransitionCallback: it brings PermissionTransitionActivity to
 * the front through the same flags, reports RESULT_OK and finishes it. onTimeout is left empty.
 */
package permission.transition;

import android.app.Activity;
import android.content.Intent;

import com.belreria.cleaner.function.permission.PermissionTransitionActivity;

public class FinishTransitionListener implements ResultCallback {
    public final PermissionTransitionActivity activity;

    public FinishTransitionListener(PermissionTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        Intent intent = new Intent();
        intent.setClass(activity, PermissionTransitionActivity.class);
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
