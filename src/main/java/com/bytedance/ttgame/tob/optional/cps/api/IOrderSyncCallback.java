/*
 * Gets the sync outcome: code 0 and an empty message on success.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

public interface IOrderSyncCallback {
    void onSyncResult(int code, String message);
}
