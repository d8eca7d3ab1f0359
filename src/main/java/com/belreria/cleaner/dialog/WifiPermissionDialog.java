/*
 * Builds a dialog on the dialog_wifi_permission layout, with two optional click listeners that the
 * caller sets beforehand. Its window is resized and dimmed once the view is created, and initViews
 * attaches the listeners.
 */
package com.belreria.cleaner.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util4.AppUtils;
import app.ui.binding.DialogBindingBase;

import com.easycleaner.cleaner.R;

public class WifiPermissionDialog extends BaseDialog<DialogBindingBase> {

    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog by 0.8.
        params.dimAmount = 0.8f;

        final Resources metrics = getContext().getResources();
        DisplayMetrics dm = metrics.getDisplayMetrics();
        // Falls back to a screen width of 0 when display metrics are unavailable.
        int screenWidth = dm != null ? dm.widthPixels : 0;

        // The width leaves 60 dp in total across the screen, while the height is a fixed 412 dp.
        params.width = screenWidth - AppUtils.dipToPx(getContext(), 60f);
        params.height = AppUtils.dipToPx(getContext(), 412f);
        params.gravity = Gravity.CENTER;
        // A transparent window background lets the layout's own background show instead of the
        // theme's.
        window.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        // Applies the edited parameters so the window takes the new size, gravity and dim.
        window.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wifi_permission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // leftClickListener goes on actionButton and rightClickListener on closeIcon; a null
        // listener leaves its view without one.
        if (leftClickListener != null) {
            binding.actionButton.setOnClickListener(leftClickListener);
        }
        if (rightClickListener != null) {
            binding.closeIcon.setOnClickListener(rightClickListener);
        }
    }
}
