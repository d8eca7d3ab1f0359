package app.util4;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.log.Logger;
import app.common.StringUtils;
import app.util3.PrefsHelper;

public class AppUtils {

	public static int dipToPx(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int dipToPxApp(float dipValue) {
		return dipToPx(app.util3.AppUtils.appContext, dipValue);
	}

	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prepends the given dex files to the dex elements of the class loader's path list.
	 */
	public static void injectDex(ClassLoader classLoader, List<File> files, File optimizedDir) throws Throwable {
		Object pathList;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Field pathListField = findField(classLoader, "pathList");
			pathList = pathListField.get(classLoader);

			ArrayList<File> fileList = new ArrayList<>(files);
			ArrayList<IOException> suppressedExceptions = new ArrayList<>();

			Object[] additionalElements;
			try {
				Method methodMakePathElements = findMethod(pathList, "makePathElements", List.class, File.class, List.class);
				additionalElements = (Object[]) methodMakePathElements.invoke(pathList, fileList, optimizedDir, suppressedExceptions);
			} catch (NoSuchMethodException e1) {
				try {
					Method methodMakePathElements = findMethod(pathList, "makePathElements", ArrayList.class, File.class, ArrayList.class);
					additionalElements = (Object[]) methodMakePathElements.invoke(pathList, fileList, optimizedDir, suppressedExceptions);
				} catch (NoSuchMethodException e2) {
					additionalElements = makeDexElementsCompat(pathList, fileList, optimizedDir, suppressedExceptions);
				}
			}

			prependDexElements(pathList, "dexElements", additionalElements);

			if (suppressedExceptions.size() > 0) {
				for (IOException e : suppressedExceptions) {
					throw e; // 抛第一个足够
				}
			}
		} else {
			Field pathListField = findField(classLoader, "pathList");
			pathList = pathListField.get(classLoader);
			ArrayList<IOException> suppressedExceptions = new ArrayList<>();

			Object[] elements = makeDexElementsCompat(pathList, new ArrayList<>(files), optimizedDir, suppressedExceptions);
			prependDexElements(pathList, "dexElements", elements);

			if (suppressedExceptions.size() > 0) {
				for (IOException e : suppressedExceptions) {
					throw e;
				}
			}
		}
	}

