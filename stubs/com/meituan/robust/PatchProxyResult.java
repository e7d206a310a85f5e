package com.meituan.robust;

/**
 * Stand-in for the hot-patch runtime: what a loaded patch answers for a call.
 */
public class PatchProxyResult {
    public Object result;
}
