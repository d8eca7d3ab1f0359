/*
 * Runnable that opens the permission guide page over PermissionTransitionActivity. It passes the
 * notification-access hint text as the "KEY_PERMISSION_HINT" extra.
 */
package permission.transition;

import android.content.Intent;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.permission.PermissionGuidePageActivity;
import com.belreria.cleaner.function.permission.PermissionTransitionActivity;

public class ShowNotificationGuideTask implements Runnable {
    public final PermissionTransitionActivity activity;

    public ShowNotificationGuideTask(PermissionTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The hint is resolved from the activity's resources when the task runs, so it follows the
        // current locale.
        String hintString = activity.getString(R.string.txt_hint_guide_notification);
        Intent intent = new Intent(activity, PermissionGuidePageActivity.class);
        intent.putExtra("KEY_PERMISSION_HINT", hintString);
        activity.startActivity(intent);
    }
}
