/*
 * Holds the application context copied from AppUtils.appContext when an instance is constructed.
 */
package app.work;

import android.content.Context;

import app.util3.AppUtils;

public class AppContextHolder {

    public Context context;
    public static AppContextHolder instance;

    public AppContextHolder() {
        context = AppUtils.appContext;
    }
}
