/*
 * Collects unrelated static helpers used across the app. They share no state except fileLock, and
 * several rely on the app context from AppUtils. getPushFuncCode is the hub for push handling:
 * preloadAds and buildPushMessage both map a push id to a feature code through it before acting.
 */
package app.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.cleaner.dialog.FileTypeDialog;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import app.dialogs.FileTypeAdapter;
import app.push.rule.PushMessage;
import app.push.rule.PushRule;
import app.ui.listener.ScanResultBaseActivity;
import app.util.log.Logger;
import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util4.GsonUtils;
import app.util4.ThreadUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: locale code, virus-scan whitelist, notification channel, file URIs, Lottie
 * loading, views and bitmaps.
 */
public final class AppHelper {

    /**
     * Authority of the FileProvider declared in the manifest.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.easycleaner.cleaner.provider";

    /**
     * Held for the life of the process once startFileLock has taken it.
     */
    public static FileLock fileLock;

    private AppHelper() {
    }

    /**
     * The default locale as language, or language_COUNTRY when a country is set, e.g. "ar" or
     * "pt_BR".
     */
    public static String getLocaleCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // For example, language "en" with country "US" gives "en_US"; with no country the result
        // is just "en".
        return TextUtils.isEmpty(country) ? language : language + "_" + country;
    }

    /**
     * Sets the clean engine's language: locale for its names, defaultLocale where it has none in
     * that locale.
     */
    public static void setClearSdkOptions(Context context, String locale, String defaultLocale) {
        try {
            // Any ClearSDKException, whether from getting the module or from setting either
            // option, is only logged; if the first option fails, the second is not set.
            IClearModule module = ClearSDKUtils.getClearModulel(context);
            module.setOption("lang_locale", locale);
            module.setOption("lang_locale_default", defaultLocale);
        } catch (ClearSDKException e) {
            Logger.infoWithTag("AppHelper", "setClearSdkOptions failed: " + e.getMessage());
        }
    }

    /**
     * Sets the asset animation on the view and plays it. A null or empty path leaves the view as it
     * is.
     */
    public static void loadLottieAnimation(LottieAnimationView view, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return;
        }
        // The animation is set before play, so playAnimation starts the new one.
        view.setAnimation(assetPath);
        view.playAnimation();
    }

    /**
     * The package names stored as a JSON array under KEY_VIRUS_SCAN_WHITE_LIST in the default
     * preferences. The list is a new, modifiable copy; callers write it back themselves.
     */
    public static List<String> getVirusScanWhiteList() {
        // When GsonUtils gives null, the method returns an empty list instead.
        String[] names = GsonUtils.fromJson(PrefsHelper.getString("KEY_VIRUS_SCAN_WHITE_LIST", "", null), String[].class);
        // The copy is needed because Arrays.asList is fixed-size; with it, callers can add and
        // remove names.
        return names != null ? new ArrayList<>(Arrays.asList(names)) : new ArrayList<String>();
    }

    /**
     * Creates the channel on Android O and above; posting to an existing id keeps the channel as
     * it is. The channel is silent, as the notifications posted to it are.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel makes the method return early, so a new channelName for an existing
        // id is never applied.
        if (manager == null || manager.getNotificationChannel(channelId) != null) {
            return;
        }
        // IMPORTANCE_LOW shows the notification without sound; sound and vibration are also turned
        // off on the channel itself.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        channel.enableVibration(false);
        manager.createNotificationChannel(channel);
    }

    /**
     * A content URI for the file through the app's FileProvider (a file URI below Android N), so
     * that other apps may be granted read access.
     */
    public static Uri getFileUri(Context context, String filePath) {
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // the provider is configured to share.
            return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        }
        // Below Android N a file URI may be passed to other apps; from N onwards, sharing one
        // would throw FileUriExposedException.
        return Uri.fromFile(file);
    }

    /**
     * What a file-type choice in FileTypeDialog needs to open the file: the screen, the file, the
     * dialog to close, and the statistics values (the feature code of the screen, its source and
     * the feature code of the result page that led to it).
     */
    public static class OpenFileCallback implements FileTypeAdapter.OnFileTypeSelectedListener {
        /**
         * The fields are public and set one by one in openFile; none is checked for null.
         */
        public Context context;
        public String filePath;
        public FileTypeDialog dialog;
        public int source;
        public String eventValue;
        public int scene;
    }

    /**
     * Asks in FileTypeDialog which kind of file (document, audio, video, image) the file is, then
     * opens it with a viewer for that type (FileTypeItemClickListener).
     *
     * @param funcCode       feature code of the calling screen
     * @param fromSource     the screen's source extra
     * @param resultFuncCode feature code of the result page that opened the screen
     */
    public static void openFile(FragmentActivity activity, String filePath, int funcCode, String fromSource,
                                int resultFuncCode) {
        FileTypeDialog dialog = new FileTypeDialog();
        OpenFileCallback callback = new OpenFileCallback();
        callback.context = activity;
        callback.filePath = filePath;
        callback.dialog = dialog;
        // The field names differ from the arguments: source takes funcCode, eventValue takes
        // fromSource and scene takes resultFuncCode.
        callback.source = funcCode;
        callback.eventValue = fromSource;
        callback.scene = resultFuncCode;
        // The listener is set before show, so even the first selection reaches the callback.
        dialog.selectionListener = callback;
        dialog.show(activity.getSupportFragmentManager(), "FileTypeDialog");
    }

    /**
     * The feature code of the screen a push opens: 22004 charging and 22005 low battery lead to
     * power save, 22006 to boost, 22007 to junk clean; 0 for any other push.
     */
    public static int getPushFuncCode(int pushId) {
        // Both id families map to the same codes; for example, 11002 and 22006 both give 2.
        // buildPushMessage and preloadAds rely on this table.
        switch (pushId) {
            case 11001:
            case 22007:
                return 1;
            case 11002:
            case 22006:
                return 2;
            case 11005:
                return 3;
            case 11004:
            case 22004:
            case 22005:
                return 4;
            case 22001:
                return 6;
            case 11007:
                return 7;
            case 11006:
                return 8;
            case 11008:
                return 9;
            case 11003:
                return 11;
            case 22002:
                return 12;
            case 22003:
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Preloads the insert and native ads of the feature a push opens, so that they are ready when
     * the user taps it.
     */
    public static void preloadAds(Context context, int pushId) {
        // A push with no feature passes code 0 to ScanResultBaseActivity.preloadAds.
        ScanResultBaseActivity.preloadAds(context, getPushFuncCode(pushId));
    }

    /**
     * A blurred copy of the bitmap: it is scaled down, box blurred with the given radius in pixels
     * of the small copy, and scaled back to the original size.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Working on a quarter-size copy cuts the pixel count sixteenfold. Math.max keeps sides
        // under 4 pixels at 1 instead of 0, which createScaledBitmap would reject.
        int smallWidth = Math.max(1, width / 4);
        int smallHeight = Math.max(1, height / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true);
        // getPixels fills the array row by row, smallWidth ints per row, which is how boxBlur
        // indexes it.
        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        // The radius is scaled down with the bitmap and kept at least 1; for example, a 1080x1920
        // source with radius 20 is blurred at 270x480 with r 5, an 11-pixel window.
        int r = Math.max(1, Math.round(radius / 4));
        int[] buffer = new int[pixels.length];
        // Rows go from pixels into buffer, then columns go from buffer back into pixels, so pixels
        // holds the two-pass result used below.
        boxBlur(pixels, buffer, smallWidth, smallHeight, r, true);
        boxBlur(buffer, pixels, smallWidth, smallHeight, r, false);
        Bitmap blurred = Bitmap.createBitmap(pixels, smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        // Scaling back with filtering returns a bitmap of the source's size; the source itself is
        // only read.
        return Bitmap.createScaledBitmap(blurred, width, height, true);
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns, each channel averaged over
     * 2 * radius + 1 pixels clamped at the edges.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // lines counts the rows or columns to blur and length counts the pixels in each, so one
        // loop serves both directions.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at both ends, so count shrinks near the edges; for
                // example, i 0 with radius 5 averages pixels 0 to 5, so count is 6.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Rows are read along line*width+k and columns along k*width+line, both in the
                    // same row-major array.
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Each channel sum is at most 255 times the line length, so it fits in an int.
                out[index] = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
            }
        }
    }

    /**
     * The first ImageView inside the group, searched depth first; null when there is none.
     */
    public static ImageView findImageView(ViewGroup group) {
        return findImageView(group, false);
    }

    /**
     * The first ImageView inside the group that is stretched to fill its parent in both
     * directions, or else the first ImageView; null when there is none.
     */
    public static ImageView findStretchedImageView(ViewGroup group) {
        ImageView stretched = findImageView(group, true);
        // When no stretched ImageView exists, both searches walk the whole tree.
        return stretched != null ? stretched : findImageView(group, false);
    }

    private static ImageView findImageView(ViewGroup group, boolean filling) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // && binds tighter than ||, so a child matches when filling is off, or when it has
            // layout params with both sides MATCH_PARENT.
            if (child instanceof ImageView && (!filling || params != null
                    && params.width == ViewGroup.LayoutParams.MATCH_PARENT
                    && params.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                return (ImageView) child;
            }
            // Each child is tested before its own children are searched, which gives depth-first,
            // pre-order results.
            if (child instanceof ViewGroup) {
                ImageView found = findImageView((ViewGroup) child, filling);
                if (found != null) {
                    return found;
                }
            }
        }
        // This is reached only after every child and all its descendants have been tried.
        return null;
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    public static void removeViewFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The built-in rule for a push type, used when the configured rule carries no texts: one text
     * made of the message and button of the feature the push opens, as its recommend card shows
     * them; 22002 residual and 22003 install name the app ({{1005}}). Other types: null.
     */
    public static PushRule buildPushMessage(int pushType) {
        int message;
        int button;
        // Switching on the feature code lets every push id that maps to one feature share its
        // texts; for example, 22002 gives 12, which pairs the residual message with the junk clean
        // button.
        switch (getPushFuncCode(pushType)) {
            case 1:
                message = R.string.txt_message_fc1_junk_clean;
                button = R.string.txt_btn_fc1_junk_clean;
                break;
            case 2:
                message = R.string.txt_message_fc2_phone_boost;
                button = R.string.txt_btn_fc2_phone_boost;
                break;
            case 3:
                message = R.string.txt_message_fc3_device_cooler;
                button = R.string.txt_btn_fc3_device_cooler;
                break;
            case 4:
                message = R.string.txt_message_fc4_power_save;
                button = R.string.txt_btn_fc4_power_save;
                break;
            case 6:
                message = R.string.txt_message_fc6_wifi_safe;
                button = R.string.txt_btn_fc6_wifi_safe;
                break;
            case 7:
                message = R.string.txt_message_fc7_duplicate_file;
                button = R.string.txt_btn_fc7_duplicate_file;
                break;
            case 8:
                message = R.string.txt_message_fc8_big_file;
                button = R.string.txt_btn_fc8_big_file;
                break;
            case 9:
                message = R.string.txt_message_fc9_video_clean;
                button = R.string.txt_btn_fc9_video_clean;
                break;
            case 11:
                message = R.string.txt_message_fc11_virus_scan;
                button = R.string.txt_btn_fc11_virus_scan;
                break;
            case 12:
                message = R.string.txt_message_fc12_residual;
                button = R.string.txt_btn_fc1_junk_clean;
                break;
            case 13:
                message = R.string.txt_message_fc13_install;
                button = R.string.txt_btn_fc1_junk_clean;
                break;
            default:
                return null;
        }
        // The strings come from the app context, so this can run without a screen.
        Context context = AppUtils.appContext;
        PushMessage pushMessage = new PushMessage();
        pushMessage.setBody(context.getString(message));
        pushMessage.setButton(context.getString(button));
        PushRule rule = new PushRule();
        rule.setPushType(pushType);
        // The single text goes into a new ArrayList, so the rule's list can be changed later.
        rule.setPushDescs(new ArrayList<>(Collections.singletonList(pushMessage)));
        return rule;
    }

    /**
     * The rate dialog is offered until the user has given five stars (user_already_scored).
     */
    public static boolean shouldShowFiveStarDialog() {
        // The flag defaults to false, so a fresh install gets true.
        return !PrefsHelper.getBooleanDefault("user_already_scored", false);
    }

    /**
     * Takes an exclusive lock on a file in the app's files directory on a background thread and
     * keeps it for the life of the process. Later calls do nothing once the lock is held.
     */
    public static void startFileLock() {
        // This unlocked check only saves a thread hop; the check inside synchronized is what keeps
        // two queued runs from both locking.
        if (fileLock != null) {
            return;
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // A second lock on the same file from this process would throw
                // OverlappingFileLockException, so this check must stay inside the lock on
                // AppHelper.class.
                synchronized (AppHelper.class) {
                    if (fileLock != null) {
                        return;
                    }
                    try {
                        File file = new File(AppUtils.appContext.getFilesDir(), "process.lock");
                        // The file is never closed, because closing its channel would release the
                        // lock.
                        RandomAccessFile lockFile = new RandomAccessFile(file, "rw");
                        // lock waits until no other process holds the file, so it must not run on
                        // the main thread.
                        fileLock = lockFile.getChannel().lock();
                    } catch (Exception e) {
                        // On failure fileLock stays null, so a later startFileLock call tries
                        // again.
                        Logger.infoWithThrowable("startFileLock", e);
                    }
                }
            }
        });
    }
}
