/*
 * Reports whether an SSID is stored in the connected_wifi_db table, through one shared instance
 * that is created lazily with double-checked locking on a volatile field.
 */
package wifi.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util3.AppUtils;

public class WifiCache {
    public static volatile WifiCache instance;

    public static WifiCache getInstance() {
        if (instance == null) {
            synchronized (WifiCache.class) {
                if (instance == null) {
                    instance = new WifiCache();
                }
            }
        }
        return instance;
    }

    /**
     * Built from AppUtils.appContext when the instance is first created, so that context must
     * already be set.
     */
    public WifiDbHelper dbHelper = new WifiDbHelper(AppUtils.appContext);

    public boolean isSsidSaved(String ssid) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor query = database.query("connected_wifi_db", null, "ssid=?",
                new String[]{ssid}, null, null, null);
        // True when at least one row has this SSID.
        boolean result = query.moveToNext();
        query.close();
        return result;
    }
}
