package app.cleaner.common.ui;

import android.content.Context;
import android.util.TypedValue;

import app.util3.AppUtils;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 主题中 actionBarSize 的高度（px），取不到时为 0
     */
    public static int getActionBarSize() {
        Context context = AppUtils.appContext;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data,
                    context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
