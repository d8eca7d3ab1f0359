/*
 * On each broadcast it only logs the shortcut's id and label under the ShortcutV2 tag; an absent
 * extra is logged as null.
 */
package com.belreria.cleaner.utils.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.log.Logger;

/**
 * 快捷方式创建成功后的回调（action com.easycleaner.cleaner.Shortcut.create），extras 为快捷方式的 id 和 label。
 */
public class CreateShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.infoWithTag("ShortcutV2", "shortcut created, id = " + intent.getStringExtra("id")
                + ", label = " + intent.getCharSequenceExtra("label"));
    }
}
