package app.clean.recommend;

import android.view.View;

// 基础推荐接口
public interface RecommendCard {
    // 判断是否可推荐
    boolean isAvailable();

    // 返回当前卡片的类型：0 普通卡片 / 1 空白卡片 / 2 分隔线
    int getViewType();

    // 卡片图标资源ID
    int getIconRes();

    // 卡片标题文字资源ID
    int getTitleRes();

    // 卡片描述文字资源ID
    int getMessageRes();

    // 卡片按钮文字资源ID
    int getButtonTextRes();

    // 卡片点击时的行为
    void onClick(View v);

    // 卡片对应的功能ID
    int getFunctionId();
}
