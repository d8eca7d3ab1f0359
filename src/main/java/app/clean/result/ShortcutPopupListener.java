/*
 * Handles a click on the shortcut popup. It records a "shortcut_popup_click" statistic with the
 * activity's source and the type name at the view model's retryCount, then dismisses the shortcut
 * dialog. PermissionSettingsClickListener also dismisses that dialog after opening its permission
 * screen.
 */
package app.clean.result;

import android.view.View;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.Objects;

public final class ShortcutPopupListener implements View.OnClickListener {
    public final FCResultActivity activity;

    public ShortcutPopupListener(FCResultActivity fCResultActivity) {
        this.activity = fCResultActivity;
    }

    @Override
    public final void onClick(View view) {
        FCResultActivity fCResultActivity = this.activity;
        Objects.requireNonNull(fCResultActivity);
        StatisticsTracker.getInstance().sendStatistics("whatsapp", "shortcut_popup_click", fCResultActivity.fromSource, CleanTypeNames.typeNames.get(fCResultActivity.viewModel.retryCount));
        fCResultActivity.shortcutDialog.dismiss();
    }
}
