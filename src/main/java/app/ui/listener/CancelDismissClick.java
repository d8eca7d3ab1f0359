/*
 * Click listener that dismisses the owning activity's permission dialog and then finishes the
 * activity. permissionDialog must be non-null when the click arrives.
 */
package app.ui.listener;

import android.view.View;

public final class CancelDismissClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public CancelDismissClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final PermissionBaseActivity owner = this.owner;
        owner.permissionDialog.dismiss();
        owner.finish();
    }
}
