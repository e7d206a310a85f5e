package com.bytedance.ttgame.tob.common.host.base.api.core;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the host SDK's plug-in context: the hook into the host's network.
 */
public interface IPluginContext {
    NetUtils getNetUtils();

    interface NetUtils {
        void addCommonParamsHandler(ICommonParamsHandler handler);

        /**
         * Runs on every request the host's network sends.
         */
        interface ICommonParamsHandler {
            void handleCommonParams(String url, Map<String, String> params);

            void handleCustomParams(JSONObject customParams);
        }
    }
}
