/*
 * Base type for scan items, whose subclasses supply text, an icon, a risk test and a remedy. tag
 * defaults to the concrete class's simple name. check runs isRisky and logs the result under that
 * tag.
 */
package app.cleaner.model.virus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import app.util3.AppUtils;
import app.util.log.Logger;

import com.easycleaner.cleaner.R;

/**
 * 扫描项item基类
 */
public abstract class VirusItem implements Parcelable {
    public String tag;

    public VirusItem() {
        tag = getClass().getSimpleName();
    }

    public abstract CharSequence getDescription();

    public abstract CharSequence getTitle();

    public abstract boolean isRisky();

    public boolean check() {
        boolean risk = isRisky();
        Logger.infoWithTag(tag, risk);
        return risk;
    }

    public abstract Drawable getIcon();

    public abstract void uninstall(Context context);

    /**
     * Default risk heading; subclasses may override it, as PackageThreat does.
     */
    public String getRiskTitle() {
        return AppUtils.getAppContext().getString(R.string.txt_virus_risky);
    }
}
