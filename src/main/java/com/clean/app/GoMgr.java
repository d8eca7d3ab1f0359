/*
 * Lazily creates one shared instance under double-checked locking; the volatile field lets other
 * threads see it fully built. The intent is a public field with no setter here.
 */
package com.clean.app;

import android.content.Intent;

/**
 * Keeps the pop-up intent that a push could not show, for CheckIntentActivity to open again.
 */
public class GoMgr {
    public static volatile GoMgr instance;

    public Intent intent;

    public static GoMgr getInstance() {
        if (instance == null) {
            synchronized (GoMgr.class) {
                if (instance == null) {
                    instance = new GoMgr();
                }
            }
        }
        return instance;
    }

    public Intent getIntent() {
        return intent;
    }
}
