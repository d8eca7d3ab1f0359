/*
 * Treats a non-empty system clipboard as a risk item in the virus scan. isRisky reads the first
 * item of the primary clip as text and reports risk when that text is non-empty. uninstall clears
 * the risk by replacing the clip with an empty plain-text clip. The item holds no fields, so
 * parceling writes and reads nothing.
 */
package app.cleaner.model.virus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.util3.AppUtils;
import app.util.log.Logger;

import com.easycleaner.cleaner.R;

/**
 * 剪贴板检测：剪贴板有内容即视为有风险
 */
public class ClipboardThreat extends VirusItem {
    @Override
    public CharSequence getDescription() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_clipboard_desc);
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_clipboard);
    }

    @Override
    public boolean isRisky() {
        //判断是否有内容
        CharSequence clip = null;
        ClipboardManager cm = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData data = cm.getPrimaryClip();
            if (data != null && data.getItemCount() > 0) {
                try {
                    // Only the first clip item is checked, and coerceToText converts non-text
                    // items into text before the emptiness test.
                    clip = data.getItemAt(0).coerceToText(AppUtils.getAppContext());
                } catch (Exception e) {
                    Logger.log(Log.WARN, null, e.getMessage(), null);
                    Logger.infoWithTag("Clipboard", "Count = 0");
                }
            } else {
                Logger.infoWithTag("Clipboard", "Count = 0");
            }
        }
        return !TextUtils.isEmpty(clip);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.getAppContext(), R.mipmap.ic_virus_clipbroad);
    }

    @Override
    public void uninstall(Context context) {
        ClipboardManager cm = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Setting an empty plain-text clip makes a later isRisky call return false.
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write because the class has no state; the Parcel constructor likewise reads
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ClipboardThreat() {
    }

    public ClipboardThreat(Parcel in) {
    }

    public static final Creator<ClipboardThreat> CREATOR = new Creator<ClipboardThreat>() {
        @Override
        public ClipboardThreat createFromParcel(Parcel source) {
            return new ClipboardThreat(source);
        }

        @Override
        public ClipboardThreat[] newArray(int size) {
            return new ClipboardThreat[size];
        }
    };
}
