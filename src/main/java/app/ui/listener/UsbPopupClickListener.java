package app.ui.listener;

import android.view.View;

import app.statistics.StatisticsTracker;
import app.cleaner.model.CleanTypeNames;
import app.cleaner.model.virus.VirusItem;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * FC11VirusResultActivity 中 USB 弹窗按钮的点击监听
 */
public final class UsbPopupClickListener implements View.OnClickListener {
    public final FC11VirusResultActivity activity;
    public final VirusItem popupHandler;

    public UsbPopupClickListener(FC11VirusResultActivity _activity, VirusItem virusItem) {
        this.activity = _activity;
        this.popupHandler = virusItem;
    }

    /**
     * Logs the click with the page's source and the name of its funcCode, calls uninstall on
     * the item, then dismisses fixDialog.
     */
    @Override
    public final void onClick(View view) {
        StatisticsTracker.getInstance()
                .sendStatistics("virus_scan", "usb_popup_click", activity.fromSource,
                        CleanTypeNames.typeNames.get(activity.funcCode));
        popupHandler.uninstall(activity);
        activity.fixDialog.dismiss();
    }
}
