/*
 * Builds and carries the summary of a finished clean feature: a numeric feature type, a size, a
 * title string resource and a message. The factory create picks the title and message text by
 * type, and uses a zero-result message when size is not positive. The result travels between
 * components as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package app.cleaner.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.FileSizeFormatter;
import app.util3.AppUtils;
import app.util4.FileUtil;

import com.easycleaner.cleaner.R;

public class CleanResult implements Parcelable {
    /**
     * Parcelable creator needed for unmarshalling; it delegates to the Parcel constructor.
     */
    public static final Creator<CleanResult> CREATOR = new Creator() {
        public CleanResult createFromParcel(Parcel source) {
            return new CleanResult(source);
        }

        public CleanResult[] newArray(int size) {
            return new CleanResult[size];
        }
    };
    public int type;
    public long size;
    /**
     * String resource id for the result title, not resolved text.
     */
    public int titleRes;
    /**
     * Localized message text, already resolved from the app context when built by create.
     */
    public String message;

    public CleanResult(int type, long size, int titleRes, String message) {
        this.type = type;
        this.size = size;
        this.titleRes = titleRes;
        this.message = message;
    }

    /**
     * Reads int, long, int, String in the same order writeToParcel writes them; changing one order
     * without the other misaligns every later field.
     */
    public CleanResult(Parcel in) {
        this.type = in.readInt();
        this.size = in.readLong();
        this.titleRes = in.readInt();
        this.message = in.readString();
    }

    /**
     * Maps feature types 1 to 13 to a title and message, and returns null for any other type, so
     * callers must handle null. Example: type 1 with size 0 uses the zero-result junk message,
     * while a positive size inserts the formatted size into the message.
     */
    public static CleanResult create(int type, long size) {
        // Formatted once up front, but only types 1, 7, 8, 9 and 10 insert it into their message.
        String formatSize = FileSizeFormatter.formatSize(size);
        CleanResult cleanResult = null;
        if (type == 1) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc1_junk_clean) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc1_junk_clean, formatSize);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc1_junk_clean, message);
        } else if (type == 2) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc2_phone_boost) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc2_phone_boost);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc2_phone_boost, message);
        } else if (type == 3) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc3_device_cooler) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc3_device_cooler);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc3_device_cooler, message);
        } else if (type == 4) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc4_power_save) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc4_power_save);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc4_power_save, message);
        } else if (type == 5) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc5_notification_clean) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc5_notification_clean);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc5_notification_clean, message);
        } else if (type == 6) {
            // The Wi-Fi type inserts the network name in both branches; a null or empty name
            // becomes an empty string, so the format argument is never null.
            String wifi = FileUtil.getWifiName(AppUtils.appContext);
            if (TextUtils.isEmpty(wifi)) {
                wifi = "";
            }
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc6_wifi_safe, wifi) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc6_wifi_safe, wifi);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc6_wifi_safe, message);
        } else if (type == 7) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc7_duplication_file) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc7_duplication_file, formatSize);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc7_duplication_file, message);
        } else if (type == 8) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc8_big_file) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc8_big_file, formatSize);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc8_big_file, message);
        } else if (type == 9) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc9_video_clean) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc9_video_clean, formatSize);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc9_video_clean, message);
        } else if (type == 10) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc10_whatsapp) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc10_whatsapp, formatSize);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc10_whatsapp, message);
        } else if (type == 11) {
            String message = size <= 0 ? AppUtils.appContext.getString(R.string.txt_message_result_header_0_fc11_virus_scan) : AppUtils.appContext.getString(R.string.txt_message_result_header_fc11_virus_scan);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc11_virus_scan, message);
        } else if (type == 12 || type == 13) {
            String message = AppUtils.appContext.getString(R.string.result_uninstall_clear);
            cleanResult = new CleanResult(type, size, R.string.txt_title_fc12_residual, message);
        }
        return cleanResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeInt(this.type);
        dest.writeLong(this.size);
        dest.writeInt(this.titleRes);
        dest.writeString(this.message);
    }
}
