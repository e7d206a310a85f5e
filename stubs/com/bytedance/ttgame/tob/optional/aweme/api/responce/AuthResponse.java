package com.bytedance.ttgame.tob.optional.aweme.api.responce;

/**
 * Stand-in for the Douyin sign-in module's answer: errorCode 0 with an auth code on success.
 */
public class AuthResponse {
    public int errorCode;
    public String errorMsg;
    public String authCode;
    public boolean isCancel;
}
