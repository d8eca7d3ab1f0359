/*
 * Hides the unused rows and wires each remaining row's click to its action: flipping the toolbar
 * switch, showing the rate dialog, or opening feedback or a policy page. The update row reads the
 * cached remote config through readUpdateInfo and compares its version_code with the installed
 * versionCode from getVersionCode. It then shows either SelfUpdateDialog or a toast.
 */
package com.belreria.cleaner.function.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.cleaner.core.base.ActivityHolder;
import app.config.RemoteConfigHelper;
import app.config.ScanSettings;
import app.dialogs.SelfUpdateDialog;
import app.ui.binding.NotificationSettingBinding;
import app.util3.AppSettings;
import app.util4.AppUtils;

import com.belreria.cleaner.PoliciesAndTermsActivity;
import com.belreria.cleaner.dialog.FiveStarDialog;
import com.easycleaner.cleaner.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings screen: the notification toolbar switch, rate us, feedback, the update check and
 * the policy and terms pages. Wallpaper boost and the ad test have no job behind them and stay
 * hidden.
 */
public class SettingActivity extends ActivityHolder<NotificationSettingBinding> {

    /** The cached remote config that describes the latest release, read by the update check. */
    public static final String KEY_SELF_UPDATE_CONFIG = "self_update_config";

    /**
     * Created on the first rate click and reused for every later one.
     */
    public FiveStarDialog fiveStarDialog;

    /**
     * The from value goes under intent_key_from for the opened screen.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("intent_key_from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.switcherWallpaperBoost.setVisibility(View.GONE);
        binding.switcherMaxAdTest.setVisibility(View.GONE);
        binding.divider6.setVisibility(View.GONE);

        // The switch starts from the stored toolbar state; each click sets it to the opposite of
        // the stored state, not of the switch's own current look.
        binding.notificationSwitcher.setSwitcherSelectedStatus(AppSettings.isToolBarOpen());
        binding.notificationSwitcher.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.notificationSwitcher.setSwitcherSelected(!AppSettings.isToolBarOpen());
            }
        });
        binding.switcherFiveStarRate.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFiveStarDialog();
            }
        });
        binding.switcherFeedback.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
            }
        });
        binding.switcherCheckForUpdate.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForUpdate();
            }
        });
        binding.switcherPrivacyPolicy.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PoliciesAndTermsActivity.createIntent(SettingActivity.this, PoliciesAndTermsActivity.TYPE_PRIVACY_POLICY));
            }
        });
        binding.switcherTermsOfUse.setSwitcherRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PoliciesAndTermsActivity.createIntent(SettingActivity.this, PoliciesAndTermsActivity.TYPE_TERMS_OF_USE));
            }
        });
    }

    /**
     * Shows the rate dialog; back closes it as any dialog.
     */
    public void showFiveStarDialog() {
        // Lazy creation keeps one dialog instance, shown under the tag FiveStarShowHelper each
        // time.
        if (fiveStarDialog == null) {
            fiveStarDialog = new FiveStarDialog();
        }
        fiveStarDialog.show(getSupportFragmentManager(), "FiveStarShowHelper");
    }

    /**
     * Offers the update prompt when the cached release config names a newer version than this
     * one; otherwise says the app is up to date.
     */
    public void checkForUpdate() {
        ScanSettings info = readUpdateInfo();
        // A missing or invalid config gives null and so the toast. Example: cached version_code
        // 120 with installed 110 opens the dialog; equal codes, or a config with no version_code
        // (read as 0), show the toast.
        if (info != null && info.versionCode > getVersionCode()) {
            new SelfUpdateDialog(this, info).show();
        } else {
            AppUtils.showToastReplacing(this, getString(R.string.txt_setting_latest_version));
        }
    }

    /**
     * The release config: version_code, force_update, desc, update_type (1001 = this app) and
     * package_name. Null when none is cached or it is not valid JSON.
     */
    public static ScanSettings readUpdateInfo() {
        // An empty or missing cached string returns null before any parsing.
        String config = RemoteConfigHelper.getCachedString(KEY_SELF_UPDATE_CONFIG);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(config);
            ScanSettings info = new ScanSettings();
            // optInt and optBoolean give 0 and false for absent keys, so even an empty JSON object
            // yields an info object, with versionCode 0, which never beats an installed version
            // above 0.
            info.versionCode = json.optInt("version_code");
            info.cloudScan = json.optBoolean("force_update");
            info.id = json.optString("desc");
            // update_type falls back to 1001 when absent; packageName stays null when package_name
            // is absent.
            info.updateType = json.optInt("update_type", 1001);
            info.packageName = json.optString("package_name", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The installed versionCode, or 0 if the package lookup fails, in which case any positive
     * cached version_code counts as newer.
     */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
