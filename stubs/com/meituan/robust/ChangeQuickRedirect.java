package com.meituan.robust;

/**
 * Stand-in for the hot-patch runtime's redirect type. No patch can be loaded here.
 */
public interface ChangeQuickRedirect {
}
