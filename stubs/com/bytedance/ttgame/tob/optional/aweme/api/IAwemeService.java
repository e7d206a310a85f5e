package com.bytedance.ttgame.tob.optional.aweme.api;

import android.app.Activity;

import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;

/**
 * Stand-in for the Douyin sign-in module's service type.
 */
public interface IAwemeService {
    void authorize(Activity activity, String scope, AwemeAuthCallback callback);
}
