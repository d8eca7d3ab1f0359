/*
 * Main-thread step that ends a Wi-Fi scan. It marks the presenter connected, then with no risky
 * item lets the presenter show its own result. With a risky item it opens the result activity with
 * that item, the function code and the source, may show an interstitial, and finishes the scan
 * screen. Nothing happens when no presenter is set, and only the flag is set when the presenter is
 * detached.
 */
package app.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.manager.AdManager;
import app.clean.ui.WifiSafePresenter;
import app.feedback.PopupReporter;
import app.ui.listener.ScanResultBaseActivity;

import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;
import com.belreria.cleaner.function.ui.FC6WifiSafeResultActivity;

import java.util.ArrayList;

public final class ShowResultRunnable implements Runnable {
    public final WifiDetector detector;
    public final WifiItem item;

    public ShowResultRunnable(WifiDetector wifiDetector, WifiItem wifiItem) {
        this.detector = wifiDetector;
        this.item = wifiItem;
    }

    @Override
    public final void run() {
        WifiDetector wifiDetector = this.detector;
        WifiItem wifiItem = this.item;
        WifiSafePresenter wifiSafePresenter = wifiDetector.currentScan;
        if (wifiSafePresenter != null) {
            // Set before the attach check, so it applies even when the screen is gone.
            wifiSafePresenter.connected = true;
            if (wifiSafePresenter.isAttached()) {
                if (wifiItem == null) {
                    // A null item comes from QueueDrainRunnable finding the queue empty, meaning
                    // no task stopped the scan.
                    wifiSafePresenter.showResult(false, 0L);
                } else {
                    ArrayList results = new ArrayList<>();
                    results.add(wifiItem);
                    Context context = wifiSafePresenter.activity;
                    // The cast assumes the presenter's activity is an FC6WifiSafeActivity; any
                    // other type throws ClassCastException here.
                    FC6WifiSafeActivity activity = (FC6WifiSafeActivity) context;
                    String source = activity.fromSource;
                    int funcCode = activity.resultFuncCode;
                    int defaultFuncCode = FC6WifiSafeResultActivity.defaultFuncCode;
                    Intent intent = new Intent(context, FC6WifiSafeResultActivity.class);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("key_result_page_func_code", funcCode);
                    intent.putExtra("INTENT_KEY_RESULT", results);
                    intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
                    context.startActivity(intent);
                    // The interstitial is shown only with a non-empty ad id while the scan screen is resumed.
                    // It is requested on the scan activity before that activity finishes.
                    if (!TextUtils.isEmpty(wifiSafePresenter.activity.getScanResultAdId()) && wifiSafePresenter.activity.isResumed) {
                        AdManager instance = AdManager.getInstance();
                        ScanResultBaseActivity scanResultBaseActivity = wifiSafePresenter.activity;
                        instance.showInsertAdChecked(scanResultBaseActivity, ((FC6WifiSafeActivity) scanResultBaseActivity).getScanResultAdId(), "");
                    }
                    wifiSafePresenter.activity.finish();
                }
            }
        }
    }
}
