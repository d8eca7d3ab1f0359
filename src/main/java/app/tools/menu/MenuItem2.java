package app.tools.menu;

import android.app.Activity;

public abstract class MenuItem2 {
    public Activity activity;

    public MenuItem2(Activity activity) {
        this.activity = activity;
    }

    // 0: feature item, 1: section title, 2: spacer
    public int getType() {
        return 0;
    }

    public abstract void onClick(boolean isHomeMenu);

    abstract public int getHomeIcon();

    abstract public int getTitleRes();

    abstract public int getToolIcon();

}
