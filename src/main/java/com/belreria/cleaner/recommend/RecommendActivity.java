/*
 * Shows one full-screen recommendation card, rotating through the ids the recommend manager
 * returns. It resumes after the last shown index that AppUtils stored, and it skips starting a new
 * cycle within the function interval since the last show. The first eligible full-screen model
 * from that index onward is bound and reported, and its index and show time are saved so the next
 * entry continues after it. If no model qualifies, the activity finishes.
 */
package com.belreria.cleaner.recommend;

import android.os.Bundle;

import app.sollevo.AnimatedSolleVo;
import app.sollevo.SolleVo;
import app.sollevo.RecommendManager;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.ResultActionBaseBinding;
import app.util.log.Logger;
import app.util3.AppUtils;
import app.util3.PrefsHelper;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class RecommendActivity extends ActivityHolder<ResultActionBaseBinding> {
    public static final int defaultMode = 0;

    @Override
    public void initViews(Bundle savedInstanceState) {
        RecommendManager recommendManager = RecommendManager.getInstance();
        // The unchecked cast to ArrayList is why the class suppresses unchecked warnings.
        ArrayList<Integer> switchFunctionIds = (ArrayList<Integer>) recommendManager.getSwitchFunctionIds();
        SolleVo recommendModel = null;
        if (switchFunctionIds.isEmpty()) {
            Logger.infoWithTag("TAG-RecommendMgr", "推荐列表为空，不展示");
        } else {
            int enterSize = switchFunctionIds.size();
            int lastEnterShowIndex = AppUtils.getLastEnterShowIndex();
            int index;
            // Worked: with 3 ids and a stored index of 1, index = 2; a stored index of 2 gives
            // (2+1)%3 = 0, a new cycle. A stored index at or past the list size also restarts at
            // 0.
            if (lastEnterShowIndex < enterSize) {
                index = (lastEnterShowIndex + 1) % enterSize;
            } else {
                index = 0;
            }
            // Only the start of a cycle is throttled by the interval since the last show time.
            if (index == 0 && System.currentTimeMillis() - AppUtils.getLastShowTime() < AppUtils.getFunctionInterval()) {
                Logger.infoWithTag("TAG-RecommendMgr", "循环完毕且在循环间隔时间内，不展示");
                finish();
                return;
            }
            // The scan does not wrap around, so if no card from index to the end qualifies,
            // nothing is shown and the stored index stays unchanged.
            for(int i = index; i < enterSize; i++ ) {
                Integer cardId = switchFunctionIds.get(i);
                SolleVo model = recommendManager.createModel(cardId, this);
                if (model != null && model.isEligible() && model.isFullScreen()) {
                    Logger.infoWithTag("TAG-RecommendMgr", "找到合适的 model , index = " + i + " tag = " + switchFunctionIds.get(i) + " functionId = " + model.getCardId());
                    recommendModel = model;
                    // Show time and index are written only on success, so the next launch resumes
                    // after this card.
                    PrefsHelper.putLong("key_last_show_time", System.currentTimeMillis(), "__recommend_config__");
                    AppUtils.saveLastEnterShowIndex(i);
                    break;
                }
            }
            if (recommendModel == null) {
                Logger.infoWithTag("TAG-RecommendMgr", "没找到可用model，不展示");
            }
        }
        // Only an AnimatedSolleVo can be bound; a null or any other model closes the
        // activity.
        if (recommendModel instanceof AnimatedSolleVo) {
            binding.setModel((AnimatedSolleVo) recommendModel);
            RecommendManager.reportCardShow(recommendModel, "enter");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void onBackPressed() {
        // Overridden without calling super, so the back key does not close this screen.
        Logger.infoWithTag("RecommendActivity", "开关型功能back不可关闭");
    }

    @Override
    public int getStatusBarMode() {
        return defaultMode;
    }
}
