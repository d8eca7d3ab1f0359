/*
 * Accepts a file only when its whole name is cpu followed by one or more digits: cpu0 and cpu12
 * pass, but cpufreq and cpuidle do not.
 */
package app.util4;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/: cpu0, cpu1 and so on.
 */
public class CpuFileFilter implements FileFilter {

    private static final Pattern CPU_NAME = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU_NAME.matcher(file.getName()).matches();
    }
}
