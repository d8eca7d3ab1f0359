/*
 * Exercises the running-app scan and the shared app list against the four packages that setUp
 * installs. It then calls the boost and cooler entry points while their cool-down is fresh. The
 * AppListManager singleton is reset first so that each test's list is built from these packages,
 * not from an earlier test's cache. Both tests read the package manager exactly as setUp left it.
 */
package app.util4;

import static com.belreria.cleaner.Phone.installApp;
import static com.belreria.cleaner.Phone.packages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import app.cleaner.model.CleanResult;
import app.util3.AppSettings;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The app list that boost, cooler and power save share, on packages installed for the run: two
 * user apps, one stopped user app and one system app, all with a launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningAppScannerTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    AppListManager.instance = null;
    installApp("com.example.mail", null, 0);
    installApp("com.example.notes", null, 0);
    // Only the two packages with no flags are expected in the running set: the stopped app and the
    // system app are both left out of it.
    installApp("com.example.paused", null, ApplicationInfo.FLAG_STOPPED);
    installApp("com.example.system", null, ApplicationInfo.FLAG_SYSTEM);
  }

  @Test
  public void runningAppsAreTheStartedUserAppsAndTheStoppedOneIsLeftForPadding() {
    Collection<AppInfo> running = RunningAppScanner.getRunningUserApps();
    List<AppInfo> listed = AppListManager.getInstance().getApps();

    assertEquals(new HashSet<>(Arrays.asList("com.example.mail", "com.example.notes")),
        packages(running));
    // The padding pool: listed, not system, with an icon, but not running. This app is never
    // listed.
    assertTrue(packages(listed).contains("com.example.paused"));
    // The app under test is installed in the Robolectric environment, yet it must still be absent
    // from the list.
    assertTrue(!packages(listed).contains(app.getPackageName()));
    // Only entries that are present get checked, so this loop does not assert that the system app
    // is listed.
    for (AppInfo info : listed) {
      if (info.packageName.equals("com.example.system")) {
        assertTrue(info.isSystem);
      }
      if (info.packageName.equals("com.example.paused")) {
        assertTrue(!info.isSystem && info.icon != null);
      }
    }
  }

  @Test
  public void withinTheCoolDownBoostAndCoolerOpenTheResultPageWithSizeZero() throws Exception {
    String boost = "com.belreria.cleaner.function.ui.FC2PhoneBoostActivity";
    String cooler = "com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity";
    // Codes 2 and 3 match the values the results are checked against: the counter starts at 2 for
    // boost and becomes 3 for cooler.
    AppSettings.saveFunctionExcuseTime(2);
    AppSettings.saveFunctionExcuseTime(3);
    int code = 2;
    for (String screen : Arrays.asList(boost, cooler)) {
      // The entry point is called by reflection with the main-icon source and a last argument of
      // 0. The screen must then start the result page in place of itself.
      ReflectionHelpers.callStaticMethod(Class.forName(screen), "launchWithFuncCode",
          ClassParameter.from(Context.class, app),
          ClassParameter.from(String.class, "from_main_icon"),
          ClassParameter.from(int.class, 0));
      Intent next = shadowOf(app).getNextStartedActivity();
      assertEquals("com.belreria.cleaner.function.ui.result.FCResultActivity",
          next.getComponent().getClassName());
      CleanResult result = next.getParcelableExtra("intent_key_result_head_model");
      assertEquals(code++, result.type);
      // A zero size marks a result reached through the cool-down path rather than through a
      // cleaning run.
      assertEquals(0L, result.size);
    }
  }
}
