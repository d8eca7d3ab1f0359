/*
 * Click listener that asks the owning PermissionBaseActivity to request storage permission again
 * on any click.
 */
package app.ui.listener;

import android.view.View;

public final class RefreshClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public RefreshClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.requestStoragePermission();
    }
}
