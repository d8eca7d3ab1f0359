/*
 * Shared base for the ad managers: it holds each manager's format, name and unit id, builds log
 * keys, sends statistics events, and turns one impression's revenue into analytics events. The two
 * track methods normalise AdMob or MAX revenue into a StatEvent, pass it to reportAdRevenue, then
 * report the same amount to Adjust. reportAdRevenue keeps two running totals in preferences: a
 * per-day total checked against up to five stored thresholds, and a small-amount accumulator
 * flushed once it reaches 0.01. Subclasses supply loading, showing and readiness through the
 * abstract methods.
 */
package ads.nativead;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.statistics.StatEvent;
import app.statistics.StatisticsTracker;
import app.statistics.ThresholdKeys;
import app.util.log.Logger;
import app.util3.PrefsHelper;
import app.common.StringUtils;

/**
 * BaseAdManager - Base class for the ad managers
 */
public abstract class BaseAdManager {

    /**
     * adUnitId is copied into every revenue StatEvent as eventExtra and later logged as
     * ad_unit_name; adName is what buildAdKey appends to log keys.
     */
    public String adUnitId;
    public String adName;
    public AdFormat adType;
    /**
     * Both flags start false; nothing in this class reads or writes them after construction.
     */
    public boolean loaded = false;
    public boolean showing = false;

    public BaseAdManager(AdFormat adType, String adName, String adUnitId) {
        this.adType = adType;
        this.adName = adName;
        this.adUnitId = adUnitId;
    }

    /**
     * Build ad key for logging
     */
    public String buildAdKey(String action) {
        // Starts a builder from action and the "___" separator through StringUtils, then appends
        // adName, so every key for this manager ends in its adName.
        return StringUtils.builderOfPair(action, "___").append(adName).toString();
    }

    /**
     * Sends a statistics event whose name joins action and category, with two optional values
     */
    public void reportEvent(String eventType, String action, String category, String placement, String extra) {
        // The event name comes from action and category; placement and extra become the two
        // values, with null or empty turned into "" so the array never holds null.
        StringBuilder eventNameBuilder = StringUtils.builderOfPair(action, category);
        String[] value = new String[]{
            TextUtils.isEmpty(placement) ? "" : placement,
            TextUtils.isEmpty(extra) ? "" : extra
        };
        StatisticsTracker.getInstance().sendStatistics(eventType, eventNameBuilder.toString(), value);
    }

    /**
     * Report ad events with three string joiner
     */
    public void reportEventWithParams(String eventType, String prefix, String action, String category, String placement, String suffix) {
        // Unlike reportEvent, the name is built from prefix, action and suffix, while category and
        // placement are sent as the two values, each null or empty becoming "".
        StringBuilder eventNameBuilder = StringUtils.builderOfTriple(prefix, action, suffix);
        String[] value = new String[]{
            TextUtils.isEmpty(category) ? "" : category,
            TextUtils.isEmpty(placement) ? "" : placement
        };
        StatisticsTracker.getInstance().sendStatistics(eventType, eventNameBuilder.toString(), value);
    }

