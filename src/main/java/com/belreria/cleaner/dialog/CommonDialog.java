/*
 * Shows the dialog_common layout driven by one DialogParams object. The object is bound to the
 * layout as the file item, and its optional listeners are attached to the buttons, the close image
 * and the dialog's key events.
 */
package com.belreria.cleaner.dialog;

import android.os.Bundle;

import app.ui.binding.AbstractFileDialogBinding;
import app.dialogs.DialogParams;

import com.easycleaner.cleaner.R;

public class CommonDialog extends BaseDialog<AbstractFileDialogBinding> {

    public DialogParams config;


    public CommonDialog() {
    }

    /**
     * The config lives only in this field, so a dialog the framework rebuilds through the empty
     * constructor has none.
     */
    public CommonDialog(DialogParams config) {
        this.config = config;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Without a config, as after such a rebuild, the dialog closes itself at once.
        if (config == null) {
            dismiss();
            return;
        }

        binding.setFileItem(config);
        // positiveListener goes to cancelButton and negativeListener to tagButton; a null listener
        // leaves that view without a click handler.
        if (config.positiveListener != null) {
            binding.cancelButton.setOnClickListener(config.positiveListener);
        }
        if (config.negativeListener != null) {
            binding.tagButton.setOnClickListener(config.negativeListener);
        }
        if (config.closeListener != null) {
            binding.closeImage.setOnClickListener(config.closeListener);
        }
        if (config.keyListener != null) {
            getDialog().setOnKeyListener(config.keyListener);
        }

        // Back and outside taps no longer close it; only the configured listeners or keyListener
        // can.
        setCancelable(false);
    }


}
