/*
 * Base for data-bound dialog fragments. The layout from getLayoutId is inflated into binding, and
 * onViewCreated then calls initViews and restyles the dialog window. The window gets a 0.8 dim, a
 * transparent background, centred placement and content height. Its width is the screen width
 * minus AppUtils.dipToPx for 60. Subclasses set up their views in initViews and can rely on
 * binding being ready there.
 */
package com.belreria.cleaner.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.util4.AppUtils;

public abstract class BaseDialog<BINDING extends ViewDataBinding> extends DialogFragment {

    public BINDING binding;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Subclass setup runs before the window is styled, so window attributes set in initViews
        // are overwritten below.
        initViews(savedInstanceState);

        final float ALPHA = 0.8f;
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        params.dimAmount = ALPHA;

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Null metrics count as 0 width. On a 1080 px screen where 60 dp is 180 px, the dialog is
        // 900 px wide.
        int scrollWidth = (displayMetrics != null ? displayMetrics.widthPixels : 0) - AppUtils.dipToPx(getContext(), 60.0F);
        params.width = scrollWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

}
