/*
 * Opens the clean_db SQLite database at version 2 and makes sure the connected_wifi_db table
 * exists, with an autoincrement id and an SSID in each row.
 */
package wifi.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WifiDbHelper extends SQLiteOpenHelper {

    public WifiDbHelper(Context context) {
        super(context, "clean_db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS connected_wifi_db(_id INTEGER PRIMARY KEY AUTOINCREMENT,ssid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every statement here uses IF NOT EXISTS, so running it in the switch and again after it
        // leaves an existing table and its rows unchanged.
        switch (newVersion) {
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS connected_wifi_db(_id INTEGER PRIMARY KEY AUTOINCREMENT,ssid TEXT)");
                break;
            default:
                break;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS connected_wifi_db(_id INTEGER PRIMARY KEY AUTOINCREMENT,ssid TEXT)");
    }
}
