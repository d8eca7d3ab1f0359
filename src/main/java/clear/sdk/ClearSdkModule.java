/*
 * Holds the cleaning SDK's process-wide configuration and acts as the factory that hands out its
 * feature implementations. Hosts push string options through setOption, which records each one in
 * a map and maps known keys onto static switches, paths, locales and limits that other classes
 * read through static getters or public fields. getInterface turns a requested interface class
 * into a concrete implementation built with the shared context. Plugin lookups go through the
 * optional functionManager and return null when nothing suitable is registered. The singleton from
 * getInstance, its context field and functionManager should be set before features are requested,
 * since each factory call reads them at call time.
 */
package clear.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.IFunctionManager;
import com.qihoo.cleandroid.sdk.i.plugins.INativeFuncs;
import com.qihoo.cleandroid.sdk.i.plugins.IPtManager;
import com.qihoo.cleandroid.sdk.i.plugins.ISDKAssist;
import com.qihoo.cleandroid.sdk.i.plugins.ISharedPreferences;
import com.qihoo.cleandroid.sdk.i.plugins.IStatistician;
import com.qihoo.cleandroid.sdk.i.plugins.IUpdateEx;
import com.qihoo.cleandroid.sdk.plugins.NativeFuncsImpl;
import com.qihoo.cleandroid.sdk.utils.I18NUtils;
import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ClearSdkModule implements IClearModule {
    private final static String TAG = "ja";
    private String sharePrefName = "pref_clean_main";
    public Context context;
    private static ClearSdkModule instance;
    private HashMap<String, String> options = new HashMap<String, String>(4);
    /**
     * Both locales start as "zh_CN"; getLocale falls back to defaultLocale only if locale becomes
     * null or empty.
     */
    private static String defaultLocale = "zh_CN", locale = "zh_CN";
    private static String customCloudUrl = "";

    /**
     * Volatile so the unsynchronized isAliasBigfileScan still sees the latest value written by the
     * synchronized setter.
     */
    private static volatile boolean aliasBigfileScan = true;
    private static boolean specialClear = true;
    private static boolean scanSystemTrash = true;
    /**
     * Derived state kept in step by setLocale; it is true only while the adapted locale equals
     * "zh_CN", ignoring case.
     */
    public static boolean chineseLocale = true;

    public static boolean trashClearUseCache = false;
    public static boolean repeatFileUseCache = false;
    
    /**
     * Built up one entry per "sdcard_path" option and cleared by the literal value "null"; null
     * means no paths were configured.
     */
    private static ArrayList<String> sdcardPaths;
    private static ArrayList<String> appClonePaths;
    private static int appCloneUserId;
    private static volatile boolean processLockClosed = false;
    private static volatile boolean mediaStoreClear = false;


    public static boolean isTrashClearUseCache() {
        return trashClearUseCache;
    }

    public static boolean isRepeatFileUseCache() {
        return repeatFileUseCache;
    }

    /**
     * At most one of these three is true after a "use_i18i_cloud_query_server" option, and
     * isI18nCloudQuery reports whether any is set.
     */
    public static boolean cloudServerType1 = false;
    public static  boolean cloudServerType3 = false;
    public static   boolean cloudServerType2 = false;

    public static boolean deleteAll = false;
    public static boolean systemType = false;
    public static boolean scanBakFile = false;
    public static boolean scanFileDebris = false;
    public static boolean networkSwitch = true;
    /**
     * Boxed so null can mean "not loaded yet"; isCleanUpdateByWifi fills it on first use.
     */
    public static Boolean cleanUpdateByWifi;
    public static boolean dataUploadSwitch = true;
    public static boolean statSwitch = true;
    public static boolean appSystemCacheSwitch = true;
    public static volatile boolean update2Switch = true;
    public static volatile boolean scanOpti = false;

    public static volatile boolean emptyFolderSwitch = true;
    public static volatile boolean thumbnailSwitch = true;
    public static String uniqueId;
    public static boolean periodSwitch = false;

    public static boolean useSdkDelete = true;
    public static boolean notUseSparseFileLength = true;

    @Deprecated
    private String statisticLogPath;
    private String scanResultLogPath;
    private String cloudQueryProductCombo = "cleandroid_s_cn.cloud";
    private String cloudQueryProductVersion = "7.1.2.1016";

    public static String logTag = "clear_sdk";
    private String sdkFilePath;

    public static boolean appStorageStatsSwitch = true;

    public static boolean autoUploadStat = true;

    public static volatile boolean uninstallTrashCheckerSwitch = true;
    public static boolean bigfileSuffixSwitch = true;

    public static boolean videoRecommendSwitch = false;

    public static boolean videoShortSwitch = true;

    public static int scanDepth = 6;

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, small enough that the int arithmetic
     * does not overflow before widening to long.
     */
    public static long apkCheckTime = 24 * 3600 * 1000;
    private SecureStore secureStore = null;

    /**
     * Seeds the option map so getOption("network_switch") returns "1" before any host call,
     * matching the default of the static networkSwitch field.
     */
    private ClearSdkModule() {
        options.put("network_switch", "1");
    }

    /**
     * Swaps in the new flag and returns the previous one, so a caller can restore it later; the
     * swap is atomic under the class lock.
     */
    public static synchronized boolean setAliasBigfileScan(final boolean flag) {
        final boolean origin1 = aliasBigfileScan;
        aliasBigfileScan = flag;
        return origin1;
    }

    public static synchronized boolean setSpecialClear(final boolean flag) {
        final boolean origin2 = specialClear;
        specialClear = flag;
        return origin2;
    }

    public static synchronized boolean setScanSystemTrash(final boolean flag) {
        final boolean origin2 = scanSystemTrash;
        scanSystemTrash = flag;
        return origin2;
    }

    public static synchronized void setProcessLockClosed(final boolean value) {
        processLockClosed = value;
    }

    public static synchronized void setUseMediaStoreClear(final boolean flag) {
        mediaStoreClear = flag;
    }

    public static synchronized void setUpdate2Switch(final boolean flag) {
        update2Switch = flag;
    }

    /**
     * Returns the host-chosen locale when set, else the default locale.
     */
    public static synchronized String getLocale() {
        if (!TextUtils.isEmpty(locale)) {
            return locale;
        }
        return defaultLocale;
    }

    public static synchronized String getDefaultLocale() {
        return defaultLocale;
    }

    public static synchronized boolean isI18nCloudQuery() {
        return cloudServerType1 || cloudServerType3 || cloudServerType2;
    }

    public static boolean isAliasBigfileScan() {
        return aliasBigfileScan;
    }

    public static synchronized boolean isSpecialClear() {
        return specialClear;
    }

    public static synchronized boolean isScanSystemTrash() {
        return scanSystemTrash;
    }

    public static synchronized boolean isMediaStoreClear() {
        return mediaStoreClear;
    }

    public static synchronized String getCustomCloudUrl() {
        return customCloudUrl;
    }

    public static synchronized boolean isUpdate2Switch() {
        return update2Switch;
    }

    /**
     * Returns a copy so callers cannot change the shared list; null when no path was set or after
     * a "null" reset.
     */
    public static ArrayList<String> getSdcardPaths() {
        if (sdcardPaths != null) {
            return new ArrayList<String>(sdcardPaths);
        }
        return null;
    }

    public static ArrayList<String> getAppClonePaths() {
        if (appClonePaths != null) {
            return new ArrayList<String>(appClonePaths);
        }
        return null;
    }

    public static int getAppCloneUserId() {
        return appCloneUserId;
    }

    /**
     * Adapts the name before storing it, then recomputes chineseLocale from the adapted value, so
     * the two fields never disagree.
     */
    private static synchronized void setLocale(String locale) {
        locale = I18NUtils.adapterLangName(locale);
        ClearSdkModule.locale = locale;
        chineseLocale = "zh_CN".equalsIgnoreCase(locale);
    }

    private static synchronized void setDefaultLocale(String defaultLocale) {
        defaultLocale = I18NUtils.adapterLangName(defaultLocale);
        ClearSdkModule.defaultLocale = defaultLocale;
    }
    
    private static synchronized void setCustomCloudUrl(String url) {
        ClearSdkModule.customCloudUrl = url;
    }

    /**
     * Lazily creates the single module; synchronized so concurrent first calls cannot build two
     * instances.
     */
    public static synchronized ClearSdkModule getInstance() {
        if (instance == null) {
            instance = new ClearSdkModule();
        }
        return instance;
    }

    public static boolean isUninstallTrashCheckerSwitch() {
        return uninstallTrashCheckerSwitch;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Prefers a preferences plugin from functionManager and otherwise builds a PreferencesProvider
     * on the current context. A null name selects the default preferences; null is returned only
     * if the object found is not an ISharedPreferences.
     */
    public SharedPreferences getPreferences(String name) {
        Object o = null;
        if (functionManager != null) {
            o = functionManager.query(ISharedPreferences.class);
        }
        if (o == null) {
            o = new PreferencesProvider(context);
        }
        if (o instanceof ISharedPreferences) {
            ISharedPreferences sp = (ISharedPreferences) o;

            if (name == null) {
                return sp.getDefaultSharedPreferences();

            } else {
                return sp.getSharedPreferences(name);
            }
        }
        return null;
    }

    /**
     * Creates the SecureStore on first use with whatever context is set at that moment and reuses
     * it afterwards.
     */
    public String getSecureValue(String key, String defaultVal) {
        if (secureStore == null) {
            secureStore = new SecureStore(context);
        }
        return secureStore.getValue(key, defaultVal);
    }

    public String getSecureAltValue(String key, String defaultVal) {
        if (secureStore == null) {
            secureStore = new SecureStore(context);
        }
        return secureStore.getAltValue(key, defaultVal);
    }

    /**
     * Hands out the update manager only while the update2 switch is on; callers must handle null
     * when it is off.
     */
    public IUpdateEx getUpdateEx() {
        if (isUpdate2Switch()) {
            return UpdateManager.getInstance(context);
        }
        return null;
    }

    /**
     * Returns the plugin registered for APK scan processing, or null when no function manager is
     * set or it supplies nothing of that type.
     */
    public com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess getApkScanProcess() {
        Object o = null;
        if (functionManager != null) {
            o = functionManager.query(com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess.class);
        }
        if (o != null && o instanceof com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess) {
            com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess proc = (com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess) o;
            return proc;
        }
        return null;
    }

    public IStatistician getStatistician() {
        Object o = null;
        if (functionManager != null) {
            o = functionManager.query(IStatistician.class);
        }
        if (o != null && o instanceof IStatistician) {
            IStatistician sp = (IStatistician) o;
            return sp;
        }
        return null;
    }

    public ISDKAssist getSdkAssist() {
        Object o = null;
        if (functionManager != null) {
            o = functionManager.query(ISDKAssist.class);
        }
        if (o != null && o instanceof ISDKAssist) {
            ISDKAssist sp = (ISDKAssist) o;
            return sp;
        }
        return null;
    }

    /**
     * Unlike the plugin lookups, native functions come from a built-in implementation rather than
     * from functionManager.
     */
    public INativeFuncs getNativeFuncs() {
        return NativeFuncsImpl.getInstance(context);
    }

    /**
     * Matches by fully qualified class name rather than by class identity, and returns null for
     * any interface not listed. Each call builds a fresh implementation bound to the current
     * context, except ICollectionFunction, which returns a shared instance.
     */
    @Override
    public Object getInterface(Class<?> cls) {
        Object obj = null;
        String qualified_name = cls.getName();
        if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.processclear.IProcessCleaner")) {
            obj = new ProcessCleaner();

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear")) {
            obj = new TrashClearer(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.cloudquery.ICloudQuery")) {
            obj = new CloudQueryImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.whitelist.IWhitelist")) {
            obj = new WhitelistImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.appclear.IClearApp")) {
            obj = new AppClearImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery")) {
            obj = new ClearQueryImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.processclear.IProcessInfo")) {
            obj = new ProcessInfoImpl();
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.IMiscHelper")) {
            obj = new MiscHelperImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.IFile")) {
            obj = new FileImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.IUpdate")) {
            obj = new UpdateImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear")) {
            obj = new VideoClearImpl(context);

        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear")) {
            obj = new ProfessionalClearImpl(context);
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.aiclear.IAiClear")) {
            obj = new AiClearImpl(context);
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.recyclebin.IRecycleBin")) {
            obj = new RecycleBinImpl(context);
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.autoclear.IAutoClear")) {
            obj = new AutoClearImpl(context);
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.usage.IStorageStatsManager")) {
            obj = new StorageStatsManagerImpl(context);
        }  else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.repeatfileclear.IRepeatFileClear")) {
            obj = new RepeatFileClearImpl(context);
        }  else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.appletclear.IAppletClear")) {
            obj = new AppletClearImpl(context);
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.collect.ICollectionFunction")) {
            obj = CollectionFunction.getInstance();
        } else if (qualified_name.equals("com.qihoo.cleandroid.sdk.i.cloudquery.IPathDescQuery")) {
            obj = new PathDescQueryImpl(context);
        }

        return obj;
    }

    @Override
    public void setInterface(Object obj) {
    }

    /**
     * The "cid" key is answered live by CidProvider and never read from the option map; every
     * other key returns the last stored string or null.
     */
    @Override
    public String getOption(String optName) {
        if ("cid".equals(optName)) {
            return CidProvider.getCid();
        }
        return options.get(optName);
    }

    /**
     * Null names or values are ignored. The raw value is stored before the key is interpreted, so
     * getOption returns it even for unknown keys or when interpretation later throws.
     */
    @Override
    public void setOption(String optName, String optArg) {
        if (optName == null || optArg == null) {
            return;
        }
        options.put(optName, optArg);
        // Logging uses the state from before this call, so a "log_switch" option changes logging
        // only for later calls.
        if (DebugFlags.logEnabled) {
            OpLog.log(2, TAG, "setOption " + optName + ":" + optArg, "clear_sdk_trash_clear");
        }

        if (optName.equals("statistic_log_path")) {
            statisticLogPath = optArg;
        } else if (optName.equals("recyclebin_path")) {
            RecycleBinImpl.setRecycleBinPath(optArg);
        } else if (optName.equals("recyclebin_db_path")) {
            RecycleBinImpl.setRecycleBinDbPath(optArg);
        } else if (optName.equals("recyclebin_expiry_time")) {
            RecycleBinImpl.setExpiryTime(optArg);
        } else if (optName.equals("scan_result_log_path")) {
            scanResultLogPath = optArg;
        } else if (optName.equals("share_pref_name")) {
            sharePrefName = optArg;
        } else if (optName.equals("log_tag")) {
            logTag = optArg;
        } else if (optName.equals("sdk_file_path")) {
            sdkFilePath = optArg;
        } else if (optName.equals("db_cloudquery_productcombo")) {
            cloudQueryProductCombo = optArg;
        } else if (optName.equals("db_cloudquery_productversion")) {
            cloudQueryProductVersion = optArg;
        } else if (optName.equals("lang_locale")) {
            // Empty values are ignored, leaving the current locale in place.
            if (!TextUtils.isEmpty(optArg)) {
                setLocale(optArg);
            }
        } else if (optName.equals("lang_locale_default")) {
            if (!TextUtils.isEmpty(optArg)) {
                setDefaultLocale(optArg);
            }
        }else if (optName.equals("scan_alias_bigfile")) {
            // Only the exact value "1" enables the feature; any other value, including "true",
            // disables it.
            if (!TextUtils.isEmpty(optArg) && optArg.equals("1")) {
                setAliasBigfileScan(true);
            } else {
                setAliasBigfileScan(false);
            }
        } else if (optName.equals("use_i18i_cloud_query_server")) {
            // Values "1", "2" and "3" select exactly one server type; any other value clears all
            // three, turning off isI18nCloudQuery.
            if ("1".equals(optArg)) {
                cloudServerType1 = true;
                cloudServerType3 = false;
                cloudServerType2 = false;
            } else if ("2".equals(optArg)) {
                cloudServerType1 = false;
                cloudServerType3 = false;
                cloudServerType2 = true;
            } else if ("3".equals(optArg)) {
                cloudServerType1 = false;
                cloudServerType3 = true;
                cloudServerType2 = false;
            } else {
                cloudServerType1 = false;
                cloudServerType3 = false;
                cloudServerType2 = false;
            }
        } else if (optName.equals("sdcard_path")) {
            // The literal string "null" drops the whole list; any other value is appended, so
            // sending two paths yields a list of two.
            if (optArg.equals("null")) {
                sdcardPaths = null;
                return;
            }
            if (sdcardPaths == null) {
                sdcardPaths = new ArrayList<String>();
            }
            sdcardPaths.add(optArg);
        } else if (optName.equals("appclone_path")) {
            if (optArg.equals("null")) {
                appClonePaths = null;
                return;
            }
            if (appClonePaths == null) {
                appClonePaths = new ArrayList<String>();
            }
            appClonePaths.add(optArg);
        } else if (optName.equals("appclone_userid")) {
            // Throws NumberFormatException for a non-numeric value, after the raw string has
            // already been stored in the option map.
            appCloneUserId = Integer.parseInt(optArg);
        } else if (optName.equals("special_clear")) {
            if (!TextUtils.isEmpty(optArg) && optArg.equals("1")) {
                setSpecialClear(true);
            } else {
                setSpecialClear(false);
            }
        } else if (optName.equals("scan_system_trash")) {
            if (!TextUtils.isEmpty(optArg) && optArg.equals("1")) {
                setScanSystemTrash(true);
            } else {
                setScanSystemTrash(false);
            }
        } else if (optName.equals("processlock_closed")) {
            if (!TextUtils.isEmpty(optArg) && optArg.equals("1")) {
                setProcessLockClosed(true);
            } else {
                setProcessLockClosed(false);
            }
        } else if (optName.equals("use_media_store_clear")) {
            if (!TextUtils.isEmpty(optArg) && optArg.equals("1")) {
                setUseMediaStoreClear(true);
            } else {
                setUseMediaStoreClear(false);
            }
        } else if (optName.equals("system_type")) {
            // "1" forces system mode; any other value asks PackageInfoUtils using the context,
            // which therefore must be set beforehand.
            if ("1".equals(optArg)) {
                systemType = true;
            } else {
                systemType = PackageInfoUtils.isSystemType(this.context);
            }
        }else if (optName.equals("scan_bak_file")) {
            scanBakFile = "1".equals(optArg);
        }else if (optName.equals("scan_file_debris")) {
            scanFileDebris = "1".equals(optArg);
        } else if (optName.equals("custom_db_cloudquery_url")) {
            // An empty value resets the custom URL to an empty string rather than leaving the
            // previous one.
            if (!TextUtils.isEmpty(optArg)) {
                setCustomCloudUrl(optArg);
            } else {
                setCustomCloudUrl("");
            }
        } else if (optName.equals("network_switch")) {
            networkSwitch = "1".equals(optArg);
        } else if (optName.equals("data_upload_switch")) {
            dataUploadSwitch = "1".equals(optArg);
        } else if (optName.equals("stat_switch")) {
            statSwitch = "1".equals(optArg);
        } else if (optName.equals("log_switch")) {
            // "1" and "2" set those log levels and anything else sets 0; detailed logging in this
            // class is on only at level 2.
            if ("1".equals(optArg)) {
                OpLog.sLogLevel = 1;
            } else if ("2".equals(optArg)) {
                OpLog.sLogLevel = 2;
            } else {
                OpLog.sLogLevel = 0;
            }
            DebugFlags.logEnabled = (OpLog.sLogLevel == 2);
        } else if (optName.equals("app_system_cache_switch")) {
            appSystemCacheSwitch = "1".equals(optArg);
        } else if (optName.equals("empty_folder_switch")) {
            emptyFolderSwitch = "1".equals(optArg);
        } else if (optName.equals("set_bigfile_size")) {
            // Parsed as a long; a non-numeric value throws NumberFormatException and leaves the
            // previous size in place.
            BigFileConfig.bigFileSize = Long.valueOf(optArg);
        } else if (optName.equals("update2_switch")) {
            setUpdate2Switch("1".equals(optArg));
        } else if (optName.equals("scan_opti_1")) {
            scanOpti = "1".equals(optArg);
        } else if ("unique_id".equals(optName)) {
            uniqueId = optArg;
        } else if ("period_switch".equals(optName)) {
            periodSwitch = "1".equals(optArg);
        } else if (optName.equals("thumbnail_switch")) {
            thumbnailSwitch = "1".equals(optArg);
        } else if (optName.equals("delete_all")) {
            deleteAll = "1".equals(optArg);
        } else if (optName.equals("use_sdk_delete")) {
            useSdkDelete = "1".equals(optArg);    //默认开关为true
        } else if (optName.equals("notuse_sparse_file_length")) {
            notUseSparseFileLength = "1".equals(optArg);    //默认开关为true
        } else if (optName.equals("app_storage_stats_switch")) {
            // Also mirrored into StorageStatsConfig.enabled so both places hold the same value.
            appStorageStatsSwitch = "1".equals(optArg);
            StorageStatsConfig.enabled = appStorageStatsSwitch;
        } else if (optName.equals("auto_upload_stat")) {
            autoUploadStat = "1".equals(optArg);
        } else if (optName.equals("uninstall_trashchecker_switch")) {
            uninstallTrashCheckerSwitch = "1".equals(optArg);
        } else if (optName.equals("bigfile_suffix_switch")) {
            bigfileSuffixSwitch = "1".equals(optArg);
        } else if (optName.equals("video_recommend_switch")) {
            videoRecommendSwitch = "1".equals(optArg);
        } else if (optName.equals("video_short_switch")) {
            videoShortSwitch = "1".equals(optArg);
        } else if (optName.equals("set_scan_depth")) {
            // Same parsing rule as other numeric keys: a non-numeric depth throws and keeps the
            // current depth.
            scanDepth = Integer.valueOf(optArg);
        } else if (optName.equals("set_apk_check_time")) {
            apkCheckTime = Long.valueOf(optArg);
        } else if (optName.equals("trashclear_scan_usecache_switch")) {
            trashClearUseCache = "1".equals(optArg);
        } else if (optName.equals("repeatfile_scan_usecache_switch")) {
            repeatFileUseCache = "1".equals(optArg);
        } else if (optName.equals("set_saf_switch")) {
            // The switch is stored first, then the resulting state is read back from SafManager
            // and applied, so SafHelper sees the state after the change.
            SafManager.setSafSwitch("1".equals(optArg));
            SafHelper.applySafState(SafManager.getSafState());
        } else if (optName.equals("set_debris_switch")) {
            scanFileDebris = "1".equals(optArg);
        }
    }

    /**
     * Returns the plugin registered for IPtManager, or null when no function manager is set or it
     * supplies nothing of that type.
     */
    public IPtManager getPtManager() {
        Object o = null;
        if (functionManager != null) {
            o = functionManager.query(IPtManager.class);
        }
        if (o != null && o instanceof IPtManager) {
            IPtManager sp = (IPtManager) o;
            return sp;
        }
        return null;
    }

    @Override
    public String getSDKVersionName() {
        return "7.1.2.1016";
    }

    public String getStatisticLogPath() {
        return statisticLogPath;
    }

    /**
     * Reads the stored setting once, defaulting to false, and caches it in the static field; later
     * changes in ConfigStore are not seen by this method.
     */
    public boolean isCleanUpdateByWifi() {
        if (cleanUpdateByWifi == null) {
            cleanUpdateByWifi = ConfigStore.getInstance().getBoolean("clean_update_by_wifi", false);
        }
        return cleanUpdateByWifi;
    }

    public String getScanResultLogPath() {
        return scanResultLogPath;
    }

    public String getCloudQueryProductCombo() {
        return cloudQueryProductCombo;
    }

    public String getCloudQueryProductVersion() {
        return cloudQueryProductVersion;
    }

    /**
     * Optional plugin registry consulted by the lookup methods; while it is null they fall back to
     * built-in providers or return null.
     */
    public IFunctionManager functionManager;
}
