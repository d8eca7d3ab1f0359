/*
 * Drives the virus app picker in Robolectric: one app is installed on the fake phone, the picker
 * screen is built, its only row is checked and add is pressed. The package must then be the whole
 * virus scan whitelist, and the picker must finish with RESULT_OK. setUp clears the cached
 * preferences and the shared AppListManager.instance, so no whitelist or app list from another
 * test carries over.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.helper.AppHelper;
import app.util3.PrefsHelper;
import app.util4.AppListManager;
import com.belreria.cleaner.Phone;

@RunWith(RobolectricTestRunner.class)
public class VirusWhitelistTest {

    @Before
    public void setUp() {
        PrefsHelper.preferencesCache.clear();
        AppListManager.instance = null;
    }

    @Test
    public void anAppCheckedInThePickerIsSavedOnTheWhitelist() throws Exception {
        Phone.installApp("com.example.notes", "Notes", 0);
        FC11VirusAppListActivity activity = Robolectric.buildActivity(FC11VirusAppListActivity.class).setup().get();
        RecyclerView list = activity.binding.riskAppList;
        // The list fills after setup, so the test waits up to 5000 ms for a first row.
        Phone.idleUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its row views;
        // without it getChildAt(0) has nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        assertTrue(activity.binding.riskAppListAdd.isEnabled());
        activity.binding.riskAppListAdd.performClick();

        assertEquals(Collections.singletonList("com.example.notes"), AppHelper.getVirusScanWhiteList());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
