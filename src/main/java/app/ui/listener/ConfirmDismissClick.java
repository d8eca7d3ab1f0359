/*
 * Click listener that first dismisses the owner's permission dialog and then finishes the owning
 * activity. It relies on permissionDialog being set before the click.
 */
package app.ui.listener;

import android.view.View;

public final class ConfirmDismissClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public ConfirmDismissClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final PermissionBaseActivity owner = this.owner;
        owner.permissionDialog.dismiss();
        owner.finish();
    }
}
