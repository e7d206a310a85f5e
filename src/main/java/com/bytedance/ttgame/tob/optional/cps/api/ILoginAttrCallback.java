package com.bytedance.ttgame.tob.optional.cps.api;

/**
 * Handed in by the game with each login attribution.
 */
public interface ILoginAttrCallback {
    /**
     * The user has no Douyin binding yet: the game answers through the handler.
     * lastTimeFailed tells whether this user's previous authorization failed.
     */
    void onRequestDYAuthCode(IRedirectHandler handler, boolean lastTimeFailed);

    /**
     * Returning false after a failed authorization asks for the redirect again.
     */
    boolean onDYAuthResult(int code, String message);

    void onAttributeResult(int code, String message);
}
