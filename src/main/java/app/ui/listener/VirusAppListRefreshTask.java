/*
 * Replaces the activity adapter's data with the given list and redraws the whole list;
 * notifyDataSetChanged touches views, so run this on the main thread.
 */
package app.ui.listener;

import com.belreria.cleaner.function.ui.FC11VirusAppListActivity;

import java.util.List;

/**
 * 刷新 FC11VirusAppListActivity 列表的任务
 */
public final class VirusAppListRefreshTask implements Runnable {
    public final FC11VirusAppListActivity activity;
    public final List apps;

    public VirusAppListRefreshTask(FC11VirusAppListActivity fC11VirusAppListActivity, List list) {
        this.activity = fC11VirusAppListActivity;
        this.apps = list;
    }

    @Override
    public final void run() {
        activity.adapter.setData(apps);
        activity.adapter.notifyDataSetChanged();
    }
}
