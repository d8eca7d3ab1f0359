/*
 * Runs the launch screen. On create it starts the foreground service, refreshes remote config,
 * requests the open ad and preloads the home interstitial. It then waits on the policy buttons,
 * shows a progress bar, or goes straight to MainActivity. The progress bar is a ValueAnimator from
 * 0 to 500. Its end handler chooses between showing an open-ad interstitial, opening the WhatsApp
 * shortcut stack, closing, and jumping to MainActivity. Fields carry state between callbacks:
 * adOpened lets onResume close the screen once the ad returns, adConfigLoaded (set by onError)
 * shortens a slow animation, and jumped stops onPause from logging a back-out.
 */
package com.belreria.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import ad.manager.AdManager;
import ad.callback.AdErrorListener;
import ad.model.AdConfig;
import ad.type.AdFormat;
import core.cleaner.app.ConfigUpdateListener;
import app.listeners.SplashAgreeClickListener;
import app.listeners.SplashInvalidateTask;
import app.listeners.SplashPrivacyClickListener;
import app.listeners.SplashTermsClickListener;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.AbstractSplashBinding;
import app.feedback.PopupReporter;
import app.config.RemoteConfigHelper;
import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.PrefsHelper;
import app.statistics.StatisticsTracker;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;
import com.belreria.cleaner.main.MainActivity;

