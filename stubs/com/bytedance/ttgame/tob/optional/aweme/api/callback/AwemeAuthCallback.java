package com.bytedance.ttgame.tob.optional.aweme.api.callback;

import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;

/**
 * Stand-in for the Douyin sign-in module's answer callback.
 */
public interface AwemeAuthCallback {
    void onResponse(AuthResponse response);
}
