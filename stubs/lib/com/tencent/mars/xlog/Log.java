/*
 * Replacement of Tencent Mars xlog (com.tencent.mars.xlog, a native library no registry here serves): the static
 * logging front. Calls go to the LogImp set with setLogImp (the Xlog file appender); without one they go to
 * android.util.Log. Only the members the app calls.
 */
package com.tencent.mars.xlog;

public final class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where the log lines go. */
    public interface LogImp {
        void log(int level, String tag, String message);

        void appenderFlush(boolean isSync);
    }

    private static volatile LogImp logImp;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void v(String tag, String message) {
        write(LEVEL_VERBOSE, tag, message);
    }

    public static void d(String tag, String message) {
        write(LEVEL_DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        write(LEVEL_INFO, tag, message);
    }

    public static void w(String tag, String message) {
        write(LEVEL_WARNING, tag, message);
    }

    public static void e(String tag, String message) {
        write(LEVEL_ERROR, tag, message);
    }

    /**
     * Unlike Mars xlog, this stub never uses the message as a String.format pattern, so any "%" is
     * written as it stands.
     */
    public static void printErrStackTrace(String tag, Throwable throwable, String message) {
        String text = (message == null ? "" : message + "\n") + android.util.Log.getStackTraceString(throwable);
        write(LEVEL_ERROR, tag, text);
    }

    private static void write(int level, String tag, String message) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, message);
        } else {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag == null ? "" : tag, message == null ? "null" : message);
        }
    }
}
