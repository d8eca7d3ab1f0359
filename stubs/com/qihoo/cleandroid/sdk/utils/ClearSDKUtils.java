// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.engine.ProfessionalClearImpl;
import com.qihoo.cleandroid.sdk.engine.RepeatFileClearImpl;
import com.qihoo.cleandroid.sdk.engine.VideoClearImpl;
import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.IUpdate;
import com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.IRepeatFileClear;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear;

import java.util.HashMap;
import java.util.Map;

/** Entry points of the engine. Each get...Impl call gives a new, independent implementation. */
public final class ClearSDKUtils {

    private static final Map<String, String> MODULE_OPTIONS = new HashMap<>();

    private static final IClearModule MODULE = (name, value) -> {
        synchronized (MODULE_OPTIONS) {
            MODULE_OPTIONS.put(name, value);
        }
    };

    private ClearSDKUtils() {
    }

    /** The engine-wide options. */
    public static IClearModule getClearModulel(Context context) throws ClearSDKException {
        if (context == null) {
            throw new ClearSDKException("no context");
        }
        return MODULE;
    }

    /** An option set through the module, or null. */
    public static String moduleOption(String name) {
        synchronized (MODULE_OPTIONS) {
            return MODULE_OPTIONS.get(name);
        }
    }

    public static IRepeatFileClear getRepeatFileClearImpl(Context context) {
        return new RepeatFileClearImpl();
    }

    public static IVideoClear getVideoClearImpl(Context context) {
        return new VideoClearImpl(context);
    }

    public static IProfessionalClear getProfessionalClearImpl(Context context) {
        return new ProfessionalClearImpl();
    }

    /**
     * Rule updates. This engine's rules are built in and it has no update source, so there is
     * never new data: doUpdate returns 0.
     */
    public static IUpdate getUpdateImpl(Context context) {
        return () -> 0;
    }
}
