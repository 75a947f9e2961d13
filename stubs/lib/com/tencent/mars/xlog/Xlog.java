/*
 * Replacement of Tencent Mars xlog (com.tencent.mars.xlog, a native library no registry here serves): an appender
 * that writes plain-text log files "<nameprefix>_<yyyyMMdd>.xlog" into XLogConfig.logdir, one line per entry at or
 * above XLogConfig.level, and deletes files of the prefix older than cachedays. No compression or encryption (pubkey
 * and compress settings are accepted and ignored). Only the members the app calls.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static class XLogConfig {
        public int level = Log.LEVEL_INFO;
        /** 0 asynchronous (buffered, written on flush/close or when the buffer fills), 1 synchronous. */
        public int mode = 0;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode = 0;
        public int compresslevel = 0;
        public String cachedir;
        public int cachedays = 0;
    }

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private static final Object LOCK = new Object();
    private static XLogConfig config;
    private static BufferedWriter writer;
    private static String openDay;
    private static boolean consoleLogOpen;

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /** Opens the appender: later log calls (through Log with an Xlog set) are written into config.logdir. */
    public static void appenderOpen(XLogConfig logConfig) {
        synchronized (LOCK) {
            closeWriter();
            config = logConfig;
            File dir = new File(logConfig.logdir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                android.util.Log.w("Xlog", "cannot create log folder " + dir);
            }
            deleteExpired(dir, logConfig);
        }
    }

    @Override
    public void log(int level, String tag, String message) {
        if (consoleLogOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + Math.min(level, Log.LEVEL_ERROR), tag == null ? "" : tag,
                    message == null ? "null" : message);
        }
        synchronized (LOCK) {
            if (config == null || level < config.level) {
                return;
            }
            Date now = new Date();
            try {
                BufferedWriter out = writerFor(now);
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
                out.write(" " + LEVEL_NAMES[Math.max(0, Math.min(level, LEVEL_NAMES.length - 1))] + "/" + tag + ": ");
                out.write(message == null ? "null" : message);
                out.newLine();
                // In asynchronous mode, entries wait in the BufferedWriter until a flush, a close
                // or a full buffer, so a process killed first loses them; Mars xlog keeps them in
                // an mmap buffer.
                if (config.mode != 0) {
                    out.flush();
                }
            } catch (IOException e) {
                android.util.Log.w("Xlog", "writing the log failed", e);
            }
        }
    }

    /** Writes out buffered entries; the appender stays open. */
    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException e) {
                    android.util.Log.w("Xlog", "flushing the log failed", e);
                }
            }
        }
    }

    private static BufferedWriter writerFor(Date now) throws IOException {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        if (writer == null || !day.equals(openDay)) {
            closeWriter();
            File dir = new File(config.logdir);
            dir.mkdirs();
            File file = new File(dir, config.nameprefix + "_" + day + ".xlog");
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
            openDay = day;
        }
        return writer;
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                android.util.Log.w("Xlog", "closing the log failed", e);
            }
            writer = null;
            openDay = null;
        }
    }

    private static void deleteExpired(File dir, XLogConfig logConfig) {
        if (logConfig.cachedays <= 0) {
            return;
        }
        long limit = System.currentTimeMillis() - logConfig.cachedays * 24L * 60 * 60 * 1000;
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(logConfig.nameprefix + "_") && file.lastModified() < limit) {
                file.delete();
            }
        }
    }
}
