package standin;

import android.app.Activity;

import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Douyin sign-in, an outside service that is not rebuilt: every authorization succeeds
 * at once with a new auth code.
 */
public class AwemeService implements IAwemeService {
    private final AtomicInteger issued = new AtomicInteger();

    @Override
    public void authorize(Activity activity, String scope, AwemeAuthCallback callback) {
        AuthResponse response = new AuthResponse();
        response.errorCode = 0;
        response.authCode = "dy_code_" + issued.incrementAndGet();
        System.out.println("[Douyin] authorize " + scope + " -> " + response.authCode);
        callback.onResponse(response);
    }
}
