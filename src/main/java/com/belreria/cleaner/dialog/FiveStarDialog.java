/*
 * Rating dialog that blocks outside-tap dismissal and installs the caller's key listener. It hooks
 * the star bar and the feedback/submit button to helper listeners and logs a rate_popup_show event
 * each time its views are set up.
 */
package com.belreria.cleaner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.binding.FiveStarDialogBaseBinding;
import app.dialogs.FiveStarDialogClickListener;
import app.statistics.StatisticsTracker;

import com.easycleaner.cleaner.R;

public class FiveStarDialog extends BaseDialog<FiveStarDialogBaseBinding> {

    /**
     * Must be assigned before showing, since initViews reads it once; a null value is passed
     * straight to setOnKeyListener.
     */
    public DialogInterface.OnKeyListener keyListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_five_star;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);

        // The handler keeps a reference to this dialog so the star bar's callbacks can reach it.
        binding.starBar.setListener(new FiveStarDialogHandler(this));
        binding.btnFeedbackOrSubmit.setOnClickListener(new FiveStarDialogClickListener(this));

        StatisticsTracker.getInstance().recordEvent("rate", "rate_popup_show");
    }

    /** Rating listener through which the star bar relabels this dialog's button. */
    public static final class FiveStarDialogHandler implements FiveStarView.RatingListener {
        public final FiveStarDialog owner;

        public FiveStarDialogHandler(FiveStarDialog owner) {
            this.owner = owner;
        }
    }
}
