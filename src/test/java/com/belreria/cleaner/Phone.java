/*
 * Wraps Robolectric's shadows into a small device model. Static helpers set up packages, storage,
 * network and views, while an instance keeps its own back stack of activity controllers. launch
 * resolves and starts the first launcher activity; after that, run, waitFor and runUntil advance
 * the main looper and call serve. serve starts the queued services and activities and tears down
 * finished ones. start pushes onto stack, serve removes finished entries, and both use stopped to
 * record which controllers are already stopped.
 */
package com.belreria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.easycleaner.cleaner.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import app.notification.ForegroundNotificationManager;
import app.util3.PrefsHelper;
import app.util4.AppInfo;
import app.wifi.HttpClientHolder;
import app.work.WorkScheduler;

/**
 * The phone's part of a run under Robolectric: starts the manifest's launcher activity, then lets
 * time pass, bringing up each activity and service the app starts and closing the ones that
 * finish; and what the phone holds for a test: installed apps, storage, an unreachable report host.
 * Shared by the start launcher and the tests.
 */
public class Phone {

    private final Application app;
    /**
     * Controllers in the order they were started, newest last. top() and the lifecycle steps in
     * start and serve treat the last entry as the foreground activity.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The controllers that start has stopped. serve uses membership here to decide between
     * restarting one before it resumes and skipping a second stop before destroy.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    public Phone(Application app) {
        this.app = app;
    }

    /**
     * Robolectric keeps static state between tests in one JVM, while a phone starts each process
     * with none: drops what the start path caches against an earlier test's context.
     */
    public static void freshProcess(Application app) {
        PrefsHelper.preferencesCache.clear();
        ForegroundNotificationManager.instance = null;
        WorkScheduler.instance = null;
        // The delegate is cleared so that initialize installs a fresh instance bound to this app.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
    }

    /** Installs a package on the phone, with no activity of its own. */
    public static void install(String packageName) {
        // Delegates to the private install with no label and no flags.
        install(packageName, null, 0);
    }

    /**
     * Installs an app with a launcher activity, as the app lists only launchable ones; the flags
     * mark it stopped or a system app.
     */
    public static void installApp(String packageName, String label, int flags) {
        ShadowPackageManager pm = install(packageName, label, flags);
        // The activity name is the package plus .Main, for example com.example.mail.Main. Only the
        // component's existence and its MAIN/LAUNCHER filter matter.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    private static ShadowPackageManager install(String packageName, String label, int flags) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // The shadow is returned so that installApp can add the activity to the same package
        // manager.
        pm.installPackage(info);
        return pm;
    }

    /** The package names of the listed apps. */
    public static HashSet<String> packages(Collection<AppInfo> apps) {
        // A set, so duplicate names collapse and order is lost. Callers compare the result with
        // equals or contains.
        HashSet<String> names = new HashSet<>();
        for (AppInfo info : apps) {
            names.add(info.packageName);
        }
        return names;
    }

