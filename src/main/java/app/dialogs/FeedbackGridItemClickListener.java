/*
 * Handles a tap in the feedback app grid. It reads the tapped AppItem from the grid's own adapter
 * and sends feedback through FeedbackSender with an empty text. It then dismisses the activity's
 * chooserDialog if one is set and finishes the activity.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.cleaner.model.AppItem;
import app.feedback.FeedbackSender;

import com.belreria.cleaner.function.ui.FeedbackActivity;

/**
 * 邮箱点击监听事件
 */
public class FeedbackGridItemClickListener implements AdapterView.OnItemClickListener {

    public final FeedbackDialog feedbackDialog;

    public FeedbackGridItemClickListener(FeedbackDialog feedbackDialog) {
        this.feedbackDialog = feedbackDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem appInfo = (AppItem) parent.getAdapter().getItem(position);
        FeedbackDialog.FeedbackListener listener = feedbackDialog.listener;
        if (listener != null) {
            // Nothing happens while the dialog's listener is null, and a set listener must be a
            // FeedbackActivity for this cast to succeed.
            FeedbackActivity activity = (FeedbackActivity) listener;
            FeedbackSender.getInstance().sendFeedback(appInfo, "");
            Dialog dialog = activity.chooserDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.finish();
        }
    }
}
