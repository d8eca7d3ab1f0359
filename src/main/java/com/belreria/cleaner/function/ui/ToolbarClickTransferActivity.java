/*
 * On creation, places its window at the top of the screen at full width with no dimming, sends the
 * Intent passed in the KEY_BROADCAST_INTENT extra as a broadcast, and finishes at once.
 */
package com.belreria.cleaner.function.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ToolbarClickTransferActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams  params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = metrics.widthPixels;
          // A dimAmount of 0 keeps the screen behind the activity undimmed while it is briefly
          // shown.
          params.dimAmount = 0.0f;
        getWindow().setAttributes(params);

        Intent intent = getIntent().getParcelableExtra("KEY_BROADCAST_INTENT");
        sendBroadcast(intent);
        finish();
    }
}
