/*
 * Shows the Wi-Fi safety results for function code 6, listing the risk items from the launching
 * intent's INTENT_KEY_RESULT extra with one row per risk level. A WifiStateReceiver is registered
 * once after permissions are granted. When the device connects to a network other than
 * lastNetworkId while resumed, it calls showCleanResult(false, 1L). onResume runs the same
 * comparison to catch changes that happened while paused. The receiver is unregistered in
 * onDestroy.
 */
package com.belreria.cleaner.function.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.statistics.StatisticsTracker;
import app.util4.AppUtils;
import app.util4.FileUtil;
import app.widget.tree.LinearDividerDecoration;
import app.ui.binding.CleanResultBaseBinding;
import app.wifi.WifiItem;
import app.wifi.WifiRiskItem;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.WifiSafeResultPresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.clean.video.WifiSafeResultAdapter;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FC6WifiSafeResultActivity extends ScanResultBaseActivity {
    public static final int defaultFuncCode = 0;
    public WifiSafeResultAdapter adapter;
    /**
     * Network id recorded when the results were shown; it stays -1 until onPermissionsGranted
     * reads it.
     */
    public int lastNetworkId = -1;
    /**
     * True between onResume and onPause; the receiver acts only while it is set.
     */
    public boolean resumed;
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // WIFI_STATE_CHANGED is also registered but fails this check, so only network state
            // changes reach the connection test.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    int networkId = FileUtil.getNetworkId(FC6WifiSafeResultActivity.this);
                    // Reacts only to a connection to a different network. lastNetworkId is updated
                    // only while resumed, so a change seen while paused is left for onResume.
                    if (lastNetworkId != networkId && !isFinishing()) {
                        if (resumed) {
                            showCleanResult(false, 1L);
                            lastNetworkId = networkId;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        StatisticsTracker.getInstance().sendStatistics(getFuncName(),"scan_result_problem_show",fromSource,PopupReporter.getPopupName(resultFuncCode));
        ((CleanResultBaseBinding) binding).setResult((WifiSafeResultPresenter) worker);
        adapter = new WifiSafeResultAdapter(new ArrayList<>(), this);
        ((CleanResultBaseBinding) binding).list.addItemDecoration(new LinearDividerDecoration(this, 0,
                AppUtils.dipToPx(getApplicationContext(), 12.0F), getResources().getColor(R.color.color_1876FF), 0));
        ((CleanResultBaseBinding) binding).list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ((CleanResultBaseBinding) binding).list.setAdapter(adapter);
        ArrayList<WifiItem> items = getIntent().getParcelableArrayListExtra("INTENT_KEY_RESULT");
        if (items != null) {
            // Items are keyed by risk level, so a later item replaces an earlier one of the same
            // level. For example, three items at two levels give two rows, the last item of each
            // level. HashMap value order is unspecified, so row order need not follow intent
            // order.
            HashMap<WifiRiskItem.WifiRiskLevel, WifiItem> hash = new HashMap<>();
            for (WifiItem obj : items) {
                hash.put(obj.getRiskLevel(), obj);
            }

            for (WifiItem item : hash.values()) {
                // Each row is appended at the current end and announced as a one-item insert at
                // that position. A statistics event then records its name.
                int size = adapter.items.size();
                adapter.items.add(item);
                adapter.notifyItemRangeInserted(size, 1);
                StatisticsTracker.getInstance().recordEventWithExtra(getFuncName(),"scan_result_problem",item.getName());
            }
        }

        // The baseline is read after the list is built; the receiver and onResume compare against
        // it.
        lastNetworkId = FileUtil.getNetworkId(this);
        // The null check keeps a repeated grant from registering a second receiver.
        if (wifiReceiver == null) {
            wifiReceiver = new WifiStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            this.registerReceiver(wifiReceiver, filter);
        }
    }

    /**
     * Null until the first grant; onDestroy unregisters only when it is set.
     */
    public BroadcastReceiver wifiReceiver;

    @Override
    public BaseController createWorker() {
        return new WifiSafeResultPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc6_wifi_safe_result;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc6_wifi_safe;
    }

    @Override
    public ScanProgressViewModel createModel() {
        return null;
    }

    @Override
    public boolean isNotificationCleanAnim() {return true;}

    @Override
    public int getFuncCode() {
        return 6;
    }


    @Override
    public void onBackPressed() {
        // Back is logged and MainActivity is opened with from_back_page before the base handles
        // back.
        StatisticsTracker.getInstance().sendStatistics(getFuncName(),"scan_result_back_click",fromSource,PopupReporter.getPopupName(resultFuncCode));
        Intent  intent = MainActivity.createIntent(this,"from_back_page");
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy; it is skipped when no receiver was ever registered.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        int id = FileUtil.getNetworkId(this);
        // A valid id, not -1, that differs from the baseline calls showCleanResult(false, 1L).
        // lastNetworkId is left unchanged here.
        if (id != -1 && lastNetworkId != id) {
            showCleanResult(false, 1L);
        }
    }
}
