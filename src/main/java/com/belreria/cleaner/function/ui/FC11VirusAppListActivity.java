/*
 * Shows apps in a three-column grid for choosing virus-scan whitelist entries. The current
 * whitelist comes from AppHelper, and the adapter starts empty. A VirusAppListLoader run through
 * ThreadUtil loads the entries off the main thread. The add button saves whiteList as JSON under
 * KEY_VIRUS_SCAN_WHITE_LIST, logs one statistics event per entry, returns RESULT_OK and finishes.
 */
package com.belreria.cleaner.function.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statistics.StatisticsTracker;
import app.util4.AppUtils;
import app.util4.GsonUtils;
import app.util4.ThreadUtil;
import app.util3.PrefsHelper;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.RiskAppBaseBinding;
import app.ui.listener.VirusAppCheckListener;
import app.ui.listener.VirusAppListLoader;
import app.clean.video.VirusAppListAdapter;
import app.helper.AppHelper;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class FC11VirusAppListActivity extends ActivityHolder<RiskAppBaseBinding> {


    public static final int defaultCode = 0;
    public VirusAppListAdapter adapter;
    public List<String> whiteList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_app_list;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_virus_whitelist;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The value read here is thrown away and has no effect on this screen.
        intent.getIntExtra("key_result_page_func_code", defaultCode);
        whiteList = AppHelper.getVirusScanWhiteList();

        // The adapter starts with an empty list and gets a VirusAppCheckListener bound to this
        // activity. Whatever whiteList holds when the add button is clicked is what gets saved.
        adapter = new VirusAppListAdapter(new ArrayList<>(), this.getApplicationContext(), new VirusAppCheckListener(this));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.riskAppList.setLayoutManager(layoutManager);
        binding.riskAppList.setItemAnimator(null);
        // Every grid cell gets 10 dp of space on the left, right and bottom and none on top.
        binding.riskAppList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = AppUtils.dipToPx(FC11VirusAppListActivity.this, 10.0F);
                outRect.top = AppUtils.dipToPx(FC11VirusAppListActivity.this, 0.0F);
                outRect.right = AppUtils.dipToPx(FC11VirusAppListActivity.this, 10.0F);
                outRect.bottom = AppUtils.dipToPx(FC11VirusAppListActivity.this, 10.0F);
            }
        });

        binding.riskAppList.setAdapter(adapter);
        binding.riskAppListAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is written as one JSON string, replacing what was stored before.
                PrefsHelper.putString(
                        "KEY_VIRUS_SCAN_WHITE_LIST",
                        GsonUtils.toJson(whiteList), null);
                for (String item : whiteList) {
                    StatisticsTracker.getInstance().recordEventWithExtra("virus_scan", "whitelist_add_suc", item);
                }
                setResult(RESULT_OK);
                finish();
            }
        });

        // The enabled state depends only on the whitelist size at setup and is not changed
        // anywhere in this class.
        binding.riskAppListAdd.setEnabled(whiteList.size() > 0);


        adapter.refresh();
        ArrayList list = new ArrayList<>();
        // The loader gets this activity and a new empty list, and runs on a ThreadUtil thread so
        // the UI thread does not block while entries load.
        ThreadUtil.execute(new VirusAppListLoader(this, list));
    }

}