	public static Object[] makeDexElementsCompat(Object pathList, ArrayList<File> fileList, File optimizedDir,
												  ArrayList<IOException> suppressedExceptions)
			throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		try {
			Method methodMakeDexElements = findMethod(pathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class);
			return (Object[]) methodMakeDexElements.invoke(pathList, fileList, optimizedDir, suppressedExceptions);
		}
		catch (NoSuchMethodException e1) {
			Method methodMakeDexElements2 = findMethod(pathList, "makeDexElements", List.class, File.class, List.class);
			return (Object[]) methodMakeDexElements2.invoke(pathList, fileList, optimizedDir, suppressedExceptions);
		}
	}

	public static void prependDexElements(Object pathList, String fieldDexElementsName, Object[] additionalElements)
			throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
		Field dexElementsField = findField(pathList, fieldDexElementsName);
		Object[] originalDexElements = (Object[]) dexElementsField.get(pathList);

		Object[] newDexElements = (Object[]) Array.newInstance(
				originalDexElements.getClass().getComponentType(),
				originalDexElements.length + additionalElements.length
		);

		System.arraycopy(additionalElements, 0, newDexElements, 0, additionalElements.length);
		System.arraycopy(originalDexElements, 0, newDexElements, additionalElements.length, originalDexElements.length);

		dexElementsField.set(pathList, newDexElements);
	}

	public static Field findField(Object instance, String name) throws NoSuchFieldException {
		Class<?> clazz = instance.getClass();
		while (clazz != null) {
			try {
				Field field = clazz.getDeclaredField(name);
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				return field;
			}
			catch (NoSuchFieldException e) {
				clazz = clazz.getSuperclass();
			}
		}

		throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
	}

	public static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
		Class<?> clazz = instance.getClass();
		while (clazz != null) {
			try {
				Method method = clazz.getDeclaredMethod(name, parameterTypes);

				if (!method.isAccessible()) {
					method.setAccessible(true);
				}

				return method;
			}
			catch (NoSuchMethodException e) {
				clazz = clazz.getSuperclass();
			}
		}

		throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
	}

	public static void openInPlayStore(Context c, String appId, String source) {
		String url = String.format("https://play.google.com/store/apps/details?id=%s&referrer=utm_source%%3D%s", appId, source);
		Uri uri = null;
		try {
			uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.android.vending");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			c.startActivity(intent);
		}
		catch (ActivityNotFoundException anf) {
			uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			c.startActivity(intent);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 检查设备是否安装了 Google Play 商店。
	 *
	 * @return 如果安装了返回 true，否则返回 false。
	 */
	public static boolean isPlayStoreInstalled() {
		// Google Play 商店的包名
		String packageName = "com.android.vending";
		return app.util3.AppUtils.isPackageInstalled(packageName);
	}

	public static boolean hasSimCard() {
		boolean hasSimCard = false;
		try {
			TelephonyManager telMgr = (TelephonyManager) app.util3.AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);

			int sim_state = TelephonyManager.SIM_STATE_UNKNOWN;

			if (telMgr != null) {
				sim_state = telMgr.getSimState();
			}

			switch (sim_state) {
				case TelephonyManager.SIM_STATE_ABSENT:
					hasSimCard = false;
					break;

				case TelephonyManager.SIM_STATE_UNKNOWN:
					hasSimCard = false;
					break;

				default:
					hasSimCard = true;
					break;
			}
		}
		catch (Exception ignored) {

		}
		return hasSimCard;
	}

	/**
	 * Returns the device id; it is computed once and then kept in the global preferences.
	 */
	public static String getDeviceId() {
		String deviceId = "";
		String keyMID = "key_user_mid";
		String userMid = PrefsHelper.getString(keyMID, "", "__global_config__");
		if (TextUtils.isEmpty(userMid)) {
			String androidId = "";
			try {
				androidId = Settings.Secure.getString(app.util3.AppUtils.appContext.getContentResolver(), "android_id");
			}
			catch (Throwable ignored) {

			}
			if (TextUtils.isEmpty(androidId)) {
				StringBuilder deviceIdBuilder = new StringBuilder();
				int width = 10;
				StringUtils.appendLengthMod(Build.BOARD, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.BRAND, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.CPU_ABI, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.DEVICE, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.DISPLAY, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.HOST, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.ID, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.MANUFACTURER, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.MODEL, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.PRODUCT, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.TAGS, width, deviceIdBuilder);
				StringUtils.appendLengthMod(Build.TYPE, width, deviceIdBuilder);
				androidId = deviceIdBuilder.append(Build.USER.length() % width).toString();
			}
			userMid = StringUtils.concat(androidId, "", "");
			if (!TextUtils.isEmpty(userMid)) {
				try {
					deviceId = EncryptUtils.hexDigest(userMid.getBytes("UTF-8"), false);
				}
				catch (Throwable e) {
					Logger.infoWithThrowable(EncryptUtils.tag, e);
				}
				userMid = deviceId;
			}
			PrefsHelper.putString(keyMID, userMid, "__global_config__");
		}
		return userMid;
	}

	public static Toast currentToast;

	public static void showToastReplacing(Context context, String msg) {
		if (context == null) {
			return;
		}

		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}

		currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		currentToast.show();
	}

	public static void showToast(String msg) {
		Context context = app.util3.AppUtils.appContext;
		if (context != null) {
			if (currentToast == null) {
				currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}
			else {
				currentToast.setText(msg);
			}
			currentToast.show();
		}
	}

	public static void showToastOnMainThread(final String msg) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			showToast(msg);
		}
		else {
			ThreadUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					showToast(msg);
				}
			});
		}
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(resourceId);
			}
		}
		catch (Exception e) {

		}
		if (result == 0) {
			result = dipToPx(context, 25f);
		}
		return result;
	}

	/**
	 * Returns the first line of the file that starts with the given key, or an empty string.
	 */
	public static String readFileValue(String filePath, String key) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				try {
					String finalValue = "";

					FileReader fileReader = new FileReader(file);

					BufferedReader bufferedReader = null;
					try {
						bufferedReader = new BufferedReader(fileReader);
						String line;
						do {
							line = bufferedReader.readLine();
							if (line != null) {
								if (line.startsWith(key)) {
									finalValue = line;
									break;
								}
							}
							else {
								break;
							}
						}
						while (true);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						closeQuietly(bufferedReader);
					}

					return finalValue;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	public static int getActionBarSize() {
		int actionBarSize = 0;
		TypedValue typedValue = new TypedValue();
		if (app.util3.AppUtils.appContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
			actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, app.util3.AppUtils.appContext.getResources().getDisplayMetrics());
		}
		return actionBarSize;
	}

	public static int getTotalMemory() {
		long totalMemory = 0;
		try {
			String fileContent = readFileValue("/proc/meminfo", "MemTotal:");
			if (!TextUtils.isEmpty(fileContent)) {
				fileContent = fileContent.substring(fileContent.indexOf(':') + 1, fileContent.indexOf("kB"));
				fileContent = fileContent.trim();
				totalMemory = Long.parseLong(fileContent);
			}
		}
		catch (Throwable e) {
		}
		return (int) (totalMemory / 1024);
	}

	public static int getAvailableMemory() {
		long availableMemory = 0;
		try {
			String fileContent = readFileValue("/proc/meminfo", "");
			if (!TextUtils.isEmpty(fileContent)) {
				fileContent = fileContent.substring(fileContent.indexOf(':') + 1, fileContent.indexOf(""));
				fileContent = fileContent.trim();
				availableMemory = Long.parseLong(fileContent);
			}
		}
		catch (Throwable e) {
		}
		availableMemory = availableMemory / 1024;

		ActivityManager am = (ActivityManager) app.util3.AppUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		long memAvail = mi.availMem / 1024 / 1024;

		return (int) Math.max(availableMemory, memAvail);
	}

	/**
	 * Returns the used memory in percent, clamped to 0..100.
	 */
	public static int getMemoryUsagePercent() {
		long total = getTotalMemory();
		long available = getAvailableMemory();
		int taken = (int) (((total - available) * 100.0) / total);
		if (taken >= 100) {
			taken = 100;
		}
		else if (taken < 0) {
			taken = 0;
		}
		return taken;
	}

	public static long getAvailableStorageSize() {
		ArrayList<String> storagePaths = getStoragePaths();
		long size = 0;
		if (!storagePaths.isEmpty()) {
			for (String path : storagePaths) {
				long avail = 0;
				if (!TextUtils.isEmpty(path)) {
					try {
						StatFs stat = new StatFs(path);
						avail = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
					}
					catch (Throwable e) {
						Logger.log(5, (String) null, "SDCardUtils", e);
					}
				}
				size += avail;
			}
		}
		return size;
	}

	public static long getTotalStorageSize() {
		ArrayList<String> storagePaths = getStoragePaths();
		long size = 0;
		if (!storagePaths.isEmpty()) {
			for (String path : storagePaths) {
				long total = 0;
				if (!TextUtils.isEmpty(path)) {
					try {
						StatFs stat = new StatFs(path);
						total = stat.getBlockSizeLong() * stat.getBlockCountLong();
					}
					catch (Throwable ignored) {
					}
				}
				size += total;
			}
		}
		return size;
	}

	public static ArrayList<String> getStoragePaths() {
		ArrayList<String> paths = new ArrayList<>();
		try {
			Object sm = app.util3.AppUtils.appContext.getSystemService(Context.STORAGE_SERVICE);
			if (sm != null) {
				Method methodVolumes = sm.getClass().getMethod("getVolumeList");
				Method methodState = sm.getClass().getMethod("getVolumeState", String.class);
				if (methodVolumes != null) {
					Object[] volumes = (Object[]) methodVolumes.invoke(sm);
					if (volumes != null && volumes.length > 0) {
						Object volumn = volumes[0];
						Method methodEmulated = volumn.getClass().getMethod("isEmulated");
						Method methodPath = volumn.getClass().getMethod("getPath");
						for (Object volume : volumes) {
							if ((Boolean) methodEmulated.invoke(volume)) {
								String path = (String) methodPath.invoke(volume);
								Object state = methodState.invoke(sm, path);
								if (Environment.MEDIA_MOUNTED.equals(state)) {
									paths.add(path);
								}
							}
						}
						for (Object volume : volumes) {
							if (!(Boolean) methodEmulated.invoke(volume)) {
								String path = (String) methodPath.invoke(volume);
								Object state = methodState.invoke(sm, path);
								if (Environment.MEDIA_MOUNTED.equals(state)) {
									paths.add(path);
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (paths.size() < 1) {
			boolean mounted = false;
			try {
				mounted = TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			if (mounted) {
				File externalDir = Environment.getExternalStorageDirectory();
				String externalPath = externalDir.getPath();
				if (!TextUtils.isEmpty(externalPath)) {
					paths.add(externalPath);
				}
			}
		}

		if (paths.isEmpty()) {
			Context context = app.util3.AppUtils.appContext;
			paths.add(context.getFilesDir().getAbsolutePath());
		}
		return paths;
	}

	public static int spToPx(Context context, float spValue) {
		return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}
}
