package com.bytedance.ttgame.tob.common.host.base.api.core;

import android.content.Context;
import android.util.Pair;

import org.json.JSONObject;

/**
 * Stand-in for the host SDK's core data service. Versions are (name, code) pairs.
 */
public interface ICoreDataService {
    Context getAppContext();

    Pair<String, Integer> getHostVersion();

    Pair<String, Integer> getPluginVersion();

    Config getConfig();

    String getPackageChannel();

    String getApkAttributionEx();

    String getTraceId();

    String getUserId();

    void setUserId(String userId);

    void sendLog(String event, JSONObject params);

    class Config {
        public String appId;
        public int unionMode;
    }
}
