/*
 * Describes the WhatsApp card. It is always offered and supplies its icon and texts as resource
 * ids. A click opens the WhatsApp screen with the given position, logs the click under function
 * 10's type name with the position's type name as extra, and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

public class WhatsappRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public WhatsappRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        // Always true, so no cooldown or feature-page gate ever holds this card back.
        return true;
    }



    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc10;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc10_whatsapp;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc10_whatsapp;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc10_whatsapp;
    }

    @Override
    public void onClick(View v) {
        FC10WhatsappActivity.start(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(10)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 10;
    }
}
