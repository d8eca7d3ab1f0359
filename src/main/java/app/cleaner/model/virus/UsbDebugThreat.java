/*
 * Reports USB debugging as a scan risk when the system adb setting is enabled, and helps the user
 * turn it off. isRisky reads the setting with a default of 0, so a missing value counts as safe.
 * uninstall cannot change the setting itself; it shows a hint toast and opens developer options,
 * trying three intents in turn. The class keeps no state, so parceling is empty.
 */
package app.cleaner.model.virus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.util3.AppUtils;

import com.easycleaner.cleaner.R;

/**
 * Usb 调试风险检测，
 * 1. 检测Usb 启用状态，
 * 2. 启用有风险，否则安全，
 * 3. 提示手动关闭
 */
public class UsbDebugThreat extends VirusItem {
    @Override
    public CharSequence getDescription() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_usb_risk_dialog_desc);
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_hint_usb_enable);
    }

    @Override
    public boolean isRisky() {
        //系统 usb 调试有固定的静态常量，返回1才是开启
        int adb = Settings.Secure.getInt(AppUtils.getAppContext().getContentResolver(),
                Settings.Global.ADB_ENABLED, 0);
        return adb > 0;
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.getAppContext(), R.mipmap.ic_virus_usb_enable);
    }

    @Override
    public void uninstall(Context context) {
        // The toast is shown before any intent is tried, so it appears even if no settings screen
        // opens.
        app.util4.AppUtils.showToastReplacing(AppUtils.getAppContext(), AppUtils.getAppContext().getString(R.string.txt_virus_hint_setting_usb_enable));
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            // Falls back to an explicit settings component when the standard developer settings
            // action fails to start.
            try {
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.setAction("android.intent.action.View");
                context.startActivity(intent);
            } catch (Exception e1) {
                // The last attempt uses a raw action string; if it also fails, the error is
                // swallowed and nothing opens.
                try {
                    context.startActivity(new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public UsbDebugThreat() {
    }

    public UsbDebugThreat(Parcel in) {
    }

    public static final Creator<UsbDebugThreat> CREATOR = new Creator<UsbDebugThreat>() {
        @Override
        public UsbDebugThreat createFromParcel(Parcel source) {
            return new UsbDebugThreat(source);
        }

        @Override
        public UsbDebugThreat[] newArray(int size) {
            return new UsbDebugThreat[size];
        }
    };
}
