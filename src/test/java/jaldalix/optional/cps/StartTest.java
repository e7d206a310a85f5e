/*
 * Checks what PluginHost's start leaves behind and how HeaderInfoManager builds and pushes the
 * header to the app log service, which records each pushed map. The first push is the whole
 * header; later pushes carry only what changed. Tests that change an input call
 * HeaderInfoManager.init() again, which rebuilds the header from the current services and drops a
 * unique_id set before.
 */
package jaldalix.optional.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext;
import com.bytedance.ttgame.tob.cps.PluginApplication;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService;
import com.bytedance.ttgame.tob.optional.cps.impl.CpsService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import standin.PluginHost;
import standin.PluginNetUtils;

/**
 * Jobs 1, 2 and 4: the start, prepare and the header identity.
 */
public class StartTest extends PluginTestBase {
    @Test
    public void hostLoadsAndPreparesOneCpsService() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PluginApplication);
        assertTrue(cps instanceof CpsService);
        assertSame(cps, ServiceManager.getService(ICpsService.class));
        // The registered IPluginContext is a PluginNetUtils that records handlers; start is
        // expected to add only the common-params handler.
        PluginNetUtils netUtils = (PluginNetUtils) ServiceManager.getService(IPluginContext.class);
        assertEquals(1, netUtils.handlers.size());
        assertTrue(netUtils.handlers.get(0) instanceof CpsCommonParamsHandler);
    }

    @Test
    public void prepareShowsTheHeaderToTheAppLogService() {
        Map<String, Object> header = PluginHost.appLogService.pushes.get(0);
        // Exact key set: unique_id is absent until a user id is given.
        assertEquals(Set.of("usdk_version", "usdk_plugin_version", "app_package", "device_id", "app_id", "channel_id"),
                header.keySet());
        assertEquals("2.1.6.2", header.get("usdk_version"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), header.get("app_package"));
        assertEquals(PluginHost.appLogService.deviceId, header.get("device_id"));
        assertEquals("10001", header.get("app_id"));
        // With the package channel as PluginHost leaves it, channel_id is expected to be osdk.
        assertEquals("osdk", header.get("channel_id"));

        PluginHost.coreDataService.packageChannel = "store";
        // The header takes a new package channel only when init runs again.
        HeaderInfoManager.init();
        assertEquals("store", HeaderInfoManager.getHeaderInfo().get("channel_id"));
    }

    @Test
    public void headerWithoutAnAppLogServiceLeavesOutOnlyTheDeviceId() {
        // Without an app log service only device_id is left out, and unique_id can still be set.
        ServiceManager.registerService(IAppLogService.class, null);
        HeaderInfoManager.init();
        assertFalse(HeaderInfoManager.getHeaderInfo().containsKey("device_id"));
        assertEquals("10001", HeaderInfoManager.getHeaderInfo().get("app_id"));

        HeaderInfoManager.updateUniqueId("u2");
        assertEquals("u2", HeaderInfoManager.getHeaderInfo().get("unique_id"));
    }

    @Test
    public void headerIdentityPushesOnlyWhatChanged() {
        int before = PluginHost.appLogService.pushes.size();
        HeaderInfoManager.updateUniqueId("u1");
        // Setting the same id twice pushes once, and the merge pushes just the merged map, so two
        // pushes in all.
        HeaderInfoManager.updateUniqueId("u1");
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("role", "knight");
        HeaderInfoManager.mergeHeaderInfo(extra);

        assertEquals(before + 2, PluginHost.appLogService.pushes.size());
        assertEquals(Map.of("unique_id", "u1"), PluginHost.appLogService.pushes.get(before));
        assertEquals(Map.of("role", "knight"), PluginHost.appLogService.pushes.get(before + 1));
        // The local header keeps the new unique_id alongside app_id from start.
        assertEquals("u1", HeaderInfoManager.getHeaderInfo().get("unique_id"));
        assertEquals("10001", HeaderInfoManager.getHeaderInfo().get("app_id"));

        HeaderInfoManager.init();
        assertFalse(HeaderInfoManager.getHeaderInfo().containsKey("unique_id"));
    }
}