public class SplashActivity extends ActivityHolder<AbstractSplashBinding> implements
    AdErrorListener {

    /**
     * Start value of the progress animator, and also the last argument passed to
     * showInsertFromList.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Null until showLoadingPage runs and again after finish(), so each use checks for null.
     */
    public ValueAnimator progressAnimator;
    /**
     * Set only by jumpToMain once the policy is agreed; it keeps onPause from logging a
     * loading_page_back event on a normal exit.
     */
    public boolean jumped = false;

    /**
     * True when the end handler managed to show the open-ad interstitial; onResume reads it to
     * leave the splash when the user returns from the ad.
     */
    public boolean adOpened = false;
    /**
     * Set by onError when an error arrives for "ad_open_config"; the update listener then shortens
     * the remaining animation.
     */
    public boolean adConfigLoaded = false;
    public long startTime;

    @Override
    public void initViews(Bundle savedInstanceState) {
        CleanService.startForeground();
        RemoteConfigHelper.updateConfig(new ConfigUpdateListener());
        PopupReporter.reportAppOpen("from_launcher");
        // Joining insertListeners is what routes ad errors to onError; onDestroy removes this
        // activity again.
        AdManager.getInstance().insertListeners.add(this);
        AdManager.getInstance().showOpenAd(this);
        AdManager.getInstance().preloadInsertAd(this, "ad_insert_home");

        // Launches from notifications, push or the shortcut skip the policy screen
        if (!PrefsHelper.getBooleanDefault("key_user_is_agree_policy_and_terms", false)) {
            if ("from_clean_notification_bar".equals(fromSource)) {
                Logger.infoWithTag("TAG_SplashActivity", "常驻通知栏，begin open ad");
            } else if ("from_alive_notification".equals(fromSource)) {
                Logger.infoWithTag("TAG_SplashActivity", "保活通知栏，begin open ad");
            } else if ("from_message_click".equals(fromSource)) {
                Logger.infoWithTag("TAG_SplashActivity", "通知栏清理，begin open ad");
            } else if ("from_push".equals(fromSource)) {
                Logger.infoWithTag("TAG_SplashActivity", "push，begin open ad");
            } else if ("from_whatsapp_shortcut".equals(fromSource)) {
                Logger.infoWithTag("TAG_SplashActivity", "快捷方式，begin open ad");
            } else {
                // For a first launch from the launcher or an unknown source, the screen stays on
                // the policy buttons, and the return below skips the loading page until the user
                // acts.
                binding.startButton.setOnClickListener(new SplashAgreeClickListener(this));
                binding.termsOfUseText.setOnClickListener(new SplashTermsClickListener(this));
                binding.privacyPolicyText.setOnClickListener(new SplashPrivacyClickListener(this));

                StatisticsTracker.getInstance().recordEventWithExtra("notification_bar",
                    "notification_bar_status",
                    AppSettings.isToolBarOpen() ? "on" : "off");
                return;
            }
        }

        // Short-circuit order matters: checkAndShowInsert is only tried when no open ad is due.
        // The loading page appears either for the open ad or when the home interstitial was not
        // shown; if it was shown, the activity jumps to MainActivity at once.
        if (shouldShowOpenAd() || !AdManager.getInstance().checkAndShowInsert("ad_insert_home")) {
            showLoadingPage();
        } else {
            jumpToMain("init");
        }

        StatisticsTracker.getInstance().recordEventWithExtra("notification_bar",
                "notification_bar_status",
                AppSettings.isToolBarOpen() ? "on" : "off");
    }

    /**
     * Does nothing until the policy flag is stored, so a notification launch before agreement
     * stays on the splash; otherwise it marks jumped, opens MainActivity with source
     * "from_launcher" and closes this screen.
     */
    public final void jumpToMain(String tag) {
        Logger.infoWithTag("TAG_WMA", "jumpToMain: " + tag);
        if (!PrefsHelper.getBooleanDefault("key_user_is_agree_policy_and_terms", false)) {
            return;
        }

        jumped = true;
        startActivity(MainActivity.createIntent(SplashActivity.this, "from_launcher"));
        finish();
    }

    /**
     * Hides the policy controls, shows the 0..500 progress bar and animates it; the animation's
     * length and its end handler decide where the user goes next.
     */
    public final void showLoadingPage() {
        startTime = System.currentTimeMillis();
        StatisticsTracker.getInstance().recordEvent("guide_page",
                "loading_page_show");

        binding.buttonContainer.setVisibility(View.GONE);
        binding.intervalView.setVisibility(View.GONE);
        binding.termsOfUseText.setVisibility(View.GONE);
        binding.privacyPolicyText.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setMax(500);

        // Stored setting in seconds with a 2 s floor: the default 6 gives 6000 ms, and a stored 1
        // gives 2000 ms.
        long loadingDuration = PrefsHelper.getIntDefault("key_splash_ad_loading_duration", 6) < 2 ? 2000L
                : PrefsHelper.getIntDefault("key_splash_ad_loading_duration", 6) * 1000L;
        // For sources that get an open ad, the open-ad config's timeoutSeconds replaces the
        // setting with the same 2 s floor, so 8 gives 8000 ms.
        if (shouldShowOpenAd()) {
            int timeoutDuration = AdManager.getInstance().getAdConfig("ad_open_config", AdFormat.OPEN_AD).timeoutSeconds;
            loadingDuration = timeoutDuration < 2 ? 2000L : timeoutDuration * 1000L;
        }
        progressAnimator = ValueAnimator.ofInt(DEFAULT_STATE, 500);
        // When canShowOpenAd reports true, the bar runs a fixed 2000 ms and the computed duration
        // is not used.
        if (AdManager.getInstance().canShowOpenAd()) {
            progressAnimator.setDuration(2 * 1000);
        } else {
            progressAnimator.setDuration(loadingDuration);
        }
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                binding.loadingIndicator.setProgress(value);

                // If the open-ad request has failed, no ad was shown and more than 1500 ms have
                // passed since the page appeared, the duration is cut to 500 ms so the bar ends
                // early rather than waiting out the full timeout.
                if (adConfigLoaded && !adOpened) {
                    long now = System.currentTimeMillis();
                    if (now - startTime > 500 * 3) {
                        progressAnimator.setDuration(1000 / 2);
                    }
                }
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Open-ad sources try the interstitial built from the "ad_open_config" INSERT
                // config, tagged with the key_open_from extra, or "" when it is absent.
                if (shouldShowOpenAd()) {
                    String openFrom = null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("key_open_from")) ? getIntent().getStringExtra("key_open_from") : "";
                    AdManager adManager = AdManager.getInstance();
                    AdConfig adConfig = adManager.getAdConfig("ad_open_config", AdFormat.INSERT);
                    adOpened = adManager.canShowOpenAd() && adManager.showInsertFromList(SplashActivity.this, adConfig.identifiers, "ad_open_config", openFrom, DEFAULT_STATE);
                    // With no ad shown, the shortcut source on versions before Android O opens its
                    // two-activity stack; every other case closes the splash without opening
                    // MainActivity.
                    if (!adOpened) {
                        if("from_whatsapp_shortcut".equals(fromSource) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            launchWhatsappShortcut();
                        }else {
                            finish();
                        }
                    }
                } else {
                    // Without an open ad, launcher and other sources go to MainActivity, while the
                    // shortcut source opens its stack before Android O and just closes from O
                    // onward.
                    if("from_whatsapp_shortcut".equals(fromSource)) {
                        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                            launchWhatsappShortcut();
                        }else {
                            finish();
                        }
                    }else {
                        jumpToMain("onAnimationEnd");
                    }
                }
            }
        });
        progressAnimator.start();
        binding.loadingIndicator.postDelayed(new SplashInvalidateTask(this), 200L);
    }
    @Override
    public void onDestroy() {
        // Leaves the list joined in initViews, so the destroyed screen is no longer held in
        // insertListeners.
        AdManager.getInstance().insertListeners.remove(this);
        super.onDestroy();
    }

    /**
     * NEW_TASK is added only for contexts that are not an AppCompatActivity, since Android needs
     * it to start an activity from a non-activity context. CLEAR_TOP drops activities above an
     * existing instance, and the key_open_from extra is read back in the end handler.
     */
    public static Intent newIntent(Context context, String fromSource, String openFrom) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_key_from", fromSource);
        intent.putExtra("key_open_from", openFrom);
        return intent;
    }

    @Override
    public void onError(String adId) {
        if (TextUtils.equals(adId, "ad_open_config")) {
            adConfigLoaded = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * Left empty so Back cannot leave the splash before it routes the user.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the bar from ending, and so from navigating, while the screen is hidden;
        // onResume resumes it.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.pause();
        }
        // Logs how long the bar ran before the screen was left, in seconds: 1500 ms played gives
        // "1.5".
        if (binding.loadingIndicator.getVisibility() == View.VISIBLE && progressAnimator != null && !jumped) {
            StatisticsTracker.getInstance().recordEventWithExtra("guide_page",
                    "loading_page_back", progressAnimator.getCurrentPlayTime() / 1000.0 + "");
        }

        if (isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
        // Back from a shown open ad, the shortcut source on versions before O opens its stack;
        // otherwise the splash closes.
        if (shouldShowOpenAd() && adOpened) {
            if("from_whatsapp_shortcut".equals(fromSource) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                launchWhatsappShortcut();
            }else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Listeners are removed before cancel because cancel() also fires onAnimationEnd, which
        // would otherwise run the routing logic a second time.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Starts MainActivity in a fresh task with the WhatsApp shortcut activity on top, so Back from
     * the shortcut lands on MainActivity, then closes the splash.
     */
    public final void launchWhatsappShortcut(){
        Intent intent = MainActivity.createIntent(this, "from_whatsapp_shortcut");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent shortcutIntent = FC10WhatsappActivity.createShortcutIntent(this);

        startActivities(new Intent[]{intent, shortcutIntent});
        finish();
    }

    /**
     * True only when the open ad is ready and the source is one of five: the clean or keep-alive
     * notification, a notification-cleanup click, a push, or the WhatsApp shortcut; launcher
     * starts return false.
     */
    public final boolean shouldShowOpenAd() {
        if (!AdManager.getInstance().isOpenAdReady()) {
            Logger.infoWithTag("TAG_SplashActivity", "条件不满足，disable open ad");
            return false;
        }

        if ("from_clean_notification_bar".equals(fromSource)) {
            Logger.infoWithTag("TAG_SplashActivity", "常驻通知栏，begin open ad");
            return true;
        }
        if ("from_alive_notification".equals(fromSource)) {
            Logger.infoWithTag("TAG_SplashActivity", "保活通知栏，begin open ad");
            return true;
        }
        if ("from_message_click".equals(fromSource)) {
            Logger.infoWithTag("TAG_SplashActivity", "通知栏清理，begin open ad");
            return true;
        }
        if ("from_push".equals(fromSource)) {
            Logger.infoWithTag("TAG_SplashActivity", "push，begin open ad");
            return true;
        }
        if ("from_whatsapp_shortcut".equals(fromSource)) {
            Logger.infoWithTag("TAG_SplashActivity", "快捷方式，begin open ad");
            return true;
        }

        Logger.infoWithTag("TAG_SplashActivity", "条件不满足，disable open ad");
        return false;
    }
}
