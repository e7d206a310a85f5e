/*
 * Drives startLoginAttribute through loginAs and checks three records: the game callbacks in call
 * order, the requests the PluginHost attribution server saw, and the core data service's sendLog
 * events. One test instead points the usdk domain at a local HttpServer to script failing answers.
 * Callback strings are exact, so a success with an empty message ends in a space.
 */
package jaldalix.optional.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.tob.common.host.framework.network.settings.NetworkSettingsConfig;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.AttributionServer;
import standin.PluginHost;

/**
 * Jobs 3, 5 and 6: request params, login attribution for a bound user and through Douyin.
 */
public class LoginAttributionTest extends PluginTestBase {
    /**
     * Reading calls right after startLoginAttribute returns relies on the whole flow having
     * finished by then.
     */
    private RecordingCallback loginAs(String gameUserId, boolean authorize) {
        RecordingCallback callback = new RecordingCallback(authorize);
        cps.startLoginAttribute(activity, login(gameUserId), callback);
        return callback;
    }

    @Test
    public void boundUserIsAttributed() throws Exception {
        loginAs("bound1", true);
        // The first login makes bound1 known to the server; clearing the request list leaves only
        // the second login's requests to check.
        PluginHost.server.requests.clear();

        // A known user gets no auth request: a user-info lookup, an upload, then attribution code
        // 0.
        assertEquals(List.of("onAttributeResult 0 "), loginAs("bound1", true).calls);
        assertEquals(List.of("/gsdk/usdk/account/cps_user_info", "/gsdk/usdk/account/cps_user_upload"), serverPaths());
        assertEquals("bound1", sent("login_result").get(1).getString("game_user_id"));
        List<JSONObject> uploads = sent("cps_user_upload");
        assertEquals("success", uploads.get(uploads.size() - 1).getString("result"));
    }

    @Test
    public void unboundUserAuthorizesThroughDouyin() throws Exception {
        assertEquals(List.of("onRequestDYAuthCode false", "onDYAuthResult 0 ", "onAttributeResult 0 "),
                loginAs("new1", true).calls);
        assertEquals("success", sent("cps_dy_auth_result").get(0).getString("result"));
        // Index 1 is the upload that follows the user-info lookup.
        AttributionServer.Request upload = PluginHost.server.requests.get(1);
        assertTrue(upload.params.get("douyin_code").startsWith("dy_code_"));
        assertEquals("new1", upload.params.get("game_user_id"));
    }

    @Test
    public void skippedAuthIsNotAttributedAndRemembered() throws Exception {
        // Skipping gives auth result -2 and attribution 201 with the server code -1010 in front of
        // the message.
        assertEquals(List.of("onRequestDYAuthCode false", "onDYAuthResult -2 skip",
                "onAttributeResult 201 -1010 douyin auth required"), loginAs("skip1", false).calls);
        assertEquals(-2, sent("cps_dy_auth_result").get(0).getInt("fail_status"));
        // The same user's next login is asked with lastTimeFailed true, so the skip is remembered.
        assertEquals("onRequestDYAuthCode true", loginAs("skip1", true).calls.get(0));

        // Unregistering IAwemeService turns authorizing into auth result -3, seen as the second
        // call.
        ServiceManager.registerService(IAwemeService.class, null);
        assertEquals("onDYAuthResult -3 aweme service null", loginAs("noAweme1", true).calls.get(1));
    }

    @Test
    public void everyRequestCarriesTheCommonParams() throws Exception {
        loginAs("params1", true);
        // Only the first request is checked; customParams is a JSON string holding the app id and
        // the login's user id as unique_id.
        AttributionServer.Request request = PluginHost.server.requests.get(0);
        assertEquals("1", request.params.get("union_mode"));
        assertEquals("2.1.6.2", request.params.get("usdk_version"));
        assertEquals("2.1.6.2", request.params.get("channel_version"));
        assertEquals("android", request.params.get("os"));
        JSONObject custom = new JSONObject(request.customParams);
        assertEquals("10001", custom.getString("app_id"));
        assertEquals("params1", custom.getString("unique_id"));
    }

    @Test
    public void failedUploadsAnswer201WithTheError() throws Exception {
        // A bound user whose upload the server answers with -1010, an error code or an HTTP error.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // User-info always names an open id, so each user counts as bound; an upload whose
            // query holds a douyin_code starting with dy succeeds, and otherwise the body's user
            // id picks -1010, 1001 or no answer.
            String answer = exchange.getRequestURI().getPath().endsWith("cps_user_info")
                    ? "{\"code\":0,\"data\":{\"douyin_open_id\":\"open1\"}}"
                    : query.contains("douyin_code=dy") ? "{\"code\":0}"
                    : body.contains("rebind1") ? "{\"code\":-1010,\"message\":\"rebind\"}"
                    : body.contains("bad1") ? "{\"code\":1001,\"message\":\"bad param\"}" : null;
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // No answer becomes HTTP 500; a length of -1 tells HttpServer the response has no
            // body.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, answer == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            NetworkSettingsConfig.getInstance().setUsdkDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // For rebind1 the upload's -1010 starts the Douyin flow, whose second upload carries
            // douyin_code and so gets code 0.
            assertEquals(List.of("onRequestDYAuthCode false", "onDYAuthResult 0 ", "onAttributeResult 0 "),
                    loginAs("rebind1", true).calls);
            // Any other server code is passed on as 201 with the code and message joined by a
            // space.
            assertEquals(List.of("onAttributeResult 201 1001 bad param"), loginAs("bad1", true).calls);
            // An HTTP failure is passed on as 201 with the status and reason phrase, and logged
            // with fail_status 500.
            assertEquals(List.of("onAttributeResult 201 500 Internal Server Error"), loginAs("down1", true).calls);
            List<JSONObject> uploads = sent("cps_user_upload");
            assertEquals(500, uploads.get(uploads.size() - 1).getInt("fail_status"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void finishingActivityDoesNothing() {
        // A finishing Activity makes the call do nothing: no callback and no request.
        activity.finish();
        assertEquals(List.of(), loginAs("late1", true).calls);
        assertEquals(List.of(), PluginHost.server.requests);
    }
}
