/*
 * Reads a type extra that picks one of two texts, then shows that text's title and renders its
 * HTML string resource in a WebView.
 */
package com.belreria.cleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.PolicyBinding;

import com.easycleaner.cleaner.R;

/**
 * Shows the privacy policy or the terms of use, as the splash's links ask.
 */
public class PoliciesAndTermsActivity extends ActivityHolder<PolicyBinding> {

    public static final int TYPE_PRIVACY_POLICY = 0;
    public static final int TYPE_TERMS_OF_USE = 1;

    /**
     * The extra key is the one initViews reads; type is meant to be TYPE_PRIVACY_POLICY or
     * TYPE_TERMS_OF_USE.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, PoliciesAndTermsActivity.class);
        intent.putExtra("key_policy_type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policies_and_terms;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Only TYPE_TERMS_OF_USE selects the terms; a missing extra or any other value, such as 5,
        // falls back to the privacy policy.
        boolean terms = getIntent().getIntExtra("key_policy_type", TYPE_PRIVACY_POLICY) == TYPE_TERMS_OF_USE;
        binding.titleText.setText(terms ? R.string.txt_layout_terms_of_use : R.string.txt_layout_privacy_policy);
        // The content is HTML from a string resource, loaded as UTF-8 with no base URL and no
        // history URL.
        binding.webView.loadDataWithBaseURL(null,
                getString(terms ? R.string.txt_terms_of_use_content : R.string.txt_privacy_policy_content),
                "text/html", "utf-8", null);
    }
}
