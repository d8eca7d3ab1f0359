/*
 * start puts the placement name, ad id, network key and origin into extras and launches this
 * activity from the application context. onCreate looks up the AdProvider for that key, obtains an
 * insert-format ad manager for the id and asks it to show over this activity. When a lookup fails
 * or canShow returns false, it logs and finishes; otherwise it waits under the ad until onRestart
 * closes it.
 */
package com.belreria.ad.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.easycleaner.cleaner.R;

import ad.manager.AdManager;
import ad.provider.AdProvider;
import ad.type.AdFormat;
import ads.nativead.BaseAdManager;
import app.util.log.Logger;
import app.util3.AppUtils;

/**
 * Hosts a full-screen insert ad of one network: it shows the loaded ad for the placement and
 * closes when the user comes back from it, or at once when no ad is ready.
 */
public class InsertAdActivity extends AppCompatActivity {
    public static final String KEY_AD_NAME = "key_ad_name";
    public static final String KEY_AD_ID = "key_ad_id";
    public static final String KEY_AD_SOURCE = "key_ad_source";
    public static final String KEY_AD_FROM = "key_ad_from";

    /**
     * source is the network key of AdManager.adProviders ("1010", "1011").
     */
    public static void start(String adName, String adId, String source, String from) {
        Intent intent = new Intent(AppUtils.appContext, InsertAdActivity.class);
        // Required because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_AD_NAME, adName);
        intent.putExtra(KEY_AD_ID, adId);
        intent.putExtra(KEY_AD_SOURCE, source);
        intent.putExtra(KEY_AD_FROM, from);
        AppUtils.appContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_ad);
        Intent intent = getIntent();
        String adName = intent.getStringExtra(KEY_AD_NAME);
        String adId = intent.getStringExtra(KEY_AD_ID);
        AdProvider provider = AdManager.getInstance().adProviders.get(intent.getStringExtra(KEY_AD_SOURCE));
        boolean shown = false;
        // A missing network key or ad id leaves shown false, so the activity closes.
        if (provider != null && adId != null) {
            BaseAdManager adManager = provider.obtainAd(adId, AdFormat.INSERT, adName);
            shown = adManager.canShow(this, adName, intent.getStringExtra(KEY_AD_FROM));
        }
        if (!shown) {
            Logger.infoWithTag("ADManager", adName + " insert ad not ready, close");
            finish();
        }
    }

    /**
     * Coming back here means the ad has been closed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped and brought back, not on its first
        // start, so showing the ad does not close it early.
        finish();
    }
}
