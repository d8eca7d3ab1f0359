/*
 * Represents an installed app flagged by a virus scan, built from a scan message or restored from
 * a parcel. The message constructor copies identity and risk fields, and derives a category from
 * the last dot-separated part of the threat type. It also builds an action list from the second
 * tag and the second alias. getDescription turns those actions into localized, dash-prefixed
 * lines. getIcon and getAppName look the package up in the shared installed-app list, loading it
 * first when it is null. uninstall asks the system to remove the package through an activity
 * result request.
 */
package app.cleaner.model.virus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cleaner.scan.model.ScanMessage;
import app.util3.AppUtils;
import app.util.log.Logger;
import app.util4.AppInfo;
import app.util4.AppListManager;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 病毒扫描命中的应用
 */
public class PackageThreat extends VirusItem {
    public String label;
    public String packageName;
    public String sourceType;
    public int riskScore;
    public String threatType;
    public String alias;
    public String category;
    public List<String> actions;

    /**
     * Known tag keys; a second message tag becomes an action only if its lowercased form equals
     * one of these.
     */
    public final static String[] riskTags = {"privacy", "payment", "remote", "spread", "expense", "system", "fraud", "rogue"};
    /**
     * Known category names matched against the lowercased threat type suffix; anything else leaves
     * category empty.
     */
    public final static String[] virusCategories = {"benign", "trojan", "worm", "ransomware", "backdoor", "spyware", "general", "riskware", "tool", "hacktool", "payware", "adware"};

    public PackageThreat(ScanMessage msg) {
        label = msg.label;
        packageName = msg.packageName;
        sourceType = msg.sourceType;
        riskScore = msg.riskScore;
        threatType = msg.threatType;
        // Takes aliases[1] when the message carries at least two aliases, otherwise null.
        alias = (msg.aliases != null && msg.aliases.length > 1) ? msg.aliases[1] : null;

        // Defaults to an empty string, not null. Example: threat type x.y.Trojan splits into three
        // parts, and its last part lowercased to trojan is found in virusCategories.
        String cate = "";
        if (threatType != null) {
            String[] split = threatType.split("\\.");
            if (split.length > 0) {
                String cate_tmp = split[split.length - 1].toLowerCase();
                Logger.infoWithTag("Category", cate_tmp);
                for (String s : virusCategories) {
                    if (TextUtils.equals(s, cate_tmp)) {
                        cate = s;
                        break;
                    }
                }
            }
        }
        category = cate;

        // With no tags the list stays the shared immutable empty list. With at least one tag it
        // becomes a new list, though a single tag adds no risk key, only a possible alias.
        List<String> actions = Collections.emptyList();
        if (msg.tags != null && msg.tags.length >= 1) {
            actions = new ArrayList<>();

            for (String s : riskTags) {
                // Only tags[1] is inspected, and at most one risk key is added.
                if (msg.tags.length > 1 && TextUtils.equals(s, msg.tags[1].toLowerCase())) {
                    actions.add(s);
                    break;
                }
            }

            if (msg.aliases != null && msg.aliases.length > 1) {
                // The second alias is appended after the risk key, so the list holds at most two
                // entries.
                actions.add(msg.aliases[1]);
            }

        }
        this.actions = actions;
    }

    @Override
    public CharSequence getDescription() {
        Context context = AppUtils.getAppContext();
        StringBuilder builder = new StringBuilder();
        // Each action becomes one dash-prefixed line, with newlines only between lines; an empty
        // action list returns an empty builder.
        for (int i = 0; i < actions.size(); i++) {
            String action = actions.get(i);
            // falls back to the raw action key when no matching string resource exists
            try {
                // Builds the resource name from the action key; for example, privacy looks up
                // risk_virus_action_privacy.
                action = context.getString(context.getResources()
                        .getIdentifier("risk_virus_action_" + action, "string", context.getPackageName()));
            } catch (Exception e) {
            }
            builder.append("-");
            builder.append(action);
            if (i != actions.size() - 1) {
                builder.append("\n");
            }
        }
        return builder;
    }

    @Override
    public boolean isRisky() {
        // A flagged package always counts as risky.
        return true;
    }

    @Override
    public Drawable getIcon() {
        Drawable icon = null;
        AppListManager alm = AppListManager.getInstance();
        String name = packageName;
        // Calls getApps when appList is null, then reads appList; the method returns null if no
        // entry matches the package.
        if (alm.appList == null) {
            alm.getApps();
        }
        List<AppInfo> infoList = alm.appList;
        for (AppInfo info : infoList) {
            if (TextUtils.equals(name, info.packageName)) {
                icon = info.icon;
                break;
            }
        }
        return icon;
    }

    @Override
    public void uninstall(Context context) {
        // The context must be an Activity, because the uninstall result is returned to it under
        // request code 924; any other context type throws ClassCastException.
        Activity activity = (Activity) context;
        Uri packageURI = Uri.fromParts("package", packageName, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
        // Asks the installer to report the outcome back to the calling activity.
        uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(uninstallIntent, 924);
    }

    public String getAppName() {
        // Once resolved, label holds the installed app name or the fallback text, so later calls
        // normally skip the search.
        if (TextUtils.isEmpty(label)) {
            String name = packageName;
            AppListManager alm = AppListManager.getInstance();
            if (alm.appList == null) {
                alm.getApps();
            }
            label = "Unknow App";
            List<AppInfo> infoList = alm.appList;
            for (AppInfo info : infoList) {
                if (TextUtils.equals(name, info.packageName)) {
                    label = info.appName;
                    break;
                }
            }
        }
        return label;
    }

    @Override
    public CharSequence getTitle() {
        return getAppName();
    }

    @Override
    public String getRiskTitle() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_danger);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor's read order exactly.
        dest.writeString(this.label);
        dest.writeString(this.packageName);
        dest.writeString(this.sourceType);
        dest.writeInt(this.riskScore);
        dest.writeString(this.threatType);
        dest.writeString(this.alias);
        dest.writeString(this.category);
        dest.writeStringList(this.actions);
    }

    public PackageThreat(Parcel in) {
        this.label = in.readString();
        this.packageName = in.readString();
        this.sourceType = in.readString();
        this.riskScore = in.readInt();
        this.threatType = in.readString();
        this.alias = in.readString();
        this.category = in.readString();
        // Reads the actions back as a new list, even when the original was the shared empty list.
        this.actions = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PackageThreat> CREATOR = new Parcelable.Creator<PackageThreat>() {
        @Override
        public PackageThreat createFromParcel(Parcel source) {
            return new PackageThreat(source);
        }

        @Override
        public PackageThreat[] newArray(int size) {
            return new PackageThreat[size];
        }
    };
}
