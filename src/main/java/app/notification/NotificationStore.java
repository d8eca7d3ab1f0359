/*
 * Holds the process-wide list of NotificationInfo entries. getSortedList sorts it in place, newest
 * first, under the instance lock and returns the live list, so callers share and can change it.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationStore {
    public static NotificationStore instance;
    public final ArrayList<NotificationInfo> notifications;

    public NotificationStore() {
        notifications = new ArrayList<>();
    }

    public static NotificationStore getInstance() {
        if (instance == null) {
            synchronized (NotificationStore.class) {
                if (instance == null) {
                    instance = new NotificationStore();
                }
            }
        }
        return instance;
    }

    public synchronized ArrayList<NotificationInfo> getSortedList() {
        Collections.sort(notifications);
        return notifications;
    }
}
