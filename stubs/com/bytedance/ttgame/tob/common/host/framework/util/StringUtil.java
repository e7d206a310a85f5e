package com.bytedance.ttgame.tob.common.host.framework.util;

/**
 * Stand-in for the host SDK's string helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotNullOrEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
