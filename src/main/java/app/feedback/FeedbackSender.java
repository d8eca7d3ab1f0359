/*
 * Builds a block of device details once, at class load, and sends user feedback by starting a
 * chosen mail app's activity with that block appended to the text. The static initializer fills a
 * list of mail package names and assembles deviceInfo from build fields, CPU core count and
 * frequency, memory, screen size, locale and app version. The JVM runs the initializer before any
 * static member is used, so deviceInfo is set by the time sendFeedback reads it. A double-checked
 * volatile singleton supplies the shared instance.
 */
package app.feedback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import app.cleaner.model.AppItem;
import app.util.FileSizeFormatter;
import app.util.log.Logger;
import app.util2.LocaleInfo;
import app.util3.AppUtils;
import app.util4.CpuFileFilter;
import app.util4.MaxValueFinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FeedbackSender {
    /**
     * Package names of mail clients; the capacity of 5 matches the five entries added in the
     * static block.
     */
    public static ArrayList<String> mailPackages = new ArrayList<String>(5);
    public volatile static FeedbackSender instance = null;
    /**
     * Written once, at the end of the static block; sendFeedback appends it to every message.
     */
    public static String deviceInfo;
    public ArrayList<AppItem> mailApps = new ArrayList<>();
    static {
        mailPackages.add("com.google.android.gm");
        mailPackages.add("com.microsoft.office.outlook");
        mailPackages.add("com.samsung.android.email.provider");
        mailPackages.add("com.yahoo.mobile.client.android.mail");
        mailPackages.add("ru.mail.mailapp");
        // Device details appended to every feedback mail
        StringBuffer buffer = new StringBuffer();
        buffer.append("\r\n\r\n\r\n\r\n\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\r\n").append("For fixing problem, please keep info below:\r\n");
        buffer.append(String.format(Locale.ENGLISH, "Brand: %s\r\n", new Object[]{Build.BRAND}));
        buffer.append(String.format(Locale.ENGLISH, "Model: %s\r\n", new Object[]{Build.MODEL}));

        // Stays 1 when listing throws, for example when listFiles returns null and reading length
        // raises a NullPointerException; if the filter matches no files, the count becomes 0.
        int coreCount = 1;
        try {
            coreCount = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
        }

        MaxValueFinder maxValueFinder = new MaxValueFinder();
        File cpuDir = new File("/sys/devices/system/cpu");
        File[] cpuFiles;
        Object maxFrequency;
        // Per-CPU frequencies are read only when the directory exists and lists at least one
        // matching entry; otherwise findMax gets null.
        if (cpuDir.exists() && (cpuFiles = cpuDir.listFiles(new CpuFileFilter())) != null && cpuFiles.length >= 1) {
            ArrayList frequencies = new ArrayList<>();
            for (File cpuFile : cpuFiles) {
                String absolutePath = cpuFile.getAbsolutePath();
                try {
                    // A CPU whose cpuinfo_max_freq file is missing or not an integer is skipped by
                    // the catch, so the list may be shorter than the CPU count.
                    int frequency = Integer.parseInt(AppUtils.readFirstLine(absolutePath + "/cpufreq/cpuinfo_max_freq"));
                    frequencies.add(new Pair(absolutePath, Integer.valueOf(frequency)));
                } catch (Throwable e) {
                }
            }
            maxFrequency = maxValueFinder.findMax(frequencies);
        } else {
            maxFrequency = maxValueFinder.findMax(null);
        }
        // The Linux cpufreq interface reports cpuinfo_max_freq in kHz, so dividing by 1000 below
        // gives MHz, e.g. 2000000 → 2000.
        long maxFrequencyKhz = ((Integer) maxFrequency).intValue();
        long cpuMhz;
        // Zero means no frequency was found, so the BogoMIPS figure from /proc/cpuinfo is used as
        // the MHz value instead.
        if (maxFrequencyKhz == 0L) {
            // Fall back to the BogoMIPS value from /proc/cpuinfo
            String bogoMipsLine = "";
            if (AppUtils.isStoragePathReadable("/proc/cpuinfo") && !TextUtils.isEmpty("/proc/cpuinfo")) {
                File cpuInfoFile = new File("/proc/cpuinfo");
                if (cpuInfoFile.exists()) {
                    try {
                        FileReader fileReader = new FileReader(cpuInfoFile);
                        BufferedReader bufferedReader = null;
                        try {
                            bufferedReader = new BufferedReader(fileReader);
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                // Only the first line starting with BogoMIPS is used; the loop
                                // stops there.
                                if (line.startsWith("BogoMIPS")) {
                                    bogoMipsLine = line;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally so the reader is closed even when reading throws.
                            AppUtils.closeQuietly(bufferedReader);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            int indexOf;
            int bogoMips;
            // Takes the text after the first colon and truncates it to an int, e.g. "BogoMIPS :
            // 38.40" → 38; with no line or no colon the value is 0.
            if (!TextUtils.isEmpty(bogoMipsLine) && (indexOf = bogoMipsLine.indexOf(':')) >= 0) {
                bogoMips = (int) Float.parseFloat(bogoMipsLine.substring(indexOf + 1).trim());
            } else {
                bogoMips = 0;
            }
            cpuMhz = bogoMips;
        } else {
            cpuMhz = maxFrequencyKhz / 1000L;
        }
        NumberFormat numberFormat = FileSizeFormatter.numberFormat;
        String cpuFrequencyText;
        // 0 MHz leaves the CPU frequency text empty.
        if (cpuMhz == 0L) {
            cpuFrequencyText = "";
        } else {
            long cpuGhz = cpuMhz / 1000L;
            StringBuilder builder = new StringBuilder();
            String unit;
            // Below 1000 MHz the whole MHz value gets an MB suffix, e.g. 800 → "800MB"; otherwise
            // two decimals of MHz/1000 with GB, e.g. 1800 → "1.80GB". The format call has no
            // Locale, so the decimal separator follows the device locale.
            if (cpuGhz < 1L) {
                builder.append(cpuMhz);
                unit = "MB";
            } else {
                builder.append(String.format("%.2f", Float.valueOf(cpuMhz / 1000.0F)));
                unit = "GB";
            }
            cpuFrequencyText = builder.append(unit).toString();
        }
        // Produces a line such as "CPU: 8 Cores 1.80GB".
        buffer.append(String.format(Locale.ENGLISH, "CPU: %s Cores %s\r\n", new Object[]{coreCount, cpuFrequencyText}));

        int totalMemory = app.util4.AppUtils.getTotalMemory();
        // Values under 768 print with an M suffix, 768 through 1023 print as 1G, and larger values
        // are divided by 1024 to two decimals, e.g. 3072 → "3.00G".
        String ramText = totalMemory < 768 ? totalMemory + "M"
                : totalMemory < 1024 ? "1G" : String.format("%.2fG", Float.valueOf(totalMemory / 1024.0F));
        buffer.append(String.format(Locale.ENGLISH, "RAM: %s\r\n", new Object[]{ramText}));
        buffer.append(String.format(Locale.ENGLISH, "Storage: %s\r\n", new Object[]{Integer.valueOf(app.util4.AppUtils.getTotalMemory())}));
        // Height is printed before width, so a portrait screen appears as, e.g., 2400x1080.
        buffer.append(String.format(Locale.ENGLISH, "Resolution: %dx%d\r\n", new Object[]{
                Integer.valueOf(((WindowManager) AppUtils.appContext.getSystemService("window")).getDefaultDisplay().getHeight()),
                Integer.valueOf(((WindowManager) AppUtils.appContext.getSystemService("window")).getDefaultDisplay().getWidth())}));
        buffer.append(String.format(Locale.ENGLISH, "System Language: %s\r\n", new Object[]{LocaleInfo.language}));
        buffer.append(String.format(Locale.ENGLISH, "Country: %s\r\n", new Object[]{LocaleInfo.country}));
        buffer.append(String.format(Locale.ENGLISH, "Android Version: %s\r\n", new Object[]{Build.VERSION.RELEASE}));

        String applicationName;
        try {
            // On any failure the label is null, and the From line then prints "null" in its place.
            ApplicationInfo applicationInfo = AppUtils.appContext.getPackageManager()
                    .getApplicationInfo("com.easycleaner.cleaner", 0);
            applicationName = AppUtils.appContext.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            Logger.debugWithTag("TAG_AppUtils", "getApplicationName: " + e.toString());
            applicationName = null;
        }
        // Stays empty when the package lookup throws.
        String versionName = "";
        try {
            Context context = AppUtils.appContext;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Throwable e) {
            Logger.log(4, null, null, e);
        }
        Context appContext = AppUtils.appContext;
        int versionCode;
        // Falls back to 0 when the app's own package is not found.
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        // Produces a line of the form "From <label> <versionName>(<versionCode>)".
        buffer.append(String.format(Locale.ENGLISH, "From %s %s(%s)\r\n", new Object[]{applicationName, versionName, versionCode}));
        buffer.append(String.format(Locale.ENGLISH, "Channel: %s\r\n", new Object[]{"EasyClean"}));
        buffer.append(String.format(Locale.ENGLISH, "Device mid: %s", new Object[]{app.util4.AppUtils.getDeviceId()}));
        deviceInfo = buffer.toString();
    }
    /**
     * Does nothing when app is null or when the package named by app.versionName is not installed;
     * app.versionName is used as the target package and app.label as its activity class.
     */
    public void sendFeedback(AppItem app, String text) {
        if(app != null) {
            FeedbackSender sender = getInstance();
            ArrayList attachments = new ArrayList();
            if(AppUtils.isPackageInstalled(app.versionName)) {
                Intent intent;
                // Two or more attachments need SEND_MULTIPLE with a stream list, exactly one uses
                // SEND with a single stream, and none uses plain SEND.
                if(attachments.size() > 1) {
                    intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", attachments);
                } else if(attachments.size() == 1) {
                    intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable)attachments.get(0));
                } else {
                    intent = new Intent("android.intent.action.SEND");
                }

                // The second setType replaces the first, so the intent carries the type
                // message/rfc822.
                intent.setType("image/*");
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                // An explicit component delivers the intent directly to that activity, with no app
                // chooser shown.
                intent.setComponent(new ComponentName(app.versionName, app.label));
                intent.setClassName(app.versionName, app.label);
                // The user's text comes first; deviceInfo starts with blank lines and a separator,
                // so the details sit below the message.
                intent.putExtra("android.intent.extra.TEXT", text + deviceInfo);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
                // application context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // A failed launch, such as a missing activity, is caught and printed rather than
                // thrown to the caller.
                try {
                    AppUtils.appContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads from both creating one.
     */
    public static FeedbackSender getInstance() {
        if(instance == null) {
            synchronized(FeedbackSender.class) {
                if(instance == null) {
                    instance = new FeedbackSender();
                }
            }
        }
        return instance;
    }

}
