/*
 * Handles the rating dialog's submit button. Any rating below five opens FeedbackActivity. A full
 * five records the submit event, stores the already-scored flag and opens this app's store page.
 * The dialog is dismissed in both cases.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.statistics.StatisticsTracker;
import app.util3.PrefsHelper;
import app.util4.AppUtils;

import com.belreria.cleaner.dialog.FiveStarDialog;
import com.belreria.cleaner.function.ui.FeedbackActivity;

public final class FiveStarDialogClickListener implements View.OnClickListener {
    public final FiveStarDialog dialog;

    public FiveStarDialogClickListener(FiveStarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Fewer than five stars leads to feedback, five stars to the store
        if (dialog.binding.starBar.getRating() < 5) {
            StatisticsTracker.getInstance().recordEvent("rate", "rate_popup_feedback_click");
            Context context = dialog.getContext();
            context.startActivity(new Intent(context, FeedbackActivity.class));
        } else {
            StatisticsTracker.getInstance().recordEvent("rate", "rate_popup_submit_click");
            // The flag is stored only on the five-star path, so a feedback visit leaves it unset.
            PrefsHelper.putBoolean("user_already_scored", true, null);
            AppUtils.openInPlayStore(dialog.getContext(), dialog.getContext().getPackageName(), "google");
        }
        dialog.dismiss();
    }
}
