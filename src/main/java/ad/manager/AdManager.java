/*
 * Routes ad requests for named ad positions to one of several ad providers, trying them in the
 * priority order of a per-position config read from a cached remote string. getAdConfig parses
 * that config, falls back to a default when it is missing or names no known provider, and sets
 * each entry's ad ID by how long ago the app was installed. The check methods gate a position by
 * open flags, feature control, new-user avoidance and intervals. The show and find methods walk
 * the identifier list synchronously until a provider has an ad ready, while the preload and
 * open-ad load methods walk it asynchronously, moving on only when a provider reports failure.
 * Successful loads and ad clicks reach registered listeners on the main thread through a shared
 * Handler, and getInstance lazily creates and returns a shared instance.
 */
package ad.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import ad.provider.AdProvider;
import ad.provider.ApplovinProvider;
import ad.provider.AdxProvider;
import ad.provider.MaxProvider;
import ad.provider.AdmobProvider;
import ad.provider.AdmobOpenProvider;
import ad.callback.AdClickListener;
import ad.callback.AdErrorListener;
import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.model.AdConfig;
import ad.model.AdIdentifiers;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.config.RemoteConfigHelper;
import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util4.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager {
    public static boolean initialized;
    public static boolean debug;

    /**
     * isSdkInitialized needs both flags to be true. This class only reads them, and the preload
     * methods return early while either one is false.
     */
    public static AtomicBoolean isBaseSdkInitialized = new AtomicBoolean(false);
    public static AtomicBoolean isAllInitialized = new AtomicBoolean(false);

    public boolean isSdkInitialized() {
        return isBaseSdkInitialized.get() && isAllInitialized.get();
    }

    /**
     * Maps the source code in each AdIdentifiers entry to the provider that serves it. Every list
     * walk skips an entry whose source has no key here, and getAdConfig falls back to defaults
     * when no entry matches a key.
     */
    public Map<String, AdProvider> adProviders = new HashMap<>();
    public static volatile AdManager instance = null;
    /**
     * The native and insert preload chains notify these lists on success. They are plain
     * ArrayLists with no locking, and this class has no add or remove methods for them.
     */
    public List<AdErrorListener> nativeListeners = new ArrayList<>();
    public List<AdErrorListener> insertListeners = new ArrayList<>();
    /**
     * The constructor binds this to the main looper, so every listener callback posted through it
     * runs on the main thread, whatever thread the provider completes on.
     */
    public final Handler mainHandler;
    /**
     * 用于缓存广告点击事件回调
     * key:广告位置
     * value:数组
     */
    public Map<String, List<AdClickListener>> clickListeners = new HashMap<>();

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }

    public AdManager() {
        new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());

        // A server config entry picks its provider by putting one of these fixed strings in its
        // source field.
        adProviders.put("1010", new ApplovinProvider());
        adProviders.put("1011", new AdxProvider());
        adProviders.put("1012", new MaxProvider());

        adProviders.put("1013", new AdmobProvider());
        adProviders.put("1014", new AdmobOpenProvider());
    }

    /**
     * Creates the list for a position on first use. An empty or null position is ignored, and the
     * same listener can be added more than once, in which case it is called once per addition.
     */
    public void addClickListener(String pos, AdClickListener listener) {
        if (TextUtils.isEmpty(pos)) {
            return;
        }

        List<AdClickListener> listeners = clickListeners.get(pos);
        if (listeners == null) {
            listeners = new ArrayList<>();
            clickListeners.put(pos, listeners);
        }

        listeners.add(listener);
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice must be removed
     * twice. An empty position or a position with no list does nothing.
     */
    public void removeClickListener(String pos, AdClickListener listener) {
        if (TextUtils.isEmpty(pos)) {
            return;
        }

        List<AdClickListener> listeners = clickListeners.get(pos);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Builds the config in three stages: map install positions to their residual key, parse the
     * cached remote JSON, then rewrite entries' adId by install age. A missing, unparsable or
     * provider-less config ends in AdConfig.createDefault with the original position, not the
     * mapped one.
     */
    public AdConfig getAdConfig(String adPosition, AdFormat adFormat) {
        if (TextUtils.isEmpty(adPosition)) {
            return AdConfig.createDefault(adFormat, adPosition);
        }

        // 安装类广告位使用对应残留广告位的服务器配置
        String controlPosition;
        // Only the remote key changes here; the default config and the log messages still use
        // adPosition. For example, ad_insert_install reads the config stored under
        // ad_insert_residual.
        switch (adPosition) {
            case "ad_smallnative_install":
                controlPosition = "ad_smallnative_residual";
                break;
            case "ad_bignative_install":
                controlPosition = "ad_bignative_residual";
                break;
            case "ad_native_install":
                controlPosition = "ad_native_residual";
                break;
            case "ad_insert_install":
                controlPosition = "ad_insert_residual";
                break;
            default:
                controlPosition = adPosition;
                break;
        }

        String result = RemoteConfigHelper.getCachedString(controlPosition);

        if (TextUtils.isEmpty(result)) {
            Logger.infoWithTag("ADManager", adPosition + " The server AD config is null or invalid, using default");

            return AdConfig.createDefault(adFormat, adPosition);
        }

        // A null parse result or a null identifiers list counts as invalid, the same as an empty
        // cached string.
        AdConfig adConfig = GsonUtils.fromJson(result, AdConfig.class);

        if (adConfig == null || adConfig.identifiers == null) {
            Logger.infoWithTag("ADManager", adPosition + " The server AD config is null or invalid, using default");

            return AdConfig.createDefault(adFormat, adPosition);
        }

        // This loop only looks for the first entry with a known source. Once it finds one, the
        // inner loop processes the whole list from its start and returns.
        for (AdIdentifiers cur : adConfig.identifiers) {
            if (adProviders.get(cur.source) != null) {
                // 存在已知平台时，根据安装时长为各广告源选择广告ID
                List<AdIdentifiers> identifiers = adConfig.identifiers;
                // newUserHours sets the boundary. With 24, an install 30 hours ago takes the first
                // branch and one 10 hours ago takes the second; with 0, any past install takes the
                // first branch.
                int newUserHours = adConfig.newUserHours;
                for (AdIdentifiers pair : identifiers) {
                    if (pair == null) {
                        Logger.infoWithTag("ADManager", "selectCorrectADID: sourceAdId unavailable, try next");
                        continue;
                    }
                    String selectedId;
                    // 当前时间减去安装时间超过x时
                    if ((System.currentTimeMillis() - AppSettings.getNewUserInstallTime()) > TimeUnit.HOURS.toMillis(newUserHours)) {
                        // Past the new-user window, an existing adId is kept. Only an empty one is
                        // filled from newAdId, or left empty when newAdId is empty too.
                        if (!TextUtils.isEmpty(pair.adId)) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(pair.newAdId)) {
                            selectedId = pair.newAdId;
                        } else {
                            selectedId = "";
                        }
                    } else {
                        // Inside the window, the first entry with a newAdId gets it as its adId
                        // and the method returns at once, so later entries keep their parsed adId.
                        if (!TextUtils.isEmpty(pair.newAdId)) {
                            pair.adId = pair.newAdId;
                            return adConfig;
                        }
                        if (!TextUtils.isEmpty(pair.adId)) {
                            continue;
                        }
                        selectedId = "";
                    }
                    // Only reached when adId was empty, so a set ID is never overwritten here.
                    pair.adId = selectedId;
                }
                return adConfig;
            }
        }

        // Reached when no entry's source is a key in adProviders, which includes an empty
        // identifiers list.
        Logger.infoWithTag("ADManager", adPosition + " The server AD config is null or invalid, using default");

        return AdConfig.createDefault(adFormat, adPosition);
    }

    /**
     * 根据服务器列表顺序优先级显示广告
     */
    public final boolean showInsertFromList(final Context context, List<AdIdentifiers> identifiers, final String adPosition, final String eventType, int currentPos) {
        // Returns false once every entry has been tried without a ready ad. The recursion adds one
        // stack frame per entry tried.
        if (identifiers == null || currentPos >= identifiers.size()) {
            return false;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        // A null entry ends the whole walk with false instead of being skipped, so entries after
        // it are never tried.
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadInsert pair is null");
            return false;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider != null) {
            // The first provider that reports a ready ad for this position and ID displays it, and
            // later entries are not consulted.
            if (provider.isReady(adPosition, pair.adId)) {
                provider.displayInsert(context, adPosition, pair.adId, eventType);
                return true;
            } else {
                Logger.infoWithTag("ADManager", adPosition + " " + provider.getClass().getName() + " unavailable, try next");
            }
        }

        return showInsertFromList(context, identifiers, adPosition, eventType, currentPos + 1);
    }

    /**
     * 根据服务器列表顺序优先级显示广告
     */
    public final boolean showNativeFromList(final Context context, List<AdIdentifiers> identifiers, final String adPosition, int currentPos, View adView, AdSize adSize, AdStateListener listener, boolean canCache) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return false;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadNative pair is null");
            return false;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider != null) {
            // The provider maps the configured ID to the one used for its lookup. An empty result
            // makes this entry count as unavailable.
            String adId = provider.getAdId(adPosition, pair.adId);

            if (!TextUtils.isEmpty(adId) && provider.obtainAd(adId, AdFormat.NATIVE, adPosition).isAdAvailable()) {
                // The ad is looked up again with the same resolved id. The lookup that passed
                // isAdAvailable is what decides whether this branch runs.
                provider.obtainAd(provider.getAdId(adPosition, pair.adId), AdFormat.NATIVE, adPosition)
                        .showNativeAd(context, adView, adPosition, adSize, listener, canCache);
                return true;
            } else {
                Logger.infoWithTag("ADManager", adPosition + " " + provider.getClass().getName() + "");
            }
        }

        return showNativeFromList(context, identifiers, adPosition, currentPos + 1, adView, adSize, listener, canCache);
    }

    /**
     * 第一步，检测正常是否可以加载广告位
     * 第二步，检查广告加载的间隔时间
     */
    public boolean checkAdAllowedWithInterval(AdConfig adConfig, String adPosition) {
        // Positions containing bignative or smallnative, plus exactly ad_insert_home, are gated by
        // isOpenForSimAndUser; every other position uses the plain open flag. For example,
        // ad_native_junk_clean contains neither substring, so it checks open. A null adPosition
        // throws here.
        if (adPosition.contains("bignative") || adPosition.contains("smallnative") || adPosition.equals("ad_insert_home")) {
            if (!adConfig.isOpenForSimAndUser()) {
                Logger.infoWithTag("ADManager", adPosition + "：Sim or User reason Ad position is close");
                return false;
            }
        } else if (!adConfig.open) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad position is close");
            return false;
        }

        if (adConfig.isNewUserAvoid()) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad new user avoid");
            return false;
        }

        // Runs last, so a closed or new-user-avoided position is logged as such even when it is
        // also inside its interval.
        if (adConfig.isInInterval(adPosition)) {
            Logger.infoWithTag("ADManager", adPosition + "： Ad interval time");
            return false;
        }

        return true;
    }

    /**
     * 第一步，检测正常是否可以加载广告位
     */
    public boolean checkAdAllowed(AdConfig adConfig, String adPosition) {
        // Same as checkAdAllowedWithInterval minus the interval step, so preloading through it
        // goes ahead even while the position is inside its interval.
        if (adPosition.contains("bignative") || adPosition.contains("smallnative") || adPosition.equals("ad_insert_home")) {
            if (!adConfig.isOpenForSimAndUser()) {
                Logger.infoWithTag("ADManager", adPosition + "：Sim or User reason Ad position is close");
                return false;
            }
        } else if (!adConfig.open) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad position is close");
            return false;
        }

        if (adConfig.isNewUserAvoid()) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad new user avoid");
            return false;
        }

        return true;
    }

    /**
     * 第一步，检测广告正常是否可以加载广告位
     * 第二步，检查广告加载的间隔时间
     */
    public boolean checkInsertAllowed(AdConfig adConfig, String adPosition) {
        // Gates by the control value through AppUtils.canRunFeature instead of the open flags, so
        // the position-name rules of checkAdAllowedWithInterval do not apply.
        if (!AppUtils.canRunFeature("ADManager", adConfig.control, adPosition)) {
            return false;
        }

        if (adConfig.isNewUserAvoid()) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad new user avoid");
            return false;
        }

        if (adConfig.isInInterval(adPosition)) {
            Logger.infoWithTag("ADManager", adPosition + "： Ad interval time");
            return false;
        }

        return true;
    }

    /**
     * 第一步，检测广告正常是否可以加载广告位
     */
    public boolean checkSourceAllowed(AdConfig adConfig, String adPosition) {
        // Same as checkInsertAllowed without the interval check; preloadInsertAdChecked gates with
        // it.
        if (!AppUtils.canRunFeature("ADManager", adConfig.control, adPosition)) {
            return false;
        }

        if (adConfig.isNewUserAvoid()) {
            Logger.infoWithTag("ADManager", adPosition + "：Ad new user avoid");
            return false;
        }

        return true;
    }

    /**
     * 开屏广告位是否允许显示，并且不在间隔时间内
     */
    public boolean isOpenAdReady() {

        // All open-ad methods use the fixed ad_open_config position. The config is read and parsed
        // again on every call, including twice more inside isOpenAdAllowed.
        AdConfig adConfig = getAdConfig("ad_open_config", AdFormat.INSERT);

        if (!isOpenAdAllowed()) {
            return false;
        }

        if (adConfig.isInInterval("ad_open_config")) {
            Logger.infoWithTag("ADManager", "ad_open_config：在该广告位间隔时间内");
            return false;
        }

        return true;
    }

    /**
     * 开屏广告位是否允许显示
     */
    public boolean isOpenAdAllowed() {
        AdConfig adConfig = getAdConfig("ad_open_config", AdFormat.INSERT);

        // Gates with openAdControl under the feature name OpenAd, not with the per-position
        // control field.
        if (!AppUtils.canRunFeature("ADManager", getAdConfig("ad_open_config", AdFormat.INSERT).openAdControl, "OpenAd")) {
            return false;
        }

        if (adConfig.isNewUserAvoid()) {
            Logger.infoWithTag("ADManager", "ad_open_config：新用户屏蔽");
            return false;
        }

        return true;
    }

    /**
     * Unlike isOpenAdReady, this also requires some listed provider to have an ad ready, using the
     * app context for the lookup.
     */
    public boolean canShowOpenAd() {
        AdConfig adConfig = getAdConfig("ad_open_config", AdFormat.INSERT);

        if (!isOpenAdAllowed()) {
            return false;
        }

        if (adConfig.isInInterval("ad_open_config")) {
            Logger.infoWithTag("ADManager", "ad_open_config：在该广告位间隔时间内");
            return false;
        }

        return findInsertSource(AppUtils.appContext, adConfig.identifiers, "ad_open_config", 0);
    }

    /**
     * Checks SDK readiness before any config is parsed. It then uses the control-based check and
     * does not consult the interval.
     */
    public void preloadInsertAdChecked(Context context, String adPosition) {
        if (!isSdkInitialized()) {
            Logger.infoWithTag("ADManager", "广告SDK未全部初始化未完成，终止本次Insert AD 预加载 -> " + adPosition);
            return;
        }
        AdConfig adConfig = getAdConfig(adPosition, AdFormat.INSERT);
        if (!checkSourceAllowed(adConfig, adPosition)) {
            return;
        }
        preloadInsertFromList(context, adConfig.identifiers, adPosition, 0);
    }

    /**
     * Displays nothing; it returns whether some listed provider has an insert ready once the open,
     * new-user and interval checks pass.
     */
    public boolean checkAndShowInsert(String adPosition) {
        AdConfig adConfig = getAdConfig(adPosition, AdFormat.INSERT);
        if (!checkAdAllowedWithInterval(adConfig, adPosition)) {
            return false;
        }
        return findInsertSourceFromList(adConfig.identifiers, adPosition, 0);
    }

    /**
     * Adds the global insert interval on top of the per-position checks, then shows the first
     * ready insert in list order. False means nothing was shown.
     */
    public boolean showInsertAd(Context context, String adPosition, String eventType) {
        AdConfig adConfig = getAdConfig(adPosition, AdFormat.INSERT);

        if (!checkAdAllowedWithInterval(adConfig, adPosition)) {
            return false;
        }

        if (adConfig.isInGlobalInsertInterval()) {
            Logger.infoWithTag("ADManager", adPosition + "：在全局插屏间隔内");
            return false;
        }
        return showInsertFromList(context, adConfig.identifiers, adPosition, eventType, 0);
    }

    /**
     * No global interval applies to native ads. adView, adSize, listener and canCache are passed
     * unchanged to the provider's native ad.
     */
    public boolean showNativeAd(Context context, String adPosition, View adView, AdSize adSize, AdStateListener listener, boolean canCache) {
        AdConfig adConfig = getAdConfig(adPosition, AdFormat.NATIVE);

        if (!checkAdAllowedWithInterval(adConfig, adPosition)) {
            return false;
        }
        return showNativeFromList(context, adConfig.identifiers, adPosition, 0, adView, adSize, listener, canCache);
    }

    /**
     * Same as showInsertAd, but the first gate is the control value through checkInsertAllowed
     * instead of the open flags.
     */
    public boolean showInsertAdChecked(Context context, String adPosition, String eventType) {
        AdConfig adConfig = getAdConfig(adPosition, AdFormat.INSERT);
        if (!checkInsertAllowed(adConfig, adPosition)) {
            return false;
        }

        if (adConfig.isInGlobalInsertInterval()) {
            Logger.infoWithTag("ADManager", adPosition + "：在全局插屏间隔内");
            return false;
        }
        return showInsertFromList(context, adConfig.identifiers, adPosition, eventType, 0);
    }

    /**
     * Same walk as showInsertFromList, including stopping on a null entry, but it returns true at
     * the first ready provider without displaying anything.
     */
    public boolean findInsertSource(final Context context, List<AdIdentifiers> identifiers, final String adPosition, int currentPos) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return false;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "Insert pair is null");
            return false;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider != null) {
            if (provider.isReady(adPosition, pair.adId)) {
                return true;
            } else {
                Logger.infoWithTag("ADManager", adPosition + " " + provider.getClass().getName() + " unavailable, try next");
            }
        }

        return findInsertSource(context, identifiers, adPosition, currentPos + 1);
    }

    /**
     * Same walk as findInsertSource, without the context parameter.
     */
    public boolean findInsertSourceFromList(List<AdIdentifiers> identifiers, final String adPosition, int currentPos) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return false;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadNative pair is null");
            return false;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider != null) {
            if (provider.isReady(adPosition, pair.adId)) {
                return true;
            } else {
                Logger.infoWithTag("ADManager", adPosition + " " + provider.getClass().getName() + " unavailable, try next");
            }
        }

        return findInsertSourceFromList(identifiers, adPosition, currentPos + 1);
    }

    /**
     * Starts a load rather than showing anything. It checks isOpenAdAllowed, skips the interval
     * check, and hands the list to loadOpenAdFromList, which notifies insert listeners on success.
     */
    public void showOpenAd(Context context) {
        AdConfig adConfig = getAdConfig("ad_open_config", AdFormat.INSERT);

        if (!isOpenAdAllowed()) {
            return;
        }

        loadOpenAdFromList(context, adConfig.identifiers, "ad_open_config", 0);
    }

    /**
     * 预加载广告
     */
    public void preloadInsertAd(final Context context, final String adPosition) {
        // Returns before reading any config while the SDK flags are not both set. It then uses the
        // open-flag check; the interval is not consulted.
        if (!isSdkInitialized()) {
            Logger.infoWithTag("ADManager", "广告SDK未全部初始化未完成，终止本次Insert AD 预加载 -> " + adPosition);
            return;
        }

        AdConfig adConfig = getAdConfig(adPosition, AdFormat.INSERT);

        if (!checkAdAllowed(adConfig, adPosition)) {
            return;
        }

        preloadInsertFromList(context, adConfig.identifiers, adPosition, 0);
    }

    public void preloadNativeAd(final Context context, final String adPosition) {
        if (!isSdkInitialized()) {
            Logger.infoWithTag("ADManager", "广告SDK未全部初始化未完成，终止本次Native AD 预加载 -> " + adPosition);
            return;
        }

        AdConfig adConfig = getAdConfig(adPosition, AdFormat.NATIVE);


        if (!checkAdAllowed(adConfig, adPosition)) {
            return;
        }

        preloadNativeFromList(context, adConfig.identifiers, adPosition, 0);
    }

    /**
     * 垃圾清理相关的一组广告的预加载
     */
    public void preloadJunkCleanAds() {
        // Preloads three native positions and the ad_insert_home insert. Each inner call checks
        // SDK readiness again, so this outer check only avoids four calls that would each return
        // early.
        if (isSdkInitialized()) {
            AdManager.getInstance().preloadNativeAd(AppUtils.getAppContext(), "ad_native_junk_clean");
            AdManager.getInstance().preloadNativeAd(AppUtils.getAppContext(), "ad_bignative_junk_clean");
            AdManager.getInstance().preloadNativeAd(AppUtils.getAppContext(), "ad_smallnative_junk_clean");
            AdManager.getInstance().preloadInsertAd(AppUtils.getAppContext(), "ad_insert_home");
        }
    }

    /**
     * Asynchronous fallback chain: each entry is tried only after the previous one reports
     * failure. The chain ends on the first success, a null entry or the end of the list.
     */
    public final void loadOpenAdFromList(final Context context, List<AdIdentifiers> identifiers, final String adPosition, int currentPos) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadOpenAd get pair is null");
            return;
        }

        AdProvider provider = adProviders.get(pair.source);
        // An unknown source is skipped at once, without waiting for any callback.
        if (provider == null) {
            loadOpenAdFromList(context, identifiers, adPosition, currentPos + 1);
            return;
        }

        // The callback captures identifiers and currentPos, so a later failure resumes from the
        // next index of the same list.
        provider.loadInsert(context, adPosition, pair.adId, new PreloadCallback() {
            @Override
            public void onSuccess() {
                Logger.infoWithTag("ADManager", "OpenAd广告加载完毕：" + adPosition);
                // Success notifies the insert listeners, the same ones the insert preload chain
                // notifies.
                notifyInsertListeners(adPosition);
            }

            @Override
            public void onAdFailed() {
                loadOpenAdFromList(context, identifiers, adPosition, currentPos + 1);
            }
        });
    }

    /**
     * Same chain as loadOpenAdFromList, but each entry is started through the provider's
     * showInsert with an InsertCallback.
     */
    public final void preloadInsertFromList(final Context context, List<AdIdentifiers> identifiers, final String adPosition, int currentPos) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadInsert get pair is null");
            return;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider == null) {
            preloadInsertFromList(context, identifiers, adPosition, currentPos + 1);
            return;
        }

        provider.showInsert(context, adPosition, pair.adId, new InsertCallback() {
            @Override
            public void onSuccess() {
                Logger.infoWithTag("ADManager", "Insert is loaded:" + adPosition);
                notifyInsertListeners(adPosition);
            }

            @Override
            public void onAdFailed() {
                preloadInsertFromList(context, identifiers, adPosition, currentPos + 1);
            }
        });
    }

    /**
     * Native form of the same chain: entries start through showNative, and success notifies
     * nativeListeners.
     */
    public final void preloadNativeFromList(final Context context, List<AdIdentifiers> identifiers, final String adPosition, int currentPos) {
        if (identifiers == null || currentPos >= identifiers.size()) {
            return;
        }

        AdIdentifiers pair = identifiers.get(currentPos);
        if (pair == null) {
            Logger.wtfWithTag("ADManager", "recuLoadNative pair is null");
            return;
        }

        AdProvider provider = adProviders.get(pair.source);
        if (provider == null) {
            preloadNativeFromList(context, identifiers, adPosition, currentPos + 1);
            return;
        }

        provider.showNative(context, adPosition, pair.adId, new FailCallback() {
            @Override
            public void onSuccess() {
                Logger.infoWithTag("ADManager", "Native ad is loaded:" + adPosition);
                notifyNativeListeners(adPosition);
            }

            @Override
            public void onAdFailed() {
                preloadNativeFromList(context, identifiers, adPosition, currentPos + 1);
            }
        });
    }

    /**
     * 通知所有 Insert 监听者
     *
     * @param currentPos 当前加载广告所处的位置
     */
    private void notifyInsertListeners(final String currentPos) {
        // The parameter carries the ad position string, not an index. This is called from the
        // success callbacks of the open-ad and insert chains, and each non-null listener's onError
        // gets the position, posted to the main thread.
        if (insertListeners == null || insertListeners.size() <= 0) {
            return;
        }

        for (AdErrorListener listener : insertListeners) {
            if (listener != null) mainHandler.post(() -> listener.onError(currentPos));
        }
    }

    /**
     * 通知所有 Native 监听者
     *
     * @param currentPos 当前加载广告所处的位置
     */
    private void notifyNativeListeners(final String currentPos) {
        // Same as notifyInsertListeners, for the native list; called from the native chain's
        // success callback.
        if (nativeListeners == null || nativeListeners.size() <= 0) {
            return;
        }

        for (AdErrorListener listener : nativeListeners) {
            if (listener != null) mainHandler.post(() -> listener.onError(currentPos));
        }
    }

    /**
     * Posts one task for each listener registered under this exact position; a position with no
     * list does nothing. The list is read on the calling thread, while each callback runs later on
     * the main thread.
     */
    public void notifyAdClick(final String position) {
        List<AdClickListener> listeners = clickListeners.get(position);
        if (listeners != null) {
            for (final AdClickListener listener : listeners) {
                mainHandler.post(() -> listener.onAdClick(position));
            }
        }
    }

    /** The open-ad load chain's callback; providers' loadInsert expects this type. */
    public interface PreloadCallback extends AdLoadListener {
    }

    /** The insert preload chain's callback; providers' showInsert expects this type. */
    public interface InsertCallback extends AdLoadListener {
    }

    /** The native preload chain's callback; providers' showNative expects this type. */
    public interface FailCallback extends AdLoadListener {
    }
}
