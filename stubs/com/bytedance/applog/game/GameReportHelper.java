package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's game events: each puts its arguments under plain names and hands
 * them to AppLog.
 */
public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        send("register", null, "method", method, "is_success", isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        send("log_in", null, "method", method, "is_success", isSuccess);
    }

    public static void onEventCheckOut(String contentType, String contentName, String contentId, int contentNum,
                                       boolean isVirtualCurrency, String virtualCurrency, String currency,
                                       boolean isSuccess, int currencyAmount) {
        send("check_out", null, "content_type", contentType, "content_name", contentName, "content_id", contentId,
                "content_num", contentNum, "is_virtual_currency", isVirtualCurrency, "virtual_currency", virtualCurrency,
                "currency", currency, "is_success", isSuccess, "currency_amount", currencyAmount);
    }

    public static void onEventAccessAccount(String accountType, boolean isSuccess) {
        send("access_account", null, "account_type", accountType, "is_success", isSuccess);
    }

    public static void onEventCreateGameRole(String gameRoleId) {
        send("create_gamerole", null, "gamerole_id", gameRoleId);
    }

    public static void onEventViewContent(String contentType, String contentName, String contentId) {
        send("view_content", null, "content_type", contentType, "content_name", contentName, "content_id", contentId);
    }

    public static void onEventAddToFavorite(String contentType, String contentName, String contentId, int contentNum,
                                            boolean isSuccess) {
        send("add_to_favourite", null, "content_type", contentType, "content_name", contentName,
                "content_id", contentId, "content_num", contentNum, "is_success", isSuccess);
    }

    public static void onEventAddCart(String contentType, String contentName, String contentId, int contentNum,
                                      boolean isSuccess) {
        send("add_cart", null, "content_type", contentType, "content_name", contentName,
                "content_id", contentId, "content_num", contentNum, "is_success", isSuccess);
    }

    public static void onEventQuest(String questId, String questType, String questName, int questNo,
                                    boolean isSuccess, String description) {
        send("quest", null, "quest_id", questId, "quest_type", questType, "quest_name", questName,
                "quest_no", questNo, "is_success", isSuccess, "description", description);
    }

    public static void onEventUpdateLevel(int level) {
        send("update_level", null, "level", level);
    }

    /**
     * Puts the name/value pairs, then each entry of extra, into the params of one event.
     */
    static void send(String event, Map<String, Object> extra, Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                params.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        AppLog.onEventV3(event, params, 1);
    }
}
