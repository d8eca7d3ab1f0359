package com.belreria.cleaner.function.ui;

import static com.belreria.cleaner.Phone.installApp;
import static com.belreria.cleaner.Phone.packages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.cleaner.model.CleanResult;
import app.util3.PrefsHelper;
import app.util4.AppInfo;
import app.util4.AppListManager;
import com.belreria.cleaner.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Boost, device cooler and power save from the tools tab's launch call to the result page, on two
 * running user apps, one stopped user app (padding only) and one system app. Lottie plays only in
 * a visible window, which Robolectric gives in NATIVE graphics mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneBoostPowerSaveTest.KillRecorder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneBoostPowerSaveTest {

  /** Keeps every package whose background processes were killed. */
  @Implements(ActivityManager.class)
  public static class KillRecorder extends ShadowActivityManager {
    static final List<String> killed = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
      killed.add(packageName);
    }
  }

  /** A phone slow to list its packages: the cooler's scan outlasts its two-second animation. */
  @Implements(className = "android.app.ApplicationPackageManager")
  public static class SlowPackageList extends ShadowApplicationPackageManager {
    @Implementation
    public List<PackageInfo> getInstalledPackages(int flags) {
      try {
        Thread.sleep(2000);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      return super.getInstalledPackages(flags);
    }
  }

  private static final String UI = "com.belreria.cleaner.function.ui.";
  private static final HashSet<String> RUNNING =
      new HashSet<>(Arrays.asList("com.example.mail", "com.example.notes"));

  private Activity tools;

  @Before
  public void setUp() {
    AppListManager.instance = null;
    // A fresh process: no cool-down from an earlier test's run.
    PrefsHelper.preferencesCache.clear();
    KillRecorder.killed.clear();
    installApp("com.example.mail", null, 0);
    installApp("com.example.notes", null, 0);
    installApp("com.example.paused", null, ApplicationInfo.FLAG_STOPPED);
    installApp("com.example.system", null, ApplicationInfo.FLAG_SYSTEM);
    tools = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void boostKillsOnlyRunningAppsAndShowsTheirCount() throws Exception {
    Activity boost = start("FC2PhoneBoostActivity");
    CleanResult result = runToResult(boost);

    assertEquals(2, result.type);
    assertEquals(2L, result.size);
    assertEquals(RUNNING, new HashSet<>(KillRecorder.killed));
    // The stopped app pads the icon strip only; the system app is never shown.
    List<AppInfo> shown = ReflectionHelpers.getField(
        ReflectionHelpers.getField(boost, "boostAdapter"), "apps");
    assertEquals(new HashSet<>(Arrays.asList("com.example.mail", "com.example.notes",
        "com.example.paused")), packages(shown));
  }

  @Test(timeout = 120000)
  public void coolerKillsEveryListedAppAndShowsTheirCount() throws Exception {
    // The cooling animation loops: frames then come only as the test moves the clock.
    ShadowChoreographer.setPaused(true);
    Activity cooler = start("FC3DeviceCoolerActivity");
    CleanResult result = runToResult(cooler);

    assertEquals(3, result.type);
    // The stopped app pads the list and is cooled with the running ones; the system app is not.
    HashSet<String> listed = new HashSet<>(RUNNING);
    listed.add("com.example.paused");
    assertEquals(listed, new HashSet<>(KillRecorder.killed));
    assertEquals(3L, result.size);
  }

  @Test(timeout = 120000)
  @Config(shadows = SlowPackageList.class)
  public void coolerWaitsForASlowScanAndShowsEveryListedApp() throws Exception {
    ShadowChoreographer.setPaused(true);
    CleanResult result = runToResult(start("FC3DeviceCoolerActivity"));

    assertEquals(3L, result.size);
  }

  @Test
  public void powerSaveReportsTheRunningAppsItStopped() throws Exception {
    CleanResult result = runToResult(start("FC4PowerSaveActivity"));

    assertEquals(4, result.type);
    assertEquals(2L, result.size);
    assertEquals(RUNNING, new HashSet<>(KillRecorder.killed));
  }

  /** Launches the screen as its tools-tab item does and brings it up. */
  private Activity start(String screen) throws Exception {
    ReflectionHelpers.callStaticMethod(Class.forName(UI + screen), "launchWithFuncCode",
        ClassParameter.from(Context.class, tools),
        ClassParameter.from(String.class, "from_main_icon"),
        ClassParameter.from(int.class, 0));
    Intent intent = shadowOf(tools).getNextStartedActivity();
    return Robolectric.buildActivity(Phone.activityClass(intent), intent).setup().get();
  }

  /** Runs the main looper, waiting for the job's worker threads, until the result page opens. */
  private static CleanResult runToResult(Activity screen) throws InterruptedException {
    Intent next = Phone.idleUntilResultPage(screen, 30000);
    if (next == null) {
      fail("no result page");
    }
    return next.getParcelableExtra("intent_key_result_head_model");
  }
}
