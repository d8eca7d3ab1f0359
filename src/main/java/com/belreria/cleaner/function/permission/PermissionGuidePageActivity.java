/*
 * Shows a hint passed in the KEY_HINT extra in statusText, and the activity's onClick leaves the
 * page.
 */
package com.belreria.cleaner.function.permission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util3.AppUtils;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.SwitchItemBindingBase;

import com.easycleaner.cleaner.R;

public class PermissionGuidePageActivity extends ActivityHolder<SwitchItemBindingBase> implements View.OnClickListener {

    public static final String KEY_HINT   = "KEY_PERMISSION_HINT";
    public static final int    DEFAULT_FLAG = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(true, false, ContextCompat.getColor(AppUtils.appContext, R.color.color_b3000000), 0);
        String hintString = getIntent().getStringExtra(KEY_HINT);
        // A missing or empty hint is shown as an empty string.
        if (getIntent() == null || TextUtils.isEmpty(hintString)) {
            hintString = "";
        }
        binding.statusText.setText(hintString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_guide;
    }

    @Override
    public int getStatusBarMode() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this activity as its click listener closes the page the way Back
        // does.
        onBackPressed();
    }
}
