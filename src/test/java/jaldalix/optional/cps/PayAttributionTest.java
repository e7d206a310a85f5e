/*
 * Calls notifyPayResult through sync(), which returns the game's recorded onSyncResult calls, and
 * checks them against the server's requests and the pay_result and cps_order_sync sendLog events.
 */
package jaldalix.optional.cps;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.tob.optional.cps.api.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import standin.PluginHost;

/**
 * Job 7: pay attribution and the order rules it rests on.
 */
public class PayAttributionTest extends PluginTestBase {
    private List<String> sync(OrderInfo order) {
        // The authorize flag plays no part in order syncing.
        RecordingCallback callback = new RecordingCallback(true);
        cps.notifyPayResult(order, callback);
        return callback.calls;
    }

    @Test
    public void validOrderIsSynced() throws Exception {
        assertEquals(List.of("onSyncResult 0 "), sync(order("payer1", "o1")));
        assertEquals("o1", PluginHost.server.requests.get(0).params.get("game_order_id"));
        JSONObject payResult = sent("pay_result").get(0);
        assertEquals("o1", payResult.getString("cp_order_id"));
        assertEquals(600, payResult.getInt("total_amount"));
        assertEquals("success", sent("cps_order_sync").get(0).getString("result"));
    }

    @Test
    public void firstMissingFieldStopsTheOrder() {
        OrderInfo order = order(null, "o2");
        order.productName = null;
        // Fields are checked in order and only the first failure is reported: user id and product
        // name are both null, but the message names game_user_id.
        assertEquals(List.of("onSyncResult 101 game_user_id empty"), sync(order));
        order.gameUserId = "payer2";
        assertEquals(List.of("onSyncResult 101 product_name empty"), sync(order));
        // Both refusals happen before any request or pay_result event.
        assertEquals(List.of(), PluginHost.server.requests);
        assertEquals(List.of(), sent("pay_result"));

        order.productName = "free gems";
        // An amount of 0 still syncs.
        order.totalAmount = 0;
        assertEquals(List.of("onSyncResult 0 "), sync(order));
    }

    @Test
    public void orderTypeTwoIsUploadedWithoutPayResult() {
        OrderInfo order = order("payer3", "o3");
        order.orderType = 2;
        assertEquals(List.of("onSyncResult 0 "), sync(order));
        // orderType 2 is still uploaded, as one cps_order_sync, but gets no pay_result.
        assertEquals(List.of(), sent("pay_result"));
        assertEquals(1, sent("cps_order_sync").size());
    }

    @Test
    public void repeatedOrderIsRefused() throws Exception {
        sync(order("payer4", "o4"));
        // The second sync of the same order id is refused with 201 and code 1002, and logged as
        // fail.
        assertEquals(List.of("onSyncResult 201 1002 order already synced"), sync(order("payer4", "o4")));
        JSONObject log = sent("cps_order_sync").get(1);
        assertEquals("fail", log.getString("result"));
        assertEquals(1002, log.getInt("fail_status"));
    }
}
