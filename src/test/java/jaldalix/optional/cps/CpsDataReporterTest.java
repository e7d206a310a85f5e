/*
 * Feeds the reporter data objects or plain arguments and checks both outputs: the params of each
 * core data service sendLog, read through sent(), and the events AppLog records, read through
 * appLog() or AppLog.events. The assertions pin event names, the name each field is mapped to, and
 * the values given to unset fields. AppLog's list is cleared before each test, so its indexes
 * count only this test's events.
 */
package jaldalix.optional.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsCreateProductRequestData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsLoginRequestData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayRequestData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayResultData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPlaySessionData;
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsRegisterData;
import com.bytedance.ttgame.tob.optional.cps.impl.CpsService;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import standin.PluginHost;

/**
 * Job 8: events reach the core service's sendLog and the analytics SDK.
 */
public class CpsDataReporterTest extends PluginTestBase {
    @Test
    public void payResultReachesBothSinks() throws Exception {
        // The reporter is one shared object: a newly made CpsService is expected to hand out the
        // same instance as the registered service.
        assertSame(cps.getCpsDataReporter(), new CpsService().getCpsDataReporter());
        CpsPayResultData data = new CpsPayResultData();
        data.gameUserId = "rep1";
        data.productId = "p60";
        data.productName = "60 gems";
        data.totalAmount = 600;
        data.cpOrderId = "o9";
        // isSuccess stays false and only failStatus is set, so the log is expected to say fail
        // with status 7.
        data.failStatus = 7;
        cps.getCpsDataReporter().onEventPayResult(data);

        JSONObject log = sent("pay_result").get(0);
        assertEquals("V2", log.getString("payment_version"));
        assertEquals("p60", log.getString("product_id"));
        assertEquals("fail", log.getString("result"));
        assertEquals(7, log.getInt("fail_status"));
        assertEquals(600, log.getInt("actually_amount"));
        // The sendLog order_id is expected empty although cpOrderId is o9, which the AppLog
        // purchase event carries as cp_order_id.
        assertEquals("", log.getString("order_id"));
        // The same call is expected to give one AppLog purchase event, whose success flag is the
        // string no.
        JSONObject purchase = appLog("purchase").get(0);
        assertEquals("no", purchase.getString("is_success"));
        assertEquals("o9", purchase.getString("cp_order_id"));
    }

    @Test
    public void baseParamsTakeTheUserIdOnlyWhenGiven() throws Exception {
        CpsLoginRequestData data = new CpsLoginRequestData();
        data.gameUserId = "rep2";
        // A login request with a user id is expected to store it on the core data service and put
        // it into the header as unique_id.
        CpsDataReporter.INSTANCE.onEventLoginRequest(data);
        assertEquals("rep2", PluginHost.coreDataService.getUserId());
        assertEquals("rep2", HeaderInfoManager.getHeaderInfo().get("unique_id"));

        CpsDataReporter.INSTANCE.onEventLoginRequest(new CpsLoginRequestData());
        // Index 1 is the second login_request of this test, the one without a user id; its three
        // id fields are expected as empty strings rather than missing.
        JSONObject log = sent("login_request").get(1);
        assertEquals("", log.getString("game_user_id"));
        assertEquals("", log.getString("user_id"));
        assertEquals("", log.getString("user_unique_id"));
        // The absent id does not clear the one stored by the first request.
        assertEquals("rep2", PluginHost.coreDataService.getUserId());
        // Both requests, with or without an id, are expected to reach AppLog as dt_login_request.
        assertEquals(2, appLog("dt_login_request").size());
    }

    @Test
    public void payEventsCarryTheFieldsOfTheirType() throws Exception {
        CpsCreateProductRequestData create = new CpsCreateProductRequestData();
        create.productId = "p1";
        // The pay version is set, yet product_id is expected absent although p1 was given, unlike
        // the pay request below.
        CpsDataReporter.INSTANCE.onEventCreateProductRequest(create);
        JSONObject createLog = sent("create_product_request").get(0);
        assertEquals("V2", createLog.getString("payment_version"));
        assertFalse(createLog.has("product_id"));

        CpsPayRequestData request = new CpsPayRequestData();
        request.productId = "p1";
        CpsDataReporter.INSTANCE.onEventPayRequest(request);
        JSONObject requestLog = sent("pay_request").get(0);
        assertEquals("p1", requestLog.getString("product_id"));
        assertFalse(requestLog.has("result"));
    }

    @Test
    public void endPlayMapsItsResult() throws Exception {
        // Result names are matched case by case: success, uncompleted and fail map to upper case,
        // while any other string, here Fail with a capital F, is expected to come out as SUCCESS.
        for (String result : new String[]{"success", "uncompleted", "fail", "Fail"}) {
            CpsDataReporter.INSTANCE.onEventEndPlay("dungeon", result, 30);
        }
        assertEquals(List.of("SUCCESS", "UNCOMPLETED", "FAIL", "SUCCESS"), appLog("end_play").stream()
                .map(p -> p.optString("result")).collect(Collectors.toList()));
    }

    @Test
    public void gameEventsReachTheirSinks() {
        CpsPlaySessionData session = new CpsPlaySessionData();
        session.duration = 60;
        CpsDataReporter.INSTANCE.onEventPlaySession(session);
        CpsRegisterData register = new CpsRegisterData();
        register.isSuccess = true;
        CpsDataReporter.INSTANCE.onEventRegister(register);
        assertEquals(60, sent("play_session").get(0).optInt("duration"));
        assertTrue(sent("login_register").get(0).optBoolean("is_success"));

        CpsDataReporter r = CpsDataReporter.INSTANCE;
        r.onEventAccessAccount("phone", true);
        r.onEventCreateGameRole("role1");
        r.onEventViewContent("gem", "60 gems", "p60");
        r.onEventAddToFavorite("gem", "60 gems", "p60", 1, true);
        r.onEventAddCart("gem", "60 gems", "p60", 1, true);
        r.onEventQuest("q1", "main", "first", 1, true, "");
        r.onEventUpdateLevel(2);
        r.onEventGainExp(2, 10, "quest", 3);
        r.onEventGetCoins("gold", "quest", 5);
        r.onEventCostCoins("gold", "shop", 5);
        r.onEventStartPlay("dungeon");
        // The whole AppLog list is compared, so onEventPlaySession is expected to add no AppLog
        // event, onEventRegister adds register, and each later call adds exactly one event in call
        // order, onEventGainExp under the name level_up.
        assertEquals(List.of("register", "access_account", "create_gamerole", "view_content", "add_to_favourite",
                        "add_cart", "quest", "update_level", "level_up", "get_coins", "cost_coins", "start_play"),
                AppLog.events.stream().map(e -> e.first).collect(Collectors.toList()));
    }
}
