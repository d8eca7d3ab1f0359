package app.util4;

import app.util.log.Logger;

/**
 * 防止双击
 */
public class ClickFilter {
	public long lastClickTime = 0;

	public static ClickFilter instance = null;

	public boolean isSingleClick() {
		boolean isSingleClick = true;
		long currentTime = System.currentTimeMillis();
		int fastClickInterval = 800;
		if (currentTime - lastClickTime < fastClickInterval) {
			isSingleClick = false;
			Logger.infoWithTag("DoubleClick", "DoubleClick!");
		}
		lastClickTime = currentTime;
		return isSingleClick;
	}
}
