/*
 * Base of the tests here: before each test it starts PluginHost on the Robolectric application,
 * takes the registered ICpsService, builds a resumed Activity and clears AppLog's event list. Its
 * helpers read recorded events and server paths, and build the login and order inputs that tests
 * then change field by field.
 */
package jaldalix.optional.cps;

import android.app.Activity;
import android.util.Pair;

import com.bytedance.applog.AppLog;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService;
import com.bytedance.ttgame.tob.optional.cps.api.LoginInfo;
import com.bytedance.ttgame.tob.optional.cps.api.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import standin.PluginHost;

/**
 * Starts the plug-in as the host stand-in loads it, with a running Activity for the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected ICpsService cps;
    protected Activity activity;

    @Before
    public void startHost() throws IOException {
        // The host goes first so that the service is registered before getService looks it up.
        PluginHost.start(RuntimeEnvironment.getApplication());
        cps = ServiceManager.getService(ICpsService.class);
        // setup() drives the Activity through create, start and resume, so it is not finishing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is static, so without this clear, events from earlier tests would shift every
        // index.
        AppLog.events.clear();
    }

    /** The params of each sendLog of this event, in order. */
    protected static List<JSONObject> sent(String event) {
        return paramsOf(PluginHost.coreDataService.events, event);
    }

    /** The params of each AppLog event of this name, in order. */
    protected static List<JSONObject> appLog(String event) {
        return paramsOf(AppLog.events, event);
    }

    private static List<JSONObject> paramsOf(List<Pair<String, JSONObject>> events, String event) {
        // Keeps every match in recorded order, duplicates included; an unknown name gives an empty
        // list.
        return events.stream().filter(e -> e.first.equals(event)).map(e -> e.second).collect(Collectors.toList());
    }

    /** The paths the attribution server saw, in order. */
    protected static List<String> serverPaths() {
        return PluginHost.server.requests.stream().map(r -> r.path).collect(Collectors.toList());
    }

    protected static LoginInfo login(String gameUserId) {
        LoginInfo info = new LoginInfo();
        info.gameUserId = gameUserId;
        info.loginMethod = "phone";
        // A fixed time in milliseconds; the last-login and install times stay 0 and extra stays
        // null.
        info.gameUserRegisterTime = 1765000000000L;
        info.activeSituation = "new";
        return info;
    }

    protected static OrderInfo order(String gameUserId, String gameOrderId) {
        OrderInfo info = new OrderInfo();
        info.gameUserId = gameUserId;
        info.gameOrderId = gameOrderId;
        info.productId = "p60";
        info.productName = "60 gems";
        info.totalAmount = 600;
        info.orderType = 1;
        return info;
    }
}
