/*
 * Whitelist screen: loads the whitelisted apps on a background thread through WhitelistAppsLoader
 * and shows them with a delete callback per entry. showList and showEmptyView switch between the
 * list and the empty layout, and the add button opens FC11VirusAppListActivity. The list is
 * reloaded after that screen returns RESULT_OK for request 1002.
 */
package com.belreria.cleaner.function.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.RiskWhitelistBinding;
import app.cleaner.model.CleanTypeNames;
import app.ui.listener.WhitelistAppsLoader;
import app.ui.listener.WhitelistDeleteCallback;
import app.clean.video.VirusWhiteListAdapter;
import app.statistics.StatisticsTracker;
import app.util4.AppInfo;
import app.util4.ThreadUtil;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FC11VirusWhitelistActivity extends ActivityHolder<RiskWhitelistBinding> {
    /**
     * Cleared before each reload; the adapter is refreshed right after so it drops stale entries.
     */
    public List<AppInfo> whitelistItems = new ArrayList<>();
    public VirusWhiteListAdapter whitelistAdapter;
    public int funcCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_whitelist;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_virus_whitelist;
    }

    @Override
    public void initViews(Bundle bundle) {

        funcCode = getIntent().getIntExtra("key_result_page_func_code", 0);
        StatisticsTracker.getInstance().sendStatistics("virus_scan", "whitelist_show", fromSource, CleanTypeNames.typeNames.get(funcCode));

        // Starts with an empty list; entries arrive later from WhitelistAppsLoader.
        whitelistAdapter = new VirusWhiteListAdapter(new ArrayList<>(), getApplicationContext(), new WhitelistDeleteCallback(this));
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(whitelistAdapter);
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTracker.getInstance().sendStatistics("virus_scan", "whitelist_add_click", fromSource, CleanTypeNames.typeNames.get(funcCode));
                String source = fromSource;
                int funcCode1 = funcCode;
                Intent intent = new Intent(FC11VirusWhitelistActivity.this, FC11VirusAppListActivity.class);
                intent.putExtra("key_result_page_func_code", funcCode1);
                intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
                // The same request code, 1002, is checked in onActivityResult to trigger a reload.
                FC11VirusWhitelistActivity.this.startActivityForResult(intent, 1002);
            }
        });

        // Clearing and refreshing first empties the screen before the background load fills it
        // again.
        whitelistItems.clear();
        whitelistAdapter.refresh();
        List<AppInfo> infos = new ArrayList<>();
        // WhitelistAppsLoader gets this activity and a new empty list to fill on a ThreadUtil
        // thread.
        ThreadUtil.execute(new WhitelistAppsLoader(this, infos));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the app picker reloads the list; a cancelled pick leaves it as it
        // was.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1002) {
                whitelistItems.clear();
                whitelistAdapter.refresh();
                List<AppInfo> infos = new ArrayList<>();
                ThreadUtil.execute(new WhitelistAppsLoader(this, infos));

            }

        }
    }

    /**
     * Each of the two methods shows one of the list and the empty layout and hides the other.
     */
    public final void showList() {
        binding.list.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        binding.list.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }
}
