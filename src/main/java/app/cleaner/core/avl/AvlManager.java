/*
 * Gives the app one AvlManager holding one AvlEngine; getInstance is synchronized, so concurrent
 * first calls still build only one engine.
 */
package app.cleaner.core.avl;

import app.cleaner.engine.scan.AvlEngine;
import app.util3.AppUtils;

/**
 * Holds the one app scan engine, made on first use with the application context.
 */
public class AvlManager {
    public static AvlManager instance;

    public AvlEngine engine;

    public static synchronized AvlManager getInstance() {
        if (instance == null) {
            instance = new AvlManager();
            instance.engine = new AvlEngine(AppUtils.getAppContext());
        }
        return instance;
    }
}
