package com.bytedance.applog;

import android.util.Pair;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics SDK, whose server can't be had here: keeps each event with its params
 * in order and prints it.
 */
public final class AppLog {
    public static final List<Pair<String, JSONObject>> events = new CopyOnWriteArrayList<>();

    private AppLog() {
    }

    public static void onEventV3(String event, JSONObject params, int type) {
        events.add(Pair.create(event, params));
        System.out.println("[AppLog] " + event + " " + params);
    }
}
