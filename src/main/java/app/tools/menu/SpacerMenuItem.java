/*
 * Separator row of type 2. Its zero icon and title resources give it nothing to draw, and a tap
 * does nothing. ToolMenu.getDefaultItems places one before each section.
 */
package app.tools.menu;

import android.app.Activity;

public class SpacerMenuItem extends ToolMenuItem {

    public SpacerMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getType() {
        return 2;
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
        return 0;
    }

    @Override
    public int getToolIcon() {
        return 0;
    }

}
