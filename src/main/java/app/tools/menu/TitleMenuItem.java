/*
 * Section header row of type 1. It shows only the title string given to its constructor, and it
 * has no icons and no click action. ToolMenu.getDefaultItems uses these to head its storage,
 * safety and performance groups.
 */
package app.tools.menu;

import android.app.Activity;

public class TitleMenuItem extends ToolMenuItem {

    public int titleRes;

    public TitleMenuItem(Activity activity, int titleRes) {
        super(activity);
        this.titleRes = titleRes;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void onClick(boolean isHomeMenu) {
    }

    @Override
    public int getHomeIcon() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getToolIcon() {
        return 0;
    }

}
