package com.volcengine.zeus.transform;

/**
 * Stand-in for the Zeus plug-in framework's class-loader bridge. There is no plug-in class loader
 * here, so objects are handed on unchanged and preCheckCast is a plain cast.
 */
public final class ZeusTransformUtils {
    private ZeusTransformUtils() {
    }

    public static Object wrapperContextForParams(Object obj, Class<?> type, String pluginName) {
        return obj;
    }

    public static Object wrapperContext(Object context, String pluginName) {
        return context;
    }

    public static Object preCheckCast(Object obj, Class<?> type, String pluginName) {
        return type.cast(obj);
    }
}
