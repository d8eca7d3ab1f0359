/*
 * Runnable that opens the permission guide page over PermissionTransitionActivity with the
 * storage-permission hint. The hint is sent in the "KEY_PERMISSION_HINT" extra that the guide page
 * reads.
 */
package permission.transition;

import android.content.Intent;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.permission.PermissionGuidePageActivity;
import com.belreria.cleaner.function.permission.PermissionTransitionActivity;

public class ShowStorageGuideTask implements Runnable {
    public final PermissionTransitionActivity activity;

    public ShowStorageGuideTask(PermissionTransitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resolved when run, not when the task is created.
        String hint = activity.getString(R.string.txt_hint_guide_storage_permission);
        Intent intent2 = new Intent(activity, PermissionGuidePageActivity.class);
        intent2.putExtra("KEY_PERMISSION_HINT", hint);
        activity.startActivity(intent2);
    }
}
