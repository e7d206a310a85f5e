/*
 * Runs the whole plug-in on a JSON file with logins and orders arrays and prints the host state
 * and each step; nothing is asserted, so the printed output is the result. Gson reads each entry
 * into LoginInfo or OrderInfo, ignoring keys that match no field, and each login's douyin key
 * decides whether its RecordingCallback authorizes or skips.
 */
package jaldalix.optional.cps;

import com.bytedance.ttgame.tob.optional.cps.api.LoginInfo;
import com.bytedance.ttgame.tob.optional.cps.api.OrderInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.Reader;

import standin.PluginHost;

/**
 * The start: the host stand-in loads and prepares the plug-in, then the game plays the logins and
 * orders of the JSON file named by -Dcps.input. Left out of the plain test run; see the README.
 */
public class CpsPluginExample extends PluginTestBase {
    @Test
    public void run() throws Exception {
        JsonObject input;
        // The default path is taken relative to the working directory when the property cps.input
        // is not set; try-with-resources closes the reader.
        try (Reader reader = new FileReader(System.getProperty("cps.input", "example/input.json"))) {
            input = JsonParser.parseReader(reader).getAsJsonObject();
        }
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("== service: " + cps.getClass().getName());
        System.out.println("== header pushed to the app log service: " + PluginHost.appLogService.header);
        Gson gson = new Gson();
        for (JsonElement entry : input.getAsJsonArray("logins")) {
            LoginInfo login = gson.fromJson(entry, LoginInfo.class);
            // Only the exact value authorize means authorizing; any other value skips, and an
            // entry without a douyin key makes get return null and this line throw.
            boolean authorize = "authorize".equals(entry.getAsJsonObject().get("douyin").getAsString());
            System.out.println("\n== login " + login + (authorize ? ", authorizes Douyin" : ", skips Douyin"));
            cps.startLoginAttribute(activity, login, new RecordingCallback(authorize));
        }
        for (JsonElement entry : input.getAsJsonArray("orders")) {
            OrderInfo order = gson.fromJson(entry, OrderInfo.class);
            System.out.println("\n== order " + order);
            // The authorize flag plays no part in order syncing.
            cps.notifyPayResult(order, new RecordingCallback(false));
        }
    }
}
