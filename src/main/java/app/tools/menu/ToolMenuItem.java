/*
 * Base for entries of the tools menu; subclasses supply the icons, a title string and the click
 * action.
 */
package app.tools.menu;

import android.app.Activity;

public abstract class ToolMenuItem {
    public Activity activity;

    public ToolMenuItem(Activity activity) {
        this.activity = activity;
    }

    // 0: feature item, 1: section title, 2: spacer
    public int getType() {
        // Subclasses override this to return 1 or 2 for titles and spacers.
        return 0;
    }

    public abstract void onClick(boolean isHomeMenu);

    abstract public int getHomeIcon();

    abstract public int getTitleRes();

    abstract public int getToolIcon();

}
