/*
 * A settings row with a title and a switch icon, inflated from item_setting_switcher into this
 * LinearLayout. When the row is declared in XML, its title and icon come from the
 * ItemSettingSwitcher styleable. setSwitcherSelectedStatus only changes how the row looks.
 * setSwitcherSelected also saves the toolbar preference, updates the foreground notification and
 * records a statistics event.
 */
package com.belreria.cleaner.function.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.statistics.StatisticsTracker;
import app.util3.PrefsHelper;
import app.notification.ForegroundNotificationManager;

import com.easycleaner.cleaner.R;

public class ItemSettingSwitcher extends LinearLayout {

    public View root;
    public TextView tvTextView;
    public ImageView tvIcon;

    public ItemSettingSwitcher(Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, 0);
        root = LayoutInflater.from(context).inflate(R.layout.item_setting_switcher, this, true);
        tvTextView = root.findViewById(R.id.tv_switcher_title);
        tvIcon = root.findViewById(R.id.iv_switcher);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, com.belreria.cleaner.R.styleable.ItemSettingSwitcher);
            // index 0 is the title, index 1 the icon
            setSwitcherTitle(array.getString(0));
            setSwitcherIcon(array.getDrawable(1));
            // The TypedArray is recycled once both values are read, as the platform requires.
            array.recycle();
        }
    }

    public void setSwitcherClickListener(final OnClickListener listener) {
        // This listener is set only on the icon; setSwitcherRootClickListener covers the whole
        // row.
        tvIcon.setOnClickListener(listener);
    }

    public void setSwitcherIcon(Drawable drawable) {
        tvIcon.setImageDrawable(drawable);
    }

    public void setSwitcherRootClickListener(final OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setSwitcherSelectedStatus(boolean selected) {
        // Shows a state without the side effects of setSwitcherSelected, such as the saved
        // preference, the notification update and the statistics event.
        root.setSelected(selected);
        tvIcon.setSelected(selected);
    }

    public void setSwitcherSelected(final boolean selected) {
        root.setSelected(selected);
        tvIcon.setSelected(selected);

        PrefsHelper.putBoolean("key_is_tool_bar_open", selected, "__global_config__");
        ForegroundNotificationManager.getInstance().updateForeground(null);
        // The event value names the transition: "off-on" when switched on and "on-off" when
        // switched off.
        StatisticsTracker.getInstance().recordEventWithExtra("setting", "notification_clean_bar_switch", selected ? "off-on" : "on-off");
    }

    public void setSwitcherTitle(final String title) {
        tvTextView.setText(title);
    }
}
