package com.meituan.robust;

/**
 * Stand-in for the hot-patch runtime. No patch is ever loaded here, so proxy answers null and each
 * original method body runs.
 */
public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
                                         String methodId) {
        return null;
    }
}
