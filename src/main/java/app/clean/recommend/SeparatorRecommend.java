/*
 * Represents a divider row in the card list: view type 2, always available, zero for every
 * resource id and the function id, and a click that does nothing.
 */
package app.clean.recommend;

import android.view.View;

// 分隔线卡片（非实际推荐）
public class SeparatorRecommend implements RecommendCard {
    @Override public boolean isAvailable() { return true; }
    @Override public int getViewType() { return 2; }
    @Override public int getIconRes() { return 0; }
    @Override public int getTitleRes() { return 0; }
    @Override public int getMessageRes() { return 0; }
    @Override public int getButtonTextRes() { return 0; }
    @Override public void onClick(View v) { /* no-op */ }
    @Override public int getFunctionId() { return 0; }
}
