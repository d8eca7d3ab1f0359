/*
 * Captures one posted notification as a flat record of package, id, title, text, post time and tap
 * intent, for listing and sorting. The StatusBarNotification constructor first reads up to two
 * texts from the legacy contentView by reflecting over its RemoteViews actions. It then falls back
 * to the extras title and ticker text, and normalizes title, text and time. compareTo orders
 * newest first, which NotificationStore.getSortedList relies on, while equals and hashCode use
 * only id, package and key. Parcel support writes and reads the same fields in one fixed order,
 * leaving out isProgress.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

/**
 * 通知信息
 *
 */
public class NotificationInfo implements Parcelable, Comparable {
    public PendingIntent contentIntent;
    public String packageName;
    /**
     * Set only from a parcel here; the StatusBarNotification constructor leaves it null.
     */
    public String key;
    public long time;
    public String title;
    public String text;
    public int id;
    /**
     * Not written to the parcel, so a copy read back always has false.
     */
    public boolean isProgress = false;

    @TargetApi(18)
    public NotificationInfo(StatusBarNotification sbn) {
        this.packageName = sbn.getPackageName();
        this.id = sbn.getId();
        Notification notification = sbn.getNotification();
        // 获取远程视图
        RemoteViews contentView = notification.contentView;  //已弃用
        ArrayList<String> texts = new ArrayList<>();

        if (contentView != null) {
            try {
                // 获得 RemoteViews 里的 Action 集合
                List<?> actions = (List<?>) AppUtils.getFieldValue(contentView, "mActions");
                if (actions != null) {
                    for (Object action : actions) {
                        Object obj = AppUtils.getFieldValue(action, "methodName");
                        String methodName = "";
                        if (obj == null) {
                        } else if (obj instanceof String) {
                            methodName = (String) obj;
                        } else {
                            methodName = obj.toString();
                        }
                        if ("setProgress".equals(methodName)) {  //通知包括进度条
                            // A progress bar clears the collected texts and ends the scan. The
                            // field setup under the later isProgress check is then skipped, so
                            // title, text, time and contentIntent stay unset.
                            isProgress = true;
                            texts.clear();
                            break;
                        } else if ("setText".equals(methodName)) {   //如果是进行文字操作
                            Integer id = null;
                            try {
                                id = (Integer) AppUtils.getFieldValue(action, "viewId");  //获得View Id
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            // setText actions without a readable view id are skipped rather than
                            // counted.
                            if (id == null) {
                                continue;
                            }
                            // Only two texts are kept: the first becomes the title candidate, the
                            // second the text.
                            if (texts.size() >= 2) {
                                break;
                            }
                            obj = AppUtils.getFieldValue(action, "value");  //获得文字值
                            String text = "";
                            if (obj == null) {
                            } else if (obj instanceof String) {
                                text = (String) obj;
                            } else {
                                text = obj.toString();
                            }
                            if (!TextUtils.isEmpty(text)) {
                                // Drops strings that are exactly a 24-hour clock time: 09:45 and
                                // 23:59 are dropped, while 9:45 and 24:00 are kept.
                                if (!text.matches("([01][0-9]|[2][0-3]):[0-5][0-9]$")) {
                                    //过滤掉时间信息
                                    texts.add(text);
                                }
                            }
                        }
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        if (!isProgress) {
            Object titleObj = texts.size() > 0 ? texts.get(0) : notification.extras.get(Notification.EXTRA_TITLE);
            title = titleObj != null ? titleObj.toString() : null;
            // The ticker fallback is taken only when it is a String; any other CharSequence type
            // leaves text null.
            Object obj = texts.size() > 1 ? texts.get(1) : notification.tickerText;
            if (obj == null) {
            } else if (obj instanceof String) {
                text = (String) obj;
            }
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                final String message;
                // Example: title Hello there and text Hi are swapped to title Hi, text Hello
                // there.
                if (title.length() > text.length()) {
                    //较短的内容作为标题
                    message = text;
                    text = title;
                    title = message;
                }
                // After the swap, identical title and text collapse to the title alone.
                if (title.equals(text)) {
                    text = null;
                }
            }
            time = notification.when;
            // A zero post time would sort last, so it is replaced by the current time.
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            contentIntent = notification.contentIntent;
        }
    }

    /**
     * Later time sorts first. Equal times return 0, and a null argument puts this entry first.
     */
    @Override public int compareTo(Object another) {
        // Any argument that is not a NotificationInfo throws ClassCastException. Example: time 200
        // against 100 returns -1, so the 200 entry comes first.
        NotificationInfo anotherInfo = (NotificationInfo) another;
        if (anotherInfo == null || time > anotherInfo.time) {
            return -1;
        }
        return time < anotherInfo.time ? 1 : 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one means changing both.
     */
    public NotificationInfo(Parcel in) {
        packageName = in.readString();
        key = in.readString();
        id = in.readInt();
        text = in.readString();
        title = in.readString();
        time = in.readLong();
        contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationInfo.class != obj.getClass()) {
            return false;
        }
        NotificationInfo other = (NotificationInfo) obj;
        // Time, title and text play no part, so two snapshots with the same id, package and key
        // are equal even if their content differs.
        return id == other.id && (packageName != null ?
                                  packageName.equals(other.packageName) :
                                  other.packageName == null) && (key != null ?
                                                                 key.equals(other.key) :
                                                                 other.key == null);
    }

    @Override public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        int result = packageName != null ? packageName.hashCode():0;
        result = 31 * result + (key != null ? key.hashCode():0);
        result = 31 * result + id;
        return result;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(key);
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(title);
        dest.writeLong(time);
        dest.writeParcelable(contentIntent, flags);
    }

    public static final Parcelable.Creator<NotificationInfo> CREATOR
            = new Parcelable.Creator<NotificationInfo>() {

        @Override public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };
}
