/*
 * Checks which feature cards the clean result page recommends, and in what order. recommendedAfter
 * opens the page for a finished feature of the given type, runs initRecommendList by hand and
 * keeps the function ids of the cards. The two tests differ only in whether com.whatsapp is
 * installed and whether feature 1 was just run.
 */
package com.belreria.cleaner.function.ui.result;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clean.recommend.RecommendCard;
import app.cleaner.model.CleanResult;
import app.util3.AppSettings;
import app.util3.PrefsHelper;
import com.belreria.cleaner.Phone;

@RunWith(RobolectricTestRunner.class)
public class FCResultActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh install: no preferences kept from an earlier run.
        PrefsHelper.preferencesCache.clear();
    }

    private List<Integer> recommendedAfter(int type) {
        Intent intent = FCResultActivity.createIntent(app, "from_main_icon", CleanResult.create(type, 0L), 0);
        FCResultActivity page = Robolectric.buildActivity(FCResultActivity.class, intent).setup().get();
        // What the page does once its header animation is over.
        page.initRecommendList();
        List<Integer> ids = new ArrayList<>();
        for (RecommendCard card : page.recommendList) {
            // Cards of any other view type are not counted, so the lists hold only feature ids.
            if (card.getViewType() == 0) {
                ids.add(card.getFunctionId());
            }
        }
        return ids;
    }

    @Test
    public void cardsFollowTheSorterSkippingThisFeatureAndUnavailableOnes() {
        // Compared with the other test, this install adds id 10 and the cool-down drops id 1. Id
        // 8, the feature just run, is absent from both lists.
        Phone.install("com.whatsapp");
        // Junk clean has just run, so it is inside its cool-down.
        AppSettings.saveFunctionExcuseTime(1);

        // Boost, cooler and power save are off for this user (feature page flags 0).
        assertEquals(Arrays.asList(11, 7, 10, 9, 6, 5), recommendedAfter(8));
    }

    @Test
    public void withoutWhatsappItsCardIsLeftOut() {
        assertEquals(Arrays.asList(1, 11, 7, 9, 6, 5), recommendedAfter(8));
    }
}
