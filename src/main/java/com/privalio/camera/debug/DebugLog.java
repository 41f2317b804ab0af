/*
 * Collects timestamped debug lines in a capped in-memory buffer and mirrors each one to Logcat,
 * but only while the enabled flag is set. log builds the line outside the lock, then appends and
 * trims it under the lock. snapshot and clear take the same lock, so a reader never sees a buffer
 * in the middle of a trim.
 */
package com.privalio.camera.debug;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@StabilityInferred(parameters = 0)
public final class DebugLog {
    public static final int $stable = 8;
    public static final DebugLog INSTANCE = new DebugLog();
    /**
     * Volatile so that a change made on one thread is seen by logging threads without locking; log
     * checks it before doing any work.
     */
    public static volatile boolean enabled = false;
    private static final Object lock = new Object();
    private static final StringBuilder buffer = new StringBuilder();
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    private DebugLog() {
    }

    /** Synchronized: SimpleDateFormat is not safe for threads that log at the same time. */
    private static synchronized String timestamp() {
        String format = timeFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void log(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        if (!enabled) {
            return;
        }
        String ts = timestamp();
        String line = ts + " [" + tag + "] " + message + "\n";
        synchronized (lock) {
            buffer.append(line);
            // Keep only the most recent 240000 characters.
            if (buffer.length() > 240000) {
                // Trims from the front so the newest text stays; for example, a length of 240050
                // deletes the first 50 characters.
                buffer.delete(0, buffer.length() - 240000);
            }
        }
        // Logcat gets the line without the timestamp, and it is written outside the lock.
        Log.d("AcmeDbg", "[" + tag + "] " + message);
    }

    public static String snapshot() {
        String text;
        synchronized (lock) {
            text = buffer.toString();
        }
        Intrinsics.checkNotNullExpressionValue(text, "synchronized(...)");
        return text;
    }

    public static void clear() {
        synchronized (lock) {
            buffer.setLength(0);
        }
        Log.d("AcmeDbg", "debug log cleared");
    }
}