    /**
     * Report AdMob ad revenue
     * This method reports revenue to StatisticsTracker and Adjust
     */
    public void trackAdMobRevenue(AdValue adValue, String platform, String revenueType) {
        StatEvent event = new StatEvent();
        // AdMob reports revenue in micros, so 1,500,000 micros becomes 1.5; the same division is
        // done again below for Adjust.
        event.value = adValue.getValueMicros() / 1000000.0D;

        // platform is stored as the network (eventType) and revenueType as the format (eventName),
        // which reportAdRevenue logs as network= and adFormat=.
        event.eventType = TextUtils.isEmpty(platform) ? "" : platform;
        event.eventName = TextUtils.isEmpty(revenueType) ? "" : revenueType;
        event.eventExtra = this.adUnitId;
        event.eventLabel = "AdMob";
        reportAdRevenue(event);

        // Adjust receives the converted amount with AdMob's own currency code, while
        // reportAdRevenue always labels the value USD.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        adjustAdRevenue.setRevenue(adValue.getValueMicros() / 1000000.0D, adValue.getCurrencyCode());
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * Report MAX ad revenue
     * This method reports revenue to StatisticsTracker and Adjust
     */
    public void trackMaxRevenue(MaxAd maxAd, String revenueType) {
        // A null ad is ignored, so neither StatisticsTracker nor Adjust sees an event.
        if (maxAd == null) {
            return;
        }
            
        StatEvent event = new StatEvent();
        // MAX already gives revenue as a double, so there is no micros conversion; network and
        // format fall back to "" when empty.
        event.value = maxAd.getRevenue();
        event.eventExtra = this.adUnitId;
            event.eventType = TextUtils.isEmpty(maxAd.getNetworkName()) ? "" : maxAd.getNetworkName();
            event.eventName = TextUtils.isEmpty(revenueType) ? "" : revenueType;
        event.eventLabel = "appLovin";
        reportAdRevenue(event);

        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        // Currency is fixed to USD here, and network and placement are blanked when empty before
        // they reach Adjust.
        adjustAdRevenue.setRevenue(maxAd.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(TextUtils.isEmpty(maxAd.getNetworkName()) ? "" : maxAd.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(TextUtils.isEmpty(maxAd.getPlacement()) ? "" : maxAd.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * Save last show time
     */
    public static void saveLastShowTime(String adKey, AdFormat adType) {
        // INSERT ads also stamp a global last-show time, except under the "ad_open_config" key,
        // which never counts toward it.
        if (adType == AdFormat.INSERT && !TextUtils.equals(adKey, "ad_open_config")) {
            app.util3.PrefsHelper.putLong(
                    "KEY_GLOBAL_LAST_INSERT_AD_TIME",
                    System.currentTimeMillis(),
                    "AdSetting");
        }
        
        // Every call, whatever the type, stores the current time under adKey joined with
        // "_last_ad_show_time" in the AdSetting preferences.
        app.util3.PrefsHelper.putLong(StringUtils.concat(adKey, "_last_ad_show_time"),
                System.currentTimeMillis(),
                "AdSetting");
    }

    /**
     * Report ad revenue to multiple analytics platforms
     * This includes AC 2.0, AC 3.0, and event threshold tracking
     */
    public final void reportAdRevenue(StatEvent statEvent) {
        // Logs the event first; the AC 2.0 and AC 3.0 blocks below are gated by separate flags
        // that both default to true, so either or both may run.
        Logger.infoWithTag("ADManager", StringUtils.builderOf("ACSTAT revenue=")
                .append(statEvent.value)
                .append(" network=").append(statEvent.eventType)
                .append(" adFormat=").append(statEvent.eventName)
                .append(" mediation=").append(statEvent.eventLabel)
                .toString());
        
        // AC 2.0 - Daily revenue tracking
        if (PrefsHelper.getBoolean("key_is_enable_ac_2_0", true, "__global_config__")) {
            List<String> eventParamList = ThresholdKeys.thresholdKeys;
            String[] params = new String[]{
                String.valueOf(statEvent.value),
                TextUtils.isEmpty("USD") ? "" : "USD",
                TextUtils.isEmpty(statEvent.eventType) ? "" : statEvent.eventType,
                !TextUtils.isEmpty(statEvent.eventName) ? statEvent.eventName : ""
            };
            // Sends value, the fixed USD currency, network and format as the four values, with
            // null network or format turned into "".
            StatisticsTracker.getInstance().sendStatistics("ac_stat", "Ad_Impression_Revenue", params);
            double revenue = statEvent.value;
            
            // Reset the daily total when the day changed since the last record
            if (PrefsHelper.getBoolean("key_is_enable_ac_2_0", true, "__global_config__")) {
                // The stored timestamp defaults to 0, which in GMT+8 falls on day 1 of the year,
                // so the first call resets the total on any other day. Only the day of year is
                // compared, so the same day of year in different years counts as the same day.
                long value = PrefsHelper.getLongDefault("key_ac_last_recorded_time", 0L);
                TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
                Calendar nowCalendar = Calendar.getInstance(timeZone);
                Calendar lastRecordedCalendar = Calendar.getInstance(timeZone);
                lastRecordedCalendar.setTimeInMillis(value);
                if (!(nowCalendar.get(Calendar.DAY_OF_YEAR) == lastRecordedCalendar.get(Calendar.DAY_OF_YEAR))) {
                    PrefsHelper.putFloat("key_user_total_ads_revenue_ac2", 0.0f, "__global_config__");
                }
            }
            // The timestamp is refreshed on every AC 2.0 call, so the reset above only happens on
            // the first revenue of a new day.
            PrefsHelper.putLong("key_ac_last_recorded_time", System.currentTimeMillis(), null);

            // Verify thresholds
                float totalAdRevenue = PrefsHelper.getFloat("key_user_total_ads_revenue_ac2", 0.0f, "__global_config__");
            // totalAdRevenue is the daily total before this impression and totalAdRevenue2 the
            // total after it; keeping both lets each threshold fire only on the impression that
            // crosses it.
            float totalAdRevenue2 = (float) (totalAdRevenue + revenue);
            Logger.infoWithTag("ACSTAT", "AC2.0 totalRevenue:" + totalAdRevenue2);
            PrefsHelper.putFloat("key_user_total_ads_revenue_ac2", totalAdRevenue2, "__global_config__");
            // Thresholds are read from the preference keys in ThresholdKeys, in order, filling at
            // most five slots; keys past the fifth are skipped by the continue until the iterator
            // ends.
            float[] thresholds = new float[5];
            Iterator<String> iterator = ThresholdKeys.thresholdKeys.iterator();
            int count = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    for (int index = 0; index < 5; index++) {
                        float threshold = thresholds[index];
                        // Fires on a crossing: with thresholds 0.1 and 0.2, going from 0.15 to
                        // 0.25 sends only index 1, AdLTV_OneDay_Top40Percent. One large impression
                        // can cross several thresholds and sends an event for each. Slots left at
                        // 0 when fewer than five keys exist never fire while the stored total is
                        // not negative.
                        if (totalAdRevenue < threshold && totalAdRevenue2 >= threshold) {
                            String eventName;
                            switch (index) {
                                case 0:
                                    eventName = "AdLTV_OneDay_Top50Percent";
                                    break;
                                case 1:
                                    eventName = "AdLTV_OneDay_Top40Percent";
                                    break;
                                case 2:
                                    eventName = "AdLTV_OneDay_Top30Percent";
                                    break;
                                case 3:
                                    eventName = "AdLTV_OneDay_Top20Percent";
                                    break;
                                default:
                                    eventName = "AdLTV_OneDay_Top10Percent";
                                    break;
                            }
                            StatisticsTracker tracker = StatisticsTracker.getInstance();
                            Objects.requireNonNull(tracker);
                            Bundle bundle = new Bundle();
                            tracker.putDeviceInfo(bundle);
                            // The event value is the threshold crossed, not the actual daily
                            // total.
                            bundle.putDouble("value", threshold);
                            bundle.putString("currency", "USD");
                            tracker.analytics.logEvent(eventName, bundle);
                            Logger.infoWithTag("ACSTAT", "AC2.0 event:" + eventName + " totalAdsRevenue:" + threshold);
                        }
                    }
                    break;
                }
                String key = iterator.next();
                if (count >= 5) {
                    continue;
                }
                // A missing threshold ends the check without sending any event
                float keyValue = PrefsHelper.getFloat(key, 0.0f, null);
                if (keyValue == 0.0F) {
                    break;
                }
                thresholds[count] = keyValue;
                count++;
            }
        }
        // AC 3.0 runs on its own flag and does not depend on whether the AC 2.0 block ran.
        if (PrefsHelper.getBoolean("key_is_enable_ac_3_0", true, "__global_config__")) {

            // Ad impression revenue event
            StatisticsTracker revenueTracker = StatisticsTracker.getInstance();
            Objects.requireNonNull(revenueTracker);
            Bundle bundle = new Bundle();
            revenueTracker.putDeviceInfo(bundle);
            // Both impression events carry the single-impression value labelled USD, regardless of
            // the currency the source reported.
            bundle.putDouble("value", statEvent.value);
            bundle.putString("currency", "USD");
            bundle.putString("adNetwork", statEvent.eventType);
            bundle.putString("adFormat", statEvent.eventName);
            bundle.putString("mediation", statEvent.eventLabel);
            revenueTracker.analytics.logEvent("Ad_Impression_Revenue", bundle);
            Logger.infoWithTag("ACSTAT", StringUtils.builderOf("AC3.0 event:Ad_Impression_Revenue revenue:")
                    .append(statEvent.value)
                    .append(" currency:").append("USD")
                    .append(" adNetwork:").append(statEvent.eventType)
                    .toString());
            
            // Ad impression event
            StatisticsTracker impressionTracker = StatisticsTracker.getInstance();
            Objects.requireNonNull(impressionTracker);
            Bundle impressionBundle = new Bundle();
            impressionTracker.putDeviceInfo(impressionBundle);
            impressionBundle.putString("ad_platform", statEvent.eventLabel);
            impressionBundle.putString("ad_source", statEvent.eventType);
            impressionBundle.putString("ad_format", statEvent.eventName);
            // eventExtra holds the adUnitId set by the track methods, reported here as
            // ad_unit_name.
            impressionBundle.putString("ad_unit_name", statEvent.eventExtra);
            impressionBundle.putDouble("value", statEvent.value);
            impressionBundle.putString("currency", "USD");
            impressionTracker.analytics.logEvent("ad_impression", impressionBundle);
            Logger.infoWithTag("ACSTAT", StringUtils.builderOf("event:ad_impression ad_platform:")
                    .append(statEvent.eventLabel)
                    .append(" ad_source:").append(statEvent.eventType)
                    .append(" revenue:").append(statEvent.value)
                    .append(" currency:").append("USD")
                    .append(" ad_format:").append(statEvent.eventName)
                    .append(" ad_unit_name:").append(statEvent.eventExtra)
                    .toString());
            
            // Total ad revenue tracking
            StatisticsTracker totalTracker = StatisticsTracker.getInstance();
            double eventRevenue = statEvent.value;
            Objects.requireNonNull(totalTracker);
            // Accumulates small amounts until they reach 0.01: stored 0.004 plus 0.007 gives
            // 0.011, which is sent as Total_Ads_Revenue_001 and the stored total goes back to 0;
            // stored 0.004 plus 0.003 gives 0.007, which is only saved.
            float totalRevenue = (float) (PrefsHelper.getFloat("key_user_total_ads_revenue_ac3", 0.0f, "__global_config__") + eventRevenue);
            Logger.infoWithTag("ACSTAT", "AC3.0 current total revenue:" + totalRevenue);
            double total = totalRevenue;
            if (total >= 0.01) {
                Logger.infoWithTag("ACSTAT", "AC3.0 total >= 0.01 send event and reset, total=" + totalRevenue);
                Bundle totalBundle = new Bundle();
                totalTracker.putDeviceInfo(totalBundle);
                totalBundle.putDouble("value", total);
                totalBundle.putString("currency", "USD");
                totalTracker.analytics.logEvent("Total_Ads_Revenue_001", totalBundle);
                Logger.infoWithTag("ACSTAT", "AC3.0 event:Total_Ads_Revenue_001 totalAdsRevenue:" + total);
                PrefsHelper.putFloat("key_user_total_ads_revenue_ac3", 0.0f, "__global_config__");
            } else {
                PrefsHelper.putFloat("key_user_total_ads_revenue_ac3", totalRevenue, "__global_config__");
            }
        }
    }

    // ==================== Abstract Methods (to be implemented by subclasses) ====================

    /**
     * Initialize the ad manager
     */
    public abstract void initialize(@NonNull Context context);

    /**
     * Load an ad
     */
    public abstract void loadAd(@NonNull Context context, @NonNull AdLoadListener listener);

    /**
     * Show an ad
     */
    public abstract void showAd(@NonNull Context context, @NonNull AdLoadListener listener);

    /**
     * Check if ad is ready to show
     */
    public abstract boolean isReady();

    /**
     * Check if ad is available
     */
    public abstract boolean isAdAvailable();

    /**
     * Check if ad can be shown
     */
    public abstract boolean canShow(@NonNull Context context, String adKey, String checkType);

    /**
     * Show native ad
     */
    public abstract boolean showNativeAd(@NonNull Context context, @NonNull View adContainer,
                                        @NonNull String adKey, AdSize adSize,
                                        @NonNull AdStateListener listener, boolean loadImmediately);
}
