package app.ui.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyConsumeListener implements DialogInterface.OnKeyListener {
    /**
     * A single shared, stateless instance that can serve every dialog that must ignore key
     * presses.
     */
    public static final KeyConsumeListener INSTANCE;

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int n, final KeyEvent keyEvent) {
        final String[] permissions = PermissionBaseActivity.STORAGE_PERMISSIONS;
        // Consumes every key, so the dialog cannot be closed with back.
        return true;
    }

    static {
        INSTANCE = new KeyConsumeListener();
    }
}