    /** Reports to the statistics host fail at once, as on a phone without network. */
    public static void reportHostUnreachable() {
        // Every call through the shared client throws from its interceptor, so no connection is
        // made.
        HttpClientHolder.getInstance().client = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("report host unreachable");
        }).build();
    }

    /** The phone has one external storage volume, and the user has given the app all-files access. */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("storage");
        // The op is set for the app's own uid and package together.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Writes a file of the given size under the folder, making the folders on its path. */
    public static File write(File dir, String path, int size) throws IOException {
        File file = new File(dir, path);
        // The parent is at least dir, so getParentFile is not null when dir is given.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, and only its length matters.
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Lets time pass on the main thread in 500 ms steps, while the app works on its own threads,
     * until done or the given real time is up; says whether it is done. Starts nothing the app
     * asks to start.
     */
    public static boolean idleUntil(BooleanSupplier done, long realMillis) throws InterruptedException {
        // The deadline is in wall-clock time while the looper clock moves 500 ms per round. With
        // the 10 ms sleep, realMillis 2000 allows at most about 200 rounds, up to about 100 s of
        // looper time.
        long end = System.currentTimeMillis() + realMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // done is checked once more after the loop, so a condition met right at the deadline still
        // counts.
        return done.getAsBoolean();
    }

    /**
     * Lets time pass as {@link #idleUntil} does until the activity opens the result page; gives
     * that start, or null if none came in the given real time.
     */
    public static Intent idleUntilResultPage(Activity activity, long realMillis) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back, since it can only
        // capture effectively final locals.
        Intent[] page = new Intent[1];
        idleUntil(() -> {
            // Each poll consumes one started intent from the queue. Starts that are not the result
            // page are dropped and are no longer visible to later callers.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith(".FCResultActivity")) {
                page[0] = next;
            }
            return page[0] != null;
        }, realMillis);
        return page[0];
    }

    /**
     * The window manager tells the activity's shown window it is visible, as on a phone
     * (Robolectric leaves it hidden), so the screen's animations run.
     */
    public static void showWindow(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    }

    /** Measures and lays out the view at the given size, as a window of that size would. */
    public static void layOut(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Turns the main screen to its tools tab; gives the tab's list. */
    public static RecyclerView toolsTab(Activity main) {
        ((ViewPager2) main.findViewById(R.id.vp_main)).setCurrentItem(1, false);
        // Processes the page switch before the list is looked up.
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.rv_tool);
    }

    /** Starts the MAIN/LAUNCHER activity that the manifest declares, as the home screen would. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // setPackage limits resolution to this app's activities, and when several match, the first
        // is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest declares no MAIN/LAUNCHER activity");
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        // start itself does not read these flags; they only travel in the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return start(intent);
    }

    /** Lets the given time pass in 100 ms steps, serving what the app starts on the way. */
    public void run(long millis) throws ClassNotFoundException {
        // Time passes in whole 100 ms steps, rounding up: run(250) idles three times, 300 ms in
        // all.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            serve();
        }
    }

    /**
     * Waits up to the given real time for work the app does on other threads (WorkManager),
     * serving the main thread meanwhile; says whether it is done.
     */
    public boolean waitFor(BooleanSupplier done, long realMillis) throws Exception {
        // A step of 0 runs only tasks already due and does not move the looper clock.
        return until(done, realMillis, 0);
    }

    /** Like {@link #waitFor}, letting time pass in 100 ms steps meanwhile. */
    public boolean runUntil(BooleanSupplier done, long realMillis) throws Exception {
        return until(done, realMillis, 100);
    }

    /**
     * done is tested before the deadline, so a condition that is already true returns at once
     * without serving. A false result means the real-time deadline passed with done still false.
     */
    private boolean until(BooleanSupplier done, long realMillis, long step) throws Exception {
        long end = System.currentTimeMillis() + realMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep gives background threads real time to make progress between looper steps.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            serve();
        }
        return true;
    }

    /**
     * The foreground activity, or null when nothing has been started.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Acts on what the app queued since the last call. It creates and starts each queued service,
     * then starts queued activities oldest first, then removes and tears down every finished
     * activity from the top down.
     */
    @SuppressWarnings("unchecked")
    public void serve() throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            // Each service is built fresh and given one start command with startId 1. Nothing here
            // stops or destroys it.
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
        }
        // Robolectric hands back the newest start first; the phone starts them in order.
        java.util.LinkedList<Intent> started = new java.util.LinkedList<>();
        do {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // addFirst reverses the newest-first queue: C, B, A becomes A, B, C.
                started.addFirst(next);
            }
            for (Intent intent : started) {
                start(intent);
            }
            started.clear();
        } while (shadowOf(app).peekNextStartedActivity() != null);
        // Walking down from the top means removing entry i leaves the indexes below it unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isFinishing()) {
                continue;
            }
            // Only the top entry was resumed. A finished entry below it was already paused, so it
            // goes straight to stop and destroy.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                controller.pause();
                // After the removal, the new last entry is the uncovered activity. It is restarted
                // only if start had stopped it, and then resumed.
                ActivityController<? extends Activity> below = top() == null ? null : stack.get(stack.size() - 1);
                if (below != null) {
                    if (stopped.remove(below)) {
                        below.restart();
                    }
                    below.resume();
                }
            }
            // remove returns true when start already stopped this controller, so stop is skipped
            // rather than run twice; destroy follows either way.
            if (!stopped.remove(controller)) {
                controller.stop();
            }
            controller.destroy();
        }
    }


    /**
     * An activity that the package manager does not know becomes an unchecked
     * IllegalStateException.
     */
    private ActivityInfo activityInfo(Intent intent) {
        try {
            return app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. The class is loaded by name and cast without any
        // check.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Starts an explicit intent in the order a phone uses: the old top pauses, the new activity is
     * set up, and then the old top stops unless it finished in the meantime.
     */
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = activityClass(intent);
        // A singleTask activity already running comes to the front with the new intent, and the
        // activities above it close.
        if (activityInfo(intent).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                // Matches by exact class and skips an instance that is already finishing; the
                // first match from the bottom wins.
                if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                    for (int above = i + 1; above < stack.size(); above++) {
                        // These activities are only marked finishing here, and serve removes and
                        // destroys them on its next pass.
                        stack.get(above).get().finish();
                    }
                    // The intent is delivered to the existing instance, and no new controller is
                    // pushed.
                    return stack.get(i).newIntent(intent).get();
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // An activity that finished during the new one's setup is left for serve to tear down,
        // rather than being stopped and recorded here.
        if (below != null && !below.get().isFinishing()) {
            below.stop();
            stopped.add(below);
        }
        stack.add(controller);
        // Runs the main-looper tasks posted during setup before returning.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Taps the one view under the root that shows the label on screen, as the user would. */
    public static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches text containment case-insensitively, so a view is kept only if
        // its whole text equals the label and it is shown with a visible area. The cast assumes
        // every match is a TextView.
        found.removeIf(view -> !label.contentEquals(((TextView) view).getText())
                || !view.isShown() || !view.getGlobalVisibleRect(new Rect()));
        // No match, or several matches, fails the test rather than tapping one of them.
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " views on screen read " + label);
        }
        found.get(0).performClick();
    }

    /** The texts of the shown text views, top to bottom in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown text views under the root, top to bottom in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. The order is depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
