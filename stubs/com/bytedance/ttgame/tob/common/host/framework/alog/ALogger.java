package com.bytedance.ttgame.tob.common.host.framework.alog;

import android.util.Log;

/**
 * Stand-in for the host SDK's logger: writes to android.util.Log.
 */
public final class ALogger {
    private ALogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
