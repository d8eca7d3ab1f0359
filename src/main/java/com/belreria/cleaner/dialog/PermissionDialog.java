/*
 * Builds a non-cancelable dialog on the dialog_permission layout. Its texts and click listeners
 * are public fields the caller sets before showing it, and initViews copies them into the binding.
 * Key events go to PermissionDialogKeyListener.
 */
package com.belreria.cleaner.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.InfoBaseBinding;
import app.dialogs.PermissionDialogKeyListener;

import com.easycleaner.cleaner.R;

public class PermissionDialog extends BaseDialog<InfoBaseBinding> {

    public String messageText;
    public String positiveText;
    public String titleText;
    public String negativeText;

    public View.OnClickListener confirmClickListener;
    public View.OnClickListener cancelClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setOnKeyListener(new PermissionDialogKeyListener(this));
        // The title goes to detailText, which is also where the confirm listener is attached, and
        // the cancel listener goes on iconView. A null listener leaves its view without one.
        binding.detailText.setText(titleText);
        binding.secondaryText.setText(messageText);
        binding.primaryText.setText(positiveText);
        if (confirmClickListener != null) {
            binding.detailText.setOnClickListener(confirmClickListener);
        }
        if (cancelClickListener != null) {
            binding.iconView.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
