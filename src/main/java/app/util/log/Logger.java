/*
 * Formats log messages and sends them to Android's Log class, prefixing each with the calling
 * method and line read from the current thread's stack. Every public helper calls log with a fixed
 * level number, a tag and a message. log checks the enabled switch, records the caller in shared
 * static fields and picks a tag. When console output is on, it maps the level through
 * LevelOrdinals to one of the Log methods.
 */
package app.util.log;

import android.text.TextUtils;
import android.util.Log;

import app.support.LevelOrdinals;

import java.util.List;

/**
 * 日志工具：记录调用方的源文件、方法和行号，并按等级输出到 Logcat。
 *
 *  TAG 为空时依次取调用方源文件名、默认 TAG，都为空则为 null。
 *  enabled 为 true 才处理日志，consoleEnabled 控制是否输出到控制台。
 */
public final class Logger {

    /**
     * 日志是否允许打印
     */
    public static boolean enabled = true;

    /**
     * 日志是否允许输出到控制台
     */
    public static boolean consoleEnabled = true;

    public static List<LogLevel> handlers;

    /**
     * 默认 TAG
     */
    public static String defaultTag = "";

    /**
     * 日志输出的源文件
     */
    public static String callerFile;

    /**
     * 日志输出的方法
     */
    public static String callerMethod;

    /**
     * 输出日志点的代码行号
     */
    public static int callerLine;

    /**
     * 发送日志到控制台方法
     */
    public static void log( int level, String tag, String msg, Throwable throwable) {
        // Returning here skips the stack walk, so the caller fields keep their previous values.
        if (!enabled) {
            return;
        }

        /* 取日志方法调用方的信息 */
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // The caller is read at a fixed depth of 5, so which frame is reported depends on how many
        // calls sit between the call site and log. With fewer than 6 frames, the shared fields
        // keep the values of an earlier call.
        if (elements.length >= 6) {
            callerFile = elements[5].getFileName();
            callerMethod = elements[5].getMethodName();
            callerLine = elements[5].getLineNumber();
        }

        String _tag = null;
        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(callerFile)) {
                _tag = callerFile;
            } else if (!TextUtils.isEmpty(defaultTag)) {
                _tag = defaultTag;
            }
        } else {
            _tag = tag;
        }

        // Produces text such as [showRecommend:115]message; before any frame has been recorded,
        // the method and line appear as null and 0.
        final StringBuffer sb = new StringBuffer();
        sb.append("[")
                .append(callerMethod)
                .append(":")
                .append(callerLine)
                .append("]")
                .append(msg);

        final String text = sb.toString();

        // Take the message to standard console out.
        if (consoleEnabled) {
            // Ordinals 0 to 5 select verbose, debug, info, warn, error and wtf, and any other
            // ordinal logs nothing; the throwable overloads are used only when a throwable is
            // passed.
            switch (LevelOrdinals.ordinalOf(level)) {
                case 0:
                    if (throwable == null) {
                        Log.v(_tag, text);
                    } else {
                        Log.v(_tag, text, throwable);
                    }
                    break;
                case 1:
                    if (throwable == null) {
                        Log.d(_tag, text);
                    } else {
                        Log.d(_tag, text, throwable);
                    }
                    break;
                case 2:
                    if (throwable == null) {
                        Log.i(_tag, text);
                    } else {
                        Log.i(_tag, text, throwable);
                    }
                    break;
                case 3:
                    if (throwable == null) {
                        Log.w(_tag, text);
                    } else if (TextUtils.isEmpty(text)) {
                        Log.w(_tag, throwable);
                    } else {
                        Log.w(_tag, text, throwable);
                    }
                    break;
                case 4:
                    if (throwable == null) {
                        Log.e(_tag, text);
                    } else {
                        Log.e(_tag, text, throwable);
                    }
                    break;
                case 5:
                    if (throwable == null) {
                        Log.wtf(_tag, text);
                    } else if (TextUtils.isEmpty(text)) {
                        Log.wtf(_tag, throwable);
                    } else {
                        Log.wtf(_tag, text, throwable);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 以等级 2 输出日志，TAG 取自调用方
     */
    public static void info(String msg) {
        log( 2, null, msg, null);
    }

    public static void infoWithThrowable(String msg, Throwable throwable) {
        log(2, null,  msg, throwable);
    }

    public static void infoWithTag(String tag, Object... args) {
        // Arguments are joined with " , ", so infoWithTag("T", "a", 1) logs a , 1 under tag T.
        String message = TextUtils.join(" , ", args);
        log( 2, tag, message, null);
    }

    public static void wtfWithTag(String tag, Object... args) {
        // Joins with a bare comma, unlike the other varargs helpers, so the same arguments give
        // a,1.
        String message = TextUtils.join(",", args);
        log(5, tag, message, null);
    }

    public static void debugWithTag(String tag, String message) {
        log(3, tag, message, null);
    }

    /**
     * Debug log at the same level as debugWithTag; arguments are joined with " , ".
     */
    public static void d(String tag, Object... args) {
        log(3, tag, TextUtils.join(" , ", args), null);
    }

    /**
     * Error log (level 4); arguments are joined with " , ".
     */
    public static void error(String tag, Object... args) {
        log(4, tag, TextUtils.join(" , ", args), null);
    }
}
