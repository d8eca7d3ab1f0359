/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * PermissionBaseActivity's location permission request.
 */
package app.ui.listener;

import android.view.View;

public final class ActivityActionClick implements View.OnClickListener {
    public final PermissionBaseActivity owner;

    public ActivityActionClick(final PermissionBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        this.owner.requestLocationPermission();
    }
}
