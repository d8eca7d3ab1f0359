/*
 * Click listener that dismisses the owner's permissionDialog and then finishes the
 * PermissionBaseActivity. The dialog field must already hold a dialog when clicked.
 */
package app.ui.listener;

import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public DialogDismissClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final PermissionBaseActivity owner = this.owner;
        owner.permissionDialog.dismiss();
        owner.finish();
    }
}
