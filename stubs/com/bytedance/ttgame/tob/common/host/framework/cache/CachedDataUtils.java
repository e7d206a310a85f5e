package com.bytedance.ttgame.tob.common.host.framework.cache;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host SDK's cache: keeps booleans per key and sub key for the life of the
 * process.
 */
public final class CachedDataUtils {
    private static final Map<List<String>, Boolean> booleans = new ConcurrentHashMap<>();

    private CachedDataUtils() {
    }

    public static void putBoolean(String key, String subKey, boolean value) {
        booleans.put(Arrays.asList(key, subKey), value);
    }

    public static boolean getBoolean(String key, String subKey, boolean defaultValue) {
        return booleans.getOrDefault(Arrays.asList(key, subKey), defaultValue);
    }
}
