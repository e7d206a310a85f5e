package com.bytedance.applog.game;

import java.util.HashMap;

/**
 * Stand-in for the analytics SDK's play events: each puts its arguments and the extra map under
 * plain names and hands them to AppLog.
 */
public final class WhalerGameHelper {
    public enum Result {
        SUCCESS, UNCOMPLETED, FAIL
    }

    private WhalerGameHelper() {
    }

    public static void levelUp(int level, int getExp, String method, int afterLevel, HashMap<String, Object> extra) {
        GameReportHelper.send("level_up", extra, "level", level, "get_exp", getExp, "method", method,
                "after_level", afterLevel);
    }

    public static void getCoins(String coinType, String method, int coinNum, HashMap<String, Object> extra) {
        GameReportHelper.send("get_coins", extra, "coin_type", coinType, "method", method, "coin_num", coinNum);
    }

    public static void costCoins(String coinType, String method, int coinNum, HashMap<String, Object> extra) {
        GameReportHelper.send("cost_coins", extra, "coin_type", coinType, "method", method, "coin_num", coinNum);
    }

    public static void startPlay(String ectypeName, HashMap<String, Object> extra) {
        GameReportHelper.send("start_play", extra, "ectype_name", ectypeName);
    }

    public static void endPlay(String ectypeName, Result result, int duration, HashMap<String, Object> extra) {
        GameReportHelper.send("end_play", extra, "ectype_name", ectypeName, "result", result.name(),
                "duration", duration);
    }
}
