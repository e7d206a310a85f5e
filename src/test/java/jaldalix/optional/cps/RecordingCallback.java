/*
 * One object serves as both login and order callback, so a test reads every call, in order, from
 * calls. The authorize flag picks the answer to each auth-code request, and each auth result is
 * answered true, so it never asks for the redirect again.
 */
package jaldalix.optional.cps;

import com.bytedance.ttgame.tob.optional.cps.api.ILoginAttrCallback;
import com.bytedance.ttgame.tob.optional.cps.api.IOrderSyncCallback;
import com.bytedance.ttgame.tob.optional.cps.api.IRedirectHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's side of the callbacks: records and prints each call, and answers a request for a
 * Douyin auth code by authorizing or by skipping.
 */
public class RecordingCallback implements ILoginAttrCallback, IOrderSyncCallback {
    /**
     * Each entry is the method name and its arguments joined by spaces, so an empty message leaves
     * a trailing space.
     */
    public final List<String> calls = new ArrayList<>();
    private final boolean authorize;

    public RecordingCallback(boolean authorize) {
        this.authorize = authorize;
    }

    @Override
    public void onRequestDYAuthCode(IRedirectHandler handler, boolean lastTimeFailed) {
        record("onRequestDYAuthCode " + lastTimeFailed);
        if (authorize) {
            handler.redirectToDouyin();
        } else {
            handler.skipDouyinAuth();
        }
    }

    @Override
    public boolean onDYAuthResult(int code, String message) {
        record("onDYAuthResult " + code + " " + message);
        return true;
    }

    @Override
    public void onAttributeResult(int code, String message) {
        record("onAttributeResult " + code + " " + message);
    }

    @Override
    public void onSyncResult(int code, String message) {
        record("onSyncResult " + code + " " + message);
    }

    private void record(String call) {
        calls.add(call);
        System.out.println("[game] " + call);
    }
}
