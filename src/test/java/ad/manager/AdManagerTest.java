/*
 * Runs AdManager's insert and native preload chains under Robolectric and checks which providers
 * end up holding ad objects. setUp clears cached preferences, sets both SDK flags, resets the
 * singleton and records every insert position reported as loaded. tearDown clears the flags and
 * the singleton again, since these statics would otherwise carry into other tests.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.type.AdFormat;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdLoader;
import app.util3.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private final List<String> loadedPositions = new ArrayList<>();

    @Before
    public void setUp() {
        PrefsHelper.preferencesCache.clear();
        // What the app's start does once the ad SDKs report ready.
        AdManager.isBaseSdkInitialized.set(true);
        AdManager.isAllInitialized.set(true);
        // Clearing the instance makes the next getInstance build a fresh manager, so no provider
        // state from an earlier test remains.
        AdManager.instance = null;
        AdManager.getInstance().insertListeners.add(loadedPositions::add);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdManager.isBaseSdkInitialized.set(false);
        AdManager.isAllInitialized.set(false);
        AdManager.instance = null;
    }

    @Test
    public void homeInsertPreloadTriesEachDefaultNetworkAndEndsInTheFailurePath() {
        AdManager.getInstance().preloadInsertAd(activity, "ad_insert_home");
        // Queued load and failure callbacks run only once the main looper is idled.
        ShadowLooper.idleMainLooper();

        AdManager manager = AdManager.getInstance();
        InterstitialAdManager max = (InterstitialAdManager) manager.adProviders.get("1010").ads.get("YOUR_MAX_INSERT_AD_UNIT_ID");
        assertFalse(max.showing);
        // AppLovin's no-fill failure moved the chain on to AdMob, which failed too.
        NativeAdLoader admob = (NativeAdLoader) manager.adProviders.get("1013").ads.get("YOUR_ADMOB_INSERT_AD_UNIT_ID");
        assertFalse(admob.insertLoading);
        // An empty list means no insert position was ever reported loaded.
        assertTrue(loadedPositions.isEmpty());
    }

    @Test
    public void cachedConfigChoosesItsNetworkAndGivesANewUserTheNewAdId() {
        // An install time of now, with newUserHours 24, puts the user inside the new-user window,
        // so the identifier's newAdId NEW is used rather than adId OLD.
        PrefsHelper.putLong("key_new_user_install_time", System.currentTimeMillis(), "__global_config__");
        PrefsHelper.putString("ad_insert_booster",
                "{\"identifiers\":[{\"source\":\"1013\",\"adId\":\"OLD\",\"newAdId\":\"NEW\"}],\"newUserHours\":24}",
                "__global_config__");

        AdManager.getInstance().preloadInsertAd(activity, "ad_insert_booster");
        ShadowLooper.idleMainLooper();

        AdManager manager = AdManager.getInstance();
        // The config names only source 1013, so that provider holds exactly one ad and provider
        // 1010 holds none.
        assertEquals(1, manager.adProviders.get("1013").ads.size());
        assertTrue(manager.adProviders.get("1013").ads.containsKey("NEW"));
        assertTrue(manager.adProviders.get("1010").ads.isEmpty());
    }

    @Test
    public void nativePreloadMovesOnWhenANetworkIsNotInitialized() {
        // Only the all-initialized flag is cleared; the base flag stays set from setUp.
        AdManager.isAllInitialized.set(false);
        AdManager manager = AdManager.getInstance();

        // Starts at index 0 of the boost config's identifier list.
        manager.preloadNativeFromList(activity, manager.getAdConfig("ad_native_boost", AdFormat.NATIVE).identifiers, "ad_native_boost", 0);
        ShadowLooper.idleMainLooper();

        // AppLovin failed with no fill, then AdMob refused through the chain's failure callback.
        InterstitialAdManager max = (InterstitialAdManager) manager.adProviders.get("1010").ads.get("YOUR_MAX_NATIVE_AD_UNIT_ID");
        assertFalse(max.showing);
        assertTrue(manager.adProviders.get("1013").ads.isEmpty());
    }
}
