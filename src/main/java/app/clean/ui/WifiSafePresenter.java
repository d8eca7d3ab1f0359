/*
 * Runs the Wi-Fi safety check screen. The constructor registers a WifiStateReceiver and creates a
 * WifiDetector that points back at the presenter. Only when the view model says Wi-Fi is enabled
 * does it play the scan animation, queue seven detectors and post a RefreshRunnable to the
 * detector's main handler. The receiver keeps the view model in step with connect and disconnect
 * events and restarts the screen on reconnection. release removes the receiver, then detaches and
 * stops the detector.
 */
package app.clean.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import app.clean.viewmodel.WifiSwitchViewModel;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.ui.binding.ScanFragmentBaseBinding;
import app.wifi.WifiDetector;
import app.wifi.RefreshRunnable;
import app.wifi.detect.ArpDetector;
import app.wifi.detect.DnsDetector;
import app.wifi.detect.InternetConnectionDetector;
import app.wifi.detect.PortalDetector;
import app.wifi.detect.SslStripDetector;
import app.wifi.detect.WifiConnectedDetector;
import app.wifi.detect.WifiEncryptionDetector;

import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;

/**
 * WifiSafePresenter是检测wifi安全的侦探，
 * 跟wifi安全相关的逻辑控制入口
 */
public class WifiSafePresenter extends BaseController<FC6WifiSafeActivity> {
    /**
     * The constructor creates this before any early return, so release can dereference it without
     * a null check.
     */
    public WifiDetector scanner;
    public boolean connected = false;
    public WifiStateReceiver wifiReceiver;
    public WifiSwitchViewModel wifiViewModel;

    public WifiSafePresenter(FC6WifiSafeActivity activity, WifiSwitchViewModel wifiViewModel) {
        super(activity);
        this.wifiViewModel = wifiViewModel;
        //先注册广播接收者，接收系统发送的广播消息
        if (this.wifiReceiver == null) {
            this.wifiReceiver = new WifiStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            if (this.activity != null) {
                this.activity.registerReceiver(this.wifiReceiver, intentFilter);
            }
        }
        //实例化一个检测wifi安全的插件
        this.scanner = new WifiDetector();
        this.scanner.currentScan = this;
        // With Wi-Fi reported off, the presenter stays idle and no scan starts, but the receiver
        // can still change the state later.
        if (!wifiViewModel.getEnabled().getValue()) return;  //检测wifi是否连上了
        super.onStartScan();
        if (!isAttached()) return;
        ((ScanFragmentBaseBinding) this.activity.binding).animation.playAnimation();
        // The detectors are queued in this fixed order, and the whole queue is filled before
        // RefreshRunnable is posted.
        this.scanner.queue.add(new WifiConnectedDetector());
        this.scanner.queue.add(new PortalDetector());
        this.scanner.queue.add(new InternetConnectionDetector());
        this.scanner.queue.add(new SslStripDetector());
        this.scanner.queue.add(new DnsDetector());
        this.scanner.queue.add(new ArpDetector());
        this.scanner.queue.add(new WifiEncryptionDetector());
        //到这可以准备开始检测了
        WifiDetector wifiDetector = this.scanner;
        Handler handler = wifiDetector.mainHandler;
        // A null mainHandler, the state that release leaves, means no refresh is posted.
        if (handler != null) {
            handler.post(new RefreshRunnable(wifiDetector));
        }
    }

    @Override
    public void release() {
        if (this.wifiReceiver != null) {
            if (this.activity != null) {
                this.activity.unregisterReceiver(this.wifiReceiver);
            }
        }
        // Clearing currentScan and mainHandler detaches the detector from this presenter.
        // quitSafely lets worker messages that are already due run before the looper stops, and
        // drops later ones.
        WifiDetector wifiDetector = this.scanner;
        wifiDetector.currentScan = null;
        wifiDetector.mainHandler = null;
        Handler workerHandler = wifiDetector.workerHandler;
        if (workerHandler != null) {
            workerHandler.getLooper().quitSafely();
            wifiDetector.workerHandler = null;
        }
        if (this.activity != null && this.activity.adapter != null) {
            this.activity.adapter.release();
        }
    }

    /**
     * Only NETWORK_STATE_CHANGED_ACTION is handled. The registered WIFI_STATE_CHANGED_ACTION
     * broadcasts reach onReceive but change nothing.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        public WifiStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) { //Wifi status change broadcast
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (wifiViewModel == null) {
                    return;
                }
                // Only DISCONNECTED and CONNECTED matter, and each acts only on a change.
                // Disconnecting while enabled logs a statistic and sets the value to false;
                // connecting while disabled logs, sets it to true and restarts the activity.
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (wifiViewModel.getEnabled().getValue()) {
                        StatisticsTracker.getInstance().sendStatistics(activity.getFuncName(), "no_wifi_connection_show", activity.fromSource, PopupReporter.getPopupName(activity.resultFuncCode));
                        wifiViewModel.getEnabled().setValue(false);
                    }
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    if (!wifiViewModel.getEnabled().getValue()) {
                        StatisticsTracker.getInstance().sendStatistics(activity.getFuncName(), "no_wifi_connection_change",  activity.fromSource, PopupReporter.getPopupName(activity.resultFuncCode));
                        wifiViewModel.getEnabled().setValue(true);
                        // A fresh FC6WifiSafeActivity is started and this one is finished, so the
                        // screen reopens with Wi-Fi marked enabled.
                        FC6WifiSafeActivity.start(activity, "from_main_icon", 0);
                        activity.finish();
                    }
                }
            }
        }
    }
}
