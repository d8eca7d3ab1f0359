/*
 * Typed reads and writes over SharedPreferences, keeping one SharedPreferences object per file
 * name in a shared cache. Every accessor goes through getPreferences, which maps a null or empty
 * file name to __default__. The Default methods and calls passing null therefore share that file.
 * Writes use apply, so reads see the new value at once while the disk write happens in the
 * background.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class PrefsHelper {

    /**
     * Keyed by file name. Every access synchronizes on this map, because HashMap is not safe for
     * concurrent use.
     */
    public static final HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();

    public static float getFloat(String key, float defValue, String fileName) {
        return getPreferences(fileName).getFloat(key, defValue);
    }

    public static boolean getBooleanDefault(String key, boolean defValue) {
        return getBoolean(key, defValue, null);
    }

    public static boolean getBoolean(String key, boolean defValue, String fileName) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public static int getIntDefault(String key, int defValue) {
        return getInt(key, defValue, null);
    }

    public static int getInt(String key, int defValue, String fileName) {
        return getPreferences(fileName).getInt(key, defValue);
    }

    public static long getLongDefault(String key, long defValue) {
        return getLong(key, defValue, null);
    }

    public static long getLong(String key, long defValue, String fileName) {
        return getPreferences(fileName).getLong(key, defValue);
    }

    public static String getStringDefault(String key, String defValue) {
        return getString(key, defValue, null);
    }

    public static String getString(String key, String defValue, String fileName) {
        return getPreferences(fileName).getString(key, defValue);
    }

    /**
     * Each put opens its own editor and applies one value, so writing several keys costs one apply
     * each.
     */
    public static void putBoolean(String key, boolean value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putFloat(String key, float value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(String key, String value, String fileName) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns the cached instance for the file, or opens the file in private mode (0) and caches
     * it. Lookup and insert share one lock, so two threads cannot both open and cache the same
     * file. Needs AppUtils.appContext set the first time each file is opened.
     */
    public static SharedPreferences getPreferences(String fileName) {
        SharedPreferences preferences;
        Context context = AppUtils.appContext;
        if (!TextUtils.isEmpty(fileName)) {
            synchronized (preferencesCache) {
                preferences = preferencesCache.get(fileName);
                if (preferences == null) {
                    preferences = context.getSharedPreferences(fileName, 0);
                    preferencesCache.put(fileName, preferences);
                }
            }
        } else {
            synchronized (preferencesCache) {
                preferences = preferencesCache.get("__default__");
                if (preferences == null) {
                    preferences = context.getSharedPreferences("__default__", 0);
                    preferencesCache.put("__default__", preferences);
                }
            }
        }

        return preferences;
    }
}
