/*
 * Logs a system-sourced _show push event through PushStatistics.
 */
package com.belreria.cleaner.push;

import push.PushStatistics;

public class DHelper {
    public static void reportSystemShow(Integer pushType) {
        PushStatistics.reportEvent("_show", "system", pushType);
    }
}
