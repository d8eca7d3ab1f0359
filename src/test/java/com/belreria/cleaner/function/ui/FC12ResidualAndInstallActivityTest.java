/*
 * Follows the uninstall path through three screens, building each activity from the intent the one
 * before it started, because the shadow application records started intents but does not launch
 * them. setUp writes the push settings into shared preferences. The test plants files under
 * external storage, removes the package from the shadow package manager and sends the two removal
 * broadcasts itself. It then checks that only the removed package's folders are gone and that
 * another package's file is kept.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.cleaner.model.CleanResult;
import app.push.PushManager;
import app.util3.PrefsHelper;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.cleaner.push.ImitateNotificationActivity;

/**
 * Residual clean: an app is uninstalled and leaves its folders under Android/data; the system's
 * broadcasts reach the receivers the app registers at start, the residual push pops up, and its
 * tap opens the residual screen, which clears the leftovers and ends on the result page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FC12ResidualAndInstallActivityTest {
    /**
     * Name of the preferences file the push settings are written to.
     */
    private static final String PUSH = "push_global_config_file";
    private static final String GAME = "com.example.game";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the shared preferences cache and the static push flag so that each run starts
        // from the same values.
        PrefsHelper.preferencesCache.clear();
        PushManager.isPushShowing = false;
        Phone.grantStorage();
        // The push config as the remote config leaves it: pushes on, the residual push open.
        PrefsHelper.putInt("key_push_enable", 31, PUSH);
        PrefsHelper.putString("key_special_scene_ids", "22002", PUSH);
        // Stores an install time one day back in the "__global_config__" preferences file.
        PrefsHelper.putLong("key_new_user_install_time",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1), "__global_config__");
    }

    /**
     * Writes 4096 bytes at the given path under the external storage root and returns the file.
     */
    private static File file(String path) throws IOException {
        return Phone.write(Environment.getExternalStorageDirectory(), path, 4096);
    }

    @Test(timeout = 60000)
    public void anUninstalledAppsLeftoversAreCleanedFromThePush() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        // The package is installed first so that removePackage below removes a known package.
        shadowOf(app.getPackageManager()).installPackage(game);
        File save = file("Android/data/" + GAME + "/files/save.dat");
        File media = file("Android/media/" + GAME + "/music.ogg");
        // A file of a package that is never uninstalled, which must still exist at the end.
        File other = file("Android/data/com.example.other/files/keep.dat");

        // Uninstall, and the broadcasts the system sends for it.
        shadowOf(app.getPackageManager()).removePackage(GAME);
        Uri data = Uri.parse("package:" + GAME);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, data));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, data));
        // Runs the receivers on the main looper, which starts the push activity.
        ShadowLooper.idleMainLooper();

        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertEquals(ImitateNotificationActivity.class.getName(), popUp.getComponent().getClassName());
        ImitateNotificationActivity push =
                Robolectric.buildActivity(ImitateNotificationActivity.class, popUp).setup().get();
        // The push text begins with the removed package's name, which shows the push came from
        // this uninstall.
        assertTrue(push.pushDesc.getText().toString().startsWith(GAME + " was uninstalled"));
        push.rootView.performClick();

        Intent residual = shadowOf(push).getNextStartedActivity();
        assertEquals(FC12ResidualAndInstallActivity.class.getName(), residual.getComponent().getClassName());
        FC12ResidualAndInstallActivity activity =
                Robolectric.buildActivity(FC12ResidualAndInstallActivity.class, residual).setup().get();
        Phone.showWindow(activity);
        // A loaded composition shows that the screen's animation file was found and parsed.
        assertNotNull(((LottieAnimationView) activity.findViewById(R.id.uninstall_anim_view)).getComposition());
        // Idles the main looper until the screen finishes, for at most 20000 ms.
        Phone.idleUntil(activity::isFinishing, 20000);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(12, ((CleanResult) result.getParcelableExtra("intent_key_result_head_model")).type);
        // Both the data and the media folder of the removed package are cleared, and the third
        // assert shows the other package's folder is left alone.
        assertFalse(save.exists());
        assertFalse(media.exists());
        assertTrue(other.exists());
    }
}
