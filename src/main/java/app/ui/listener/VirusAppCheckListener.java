/*
 * Keeps the activity's whiteList in step with the checkboxes: a check adds the package once, an
 * uncheck removes it. The add button is enabled only while at least one package is selected.
 */
package app.ui.listener;

import app.cleaner.listener.ActionCallback;

import com.belreria.cleaner.function.ui.FC11VirusAppListActivity;

/**
 * FC11VirusAppListActivity中已检测app列表checkbox 监听：更新复选框本地缓存变量、更新button状态
 */
public final class VirusAppCheckListener implements ActionCallback {
    public final FC11VirusAppListActivity activity;

    public VirusAppCheckListener(FC11VirusAppListActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onFinish(boolean b, String str) {
        if (b) {
            if (!activity.whiteList.contains(str)) {
                activity.whiteList.add(str);
            }
        } else {
            activity.whiteList.remove(str);
        }
        activity.binding.riskAppListAdd.setEnabled(
                activity.whiteList.size() > 0);
    }
}
