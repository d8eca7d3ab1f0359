/*
 * Two-button confirmation dialog. The caller fills the text fields and listeners before showing
 * it, and initViews copies the four texts into the layout and attaches its own click and key
 * listeners. Back and outside taps cannot cancel it, and dismissListener is told whenever it
 * closes.
 */
package com.belreria.cleaner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.AbstractButtonsBinding;
import app.dialogs.ConfirmDialogKeyListener;
import app.dialogs.ConfirmDialogNegativeClickListener;
import app.dialogs.ConfirmDialogPositiveClickListener;

import com.easycleaner.cleaner.R;

import java.util.Locale;

public class ConfirmDialog extends BaseDialog<AbstractButtonsBinding> {

    /**
     * Read once in initViews, so later changes do not reach a dialog that is already shown.
     */
    public String message;
    public String title;
    public String cancelText;
    public String confirmText;
    public DialogInterface.OnDismissListener dismissListener;

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setOnKeyListener(new ConfirmDialogKeyListener(this));
        binding.rightButton.setText(confirmText);
        binding.leftButton.setText(cancelText);
        binding.messageText.setText(message);
        binding.titleText.setText(title);
        // Java's Locale reports Indonesian with the legacy code "in", so for that language both
        // buttons use 15 sp text.
        if(TextUtils.equals(Locale.getDefault().getLanguage().trim(), "in")) {
            binding.rightButton.setTextSize(15f);
            binding.leftButton.setTextSize(15f);
        }
        binding.rightButton.setOnClickListener(new ConfirmDialogPositiveClickListener(this));
        binding.leftButton.setOnClickListener(new ConfirmDialogNegativeClickListener(this));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Forwarded after the superclass handles the dismissal; a null listener is skipped.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
