/*
 * Static helpers shared across the app: install-channel lookup and the feature gate built on it,
 * file and storage checks, app icon loading and scaling, pending intent creation, reflective field
 * reads, and a few recommendation settings in the __recommend_config__ file. Nearly all of them
 * read the static appContext. getInstallChannel saves the attribution it resolves to
 * __global_config__ through PrefsHelper, and isNaturalUser and canRunFeature judge the user type
 * from that stored value. The icon loaders decode a package icon, scale it to a requested size and
 * fall back to the launcher icon on failure.
 */
package app.util3;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.RequiresApi;

import app.util.log.Logger;
import app.util2.LocaleInfo;
import app.util4.PermissionUtil;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.easycleaner.cleaner.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Must be assigned before these helpers, PrefsHelper or StatisticsTracker are used, since they
     * read it without a null check.
     */
    public static Context appContext;

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    public static Bitmap getLauncherIcon() {
        return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.ic_launcher);
    }

    /**
     * 获取安装渠道
     */
    public static String getInstallChannel() {

        // A stored attribution that is non-empty and not organic is returned without asking
        // Adjust. Otherwise Adjust's attribution is used: a Facebook install referrer gives
        // facebook, else a non-empty network name, else the stored value is kept. The result is
        // saved only when it differs, so a stored organic plus an Adjust network X returns X and
        // rewrites the key.
        String attribution = AppSettings.getUserInstallAttribution();

        if (!TextUtils.isEmpty(attribution) && !attribution.equalsIgnoreCase("organic")) {
            return attribution;
        }

        AdjustAttribution adjustAttribution = Adjust.getAttribution();

        // Adjust has no attribution yet; the stored value returned here can only be empty or
        // organic in some letter case.
        if (adjustAttribution == null) {
            return attribution;
        }

        if (!TextUtils.isEmpty(adjustAttribution.fbInstallReferrer)) {
            attribution = "facebook";
        } else if (!TextUtils.isEmpty(adjustAttribution.network)) {
            attribution = adjustAttribution.network;
        }

        if (!TextUtils.equals(AppSettings.getUserInstallAttribution(), attribution)) {
            PrefsHelper.putString("key_user_install_attribution", attribution, "__global_config__");
        }

        return attribution;
    }

    /**
     * Any throwable from the lookup, such as a package-not-found exception, counts as not
     * installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            PackageManager mgr = appContext.getPackageManager();
            mgr.getApplicationInfo(packageName, 0);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 判断按位开关 比如12(1100)，bit=3时 1100 & 1000==1000 返回true，
     * bit=0时 1100 & 0001==0000 返回false
     */
    public static boolean isBitSet(int numToCheck, int bit) {
        // 先右移动，后与、判断最后一位状态，这里是为了取值
        return (numToCheck >> bit & 1) == 1;
    }

    /**
     * Runs the checks in order and returns false at the first one whose config bit is clear. Bit 3
     * covers non-natural users, bit 2 the organic channel, bit 1 no SIM, bit 0 a SIM user whose
     * LocaleInfo country is CN, and bit 4 an empty channel. Example with config 12 (1100): a
     * non-natural user passes bit 3, and if that user has no SIM, bit 1 is clear and the result is
     * false.
     */
    public static boolean canRunFeature(String tag, int config, String funcName) {

        //B用户走云控开not b user关
        if (isNotNaturalUser() && !isBitSet(config, 3)) {
            Logger.infoWithTag(tag, "BUser，云控关闭，不进行：" + funcName);
            return false;
        }

        //C用户走not c user关
        String isNewNaturalUser = AppUtils.getInstallChannel();
        Logger.infoWithTag("AppUtils", "isNewNaturalUser: " + isNewNaturalUser);
        if (isNewNaturalUser.equalsIgnoreCase("organic") && !isBitSet(config, 2)) {
            Logger.infoWithTag(tag, "NUser，云控关闭，不进行：" + funcName);
            return false;
        }

        //无卡走not sim关
        if (!app.util4.AppUtils.hasSimCard() && (!isBitSet(config, 1))) {
            Logger.infoWithTag(tag, "没有卡，云控关闭，不进行：" + funcName);
            return false;
        }

        //有卡CN用户走not cn关
        if (app.util4.AppUtils.hasSimCard() && LocaleInfo.country.equalsIgnoreCase("CN")
                && (!isBitSet(config, 0))) {

            Logger.infoWithTag(tag, "有卡，CN云控关闭，不进行：" + funcName);
            return false;
        }

        //未知来源走empty
        String unknownSource = AppUtils.getInstallChannel();
        Logger.infoWithTag("AppUtils", "UnknownSource: " + unknownSource);
        if (TextUtils.isEmpty(unknownSource) && !isBitSet(config, 4)) {
            Logger.infoWithTag(tag, "DUser，云控关闭，不进行：" + funcName);
            return false;
        }
        return true;
    }

    /**
     * 非自然用户
     */
    public static boolean isNotNaturalUser() {
        return !isNaturalUser();
    }

    /**
     * An empty attribution counts as natural, the same as organic in any letter case.
     */
    public static boolean isNaturalUser() {
        String attribution = AppSettings.getUserInstallAttribution();
        Logger.infoWithTag("TAG-OutWindowActivity", "isNaturalUser: " + attribution);
        return TextUtils.isEmpty(attribution) || attribution.equalsIgnoreCase("organic");
    }

    /**
     * Exceptions thrown by close are printed and swallowed, so a call in a finally block does not
     * replace the original outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the file's first line, or an empty string when the path is empty, the storage is not
     * readable, the file is missing or empty, or reading fails. Closing the BufferedReader in
     * finally also closes the FileInputStream it wraps.
     */
    public static String readFirstLine(String path) {
        String filePath = "";
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (isStoragePathReadable(file.getAbsolutePath())) {
                if (file.exists()) {
                    try {
                        FileInputStream fin = new FileInputStream(file);
                        BufferedReader bufferedReader = null;
                        try {
                            bufferedReader = new BufferedReader(new InputStreamReader(fin));
                            String line = bufferedReader.readLine();
                            if (line != null) {
                                filePath = line;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            closeQuietly(bufferedReader);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return filePath;
    }

    /**
     * Throws for an empty path. Paths outside the external storage directory always count as
     * readable; paths under it need the storage mounted and storage access granted.
     */
    public static boolean isStoragePathReadable(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("File Path is Empty");
        } else {
            if (filePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                if (!"mounted".equals(Environment.getExternalStorageState())) {
                    return false;
                }
                if (!PermissionUtil.hasStorageAccess()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A BitmapDrawable icon is returned as is. An adaptive icon is drawn background first, then
     * foreground, into an ARGB_8888 bitmap of the layer's intrinsic size. Any other drawable type
     * gives null, which the icon loaders below replace with the launcher icon.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Bitmap getIconBitmapCompat(PackageManager packageManager, String packageName) {
        Bitmap icon = null;
        try {
            Drawable drawable = packageManager.getApplicationIcon(packageName);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                Drawable[] drawables = new Drawable[2];
                drawables[0] = ((AdaptiveIconDrawable) drawable).getBackground();
                drawables[1] = ((AdaptiveIconDrawable) drawable).getForeground();
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                icon = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(),
                        layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(icon);
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return icon;
    }

    /**
     * @return 指定Activity跳转
     */
    public static PendingIntent getActivityPendingIntent(Context context, int requestCode, Intent intent,
                                                         int flags) {
        // From Android 12 a pending intent must state its mutability, so FLAG_IMMUTABLE is added
        // there; earlier versions get the caller's flags unchanged.
        return PendingIntent
                .getActivity(context, requestCode, intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                flags | PendingIntent.FLAG_IMMUTABLE : flags);
    }

    /**
     * Same mutability rule as getActivityPendingIntent, applied to broadcasts.
     */
    public static PendingIntent getBroadcastPendingIntent(Context context, int requestCode, Intent intent,
                                                          int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        flags | PendingIntent.FLAG_IMMUTABLE : flags);
    }

    /**
     * Looks for a declared field by name, starting at the object's class and moving up through its
     * superclasses, stopping before Object. Returns the value from the first class that has it.
     * Null can mean no class declared the field, it could not be read, or its value is null.
     */
    public static Object getFieldValue(Object object, String filedName) {
        Class clz = object.getClass();
        while (clz != Object.class) {
            try {
                Field field = clz.getDeclaredField(filedName);
                field.setAccessible(true);
                return field.get(object);
            } catch (Exception e) {
                clz = clz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Returns true once the kill request is made for a non-empty package name; it does not report
     * whether any process was actually killed.
     */
    public static boolean killBackgroundProcesses(String pkg) {
        Context context = AppUtils.getAppContext();
        if (context != null && !TextUtils.isEmpty(pkg)) {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.killBackgroundProcesses(pkg);
            return true;
        }
        return false;
    }

    /**
     * 获取随机时间
     */
    public static int randomInRange(int min, int max) {
        // nextInt(max) gives 0 to max-1; the remainder by max-min+1 narrows that range and min
        // shifts it. Example with min 5 and max 10: 0..9 mod 6 gives 0..5, so the result is 5..10.
        // max must be positive or nextInt throws.
        Random random = new Random();
        return (random.nextInt(max) % (max - min + 1) + min);
    }

    /**
     * 功能间隔时间
     */
    public static long getFunctionInterval() {
        // Defaults to 24 * 60 minutes, which is one day or 86400000 ms.
        return PrefsHelper.getLong("key_function_interval",
                TimeUnit.MINUTES.toMillis(24 * 60), "__recommend_config__");
    }

    /**
     * 最后点击完功能之后的功能入口index
     */
    public static int getLastEnterShowIndex() {
        // -1 means no index has been saved yet.
        return PrefsHelper.getInt("key_last_enter_show_index",
                -1, "__recommend_config__");
    }

    /**
     * 上次展示功能的时间
     */
    public static long getLastShowTime() {
        // -1 when no show time has been stored.
        return PrefsHelper.getLong("key_last_show_time",
                -1, "__recommend_config__");
    }



    public static Context getAppContext() {
        return appContext.getApplicationContext();
    }


    /**
     * 设置新的最后进入进度结束展示的index
     */
    public static void saveLastEnterShowIndex(int index) {
        PrefsHelper.putInt("key_last_enter_show_index", index, "__recommend_config__");
    }

    /**
     * Each axis is scaled by its own factor, so a 200x100 bitmap asked for 50x50 uses 0.25 and 0.5
     * and does not keep its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
    }

    /**
     * Returns the package icon scaled to 50 dp in pixels. The launcher icon is returned instead
     * when the name is empty, no bitmap can be made, or an exception, out-of-memory error or
     * initializer error is caught.
     */
    public static Bitmap getPackageIcon(String packageName) {
        if (TextUtils.isEmpty(packageName))
            return getLauncherIcon();
        try {
            Bitmap bitmap = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager packageManager = appContext.getPackageManager();
                bitmap = getIconBitmapCompat(packageManager, packageName);

            } else {
                // Below Android O the icon is cast to BitmapDrawable. Any other drawable type
                // throws ClassCastException, which the catch below turns into the launcher icon.
                bitmap = ((BitmapDrawable) appContext.getPackageManager().
                        getApplicationIcon(packageName)).getBitmap();
            }

            if (bitmap == null)
                return getLauncherIcon();

            // Converts 50 dp with the display density, for example 150 px at density 3.0.
            final int requestSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50f, appContext.getResources().getDisplayMetrics());


            Bitmap scaled = scaleBitmap(bitmap, requestSize, requestSize);
            if (scaled != null && !scaled.isRecycled()) {
                // Passing false makes the copy immutable.
                bitmap = scaled.copy(scaled.getConfig(), false);
            }
            if (bitmap != null && !bitmap.isRecycled())
                return bitmap;

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // After an out-of-memory error a garbage collection is requested before falling back
            // to the launcher icon.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }

        return getLauncherIcon();
    }

    /**
     * @param size        单位 dp
     */
    public static Bitmap getPackageIconWithSize(String packageName, float size) {
        // Same steps as getPackageIcon, but the target side is size dp instead of a fixed 50 dp.
        if (TextUtils.isEmpty(packageName))
            return getLauncherIcon();
        try {
            Bitmap bitmap = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager packageManager = appContext.getPackageManager();
                bitmap = getIconBitmapCompat(packageManager, packageName);
            } else {
                bitmap = ((BitmapDrawable) appContext.getPackageManager().
                        getApplicationIcon(packageName)).getBitmap();
            }

            if (bitmap == null)
                return getLauncherIcon();

            final int requestSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size, appContext.getResources().getDisplayMetrics());


            Bitmap scaled = scaleBitmap(bitmap, requestSize, requestSize);
            if (scaled != null && !scaled.isRecycled()) {
                bitmap = scaled.copy(scaled.getConfig(), false);
            }
            if (bitmap != null && !bitmap.isRecycled())
                return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
        }

        return getLauncherIcon();
    }
}
