/*
 * Click listener that asks the owning PermissionBaseActivity to open the app settings, passing the
 * fixed code 1011 on every click.
 */
package app.ui.listener;

import android.view.View;

public final class ActivityCodeClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public ActivityCodeClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.openAppSettings(1011);
    }
}
