/*
 * The game's two answers to a Douyin auth-code request: redirect, or skip.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

public interface IRedirectHandler {
    void redirectToDouyin();

    void skipDouyinAuth();
}
