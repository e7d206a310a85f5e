package com.bytedance.ttgame.tob.common.host.framework.util;

import android.content.Context;

/**
 * Stand-in for the host SDK's app info helpers.
 */
public final class AppInfoUtil {
    private AppInfoUtil() {
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
