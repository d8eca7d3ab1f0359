/*
 * Finds the name of the current process by reading the kernel's command line entry for this
 * process. It falls back to the process name in the application info when that file is missing, is
 * a directory, is empty or fails to read. getProcessName neither reads nor fills the two static
 * fields.
 */
package app.util4;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessNameUtil {
    public static boolean processNameLoaded;
    public static String cachedProcessName;

    public static String getProcessName(Context context) {
        File file = new File("/proc/self/cmdline");
        if (!file.exists() || file.isDirectory()) {
            return context.getApplicationInfo().processName;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // The file has no line breaks, so readLine returns all of it; trim also drops trailing
            // NUL characters, because trim removes every character at or below a space.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return context.getApplicationInfo().processName;
    }
}
