/*
 * Keeps one static map of header values for the CPS plugin and mirrors it to the app log service.
 * init builds a fresh map from the core data and app log services and replaces the stored one;
 * mergeHeaderInfo and updateUniqueId later add or overwrite single keys in place. Callers of
 * getHeaderInfo get the live map, so they see later merges.
 */
package jaldalix.optional.cps;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.volcengine.zeus.transform.ZeusTransformUtils;

import java.util.HashMap;

public class HeaderInfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty until init; calling init again swaps in a new map, dropping any keys merged in
     * between, such as unique_id.
     */
    private static HashMap<String, Object> headerInfo = new HashMap<>();

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "2e3d5af273c1df8ef3c6b3de15f57a3d") != null) {
            return;
        }
        // Passing null makes initHeaderInfo start from an empty map.
        initHeaderInfo(null);
    }

    private static void initHeaderInfo(HashMap<String, Object> hashMap) {
        if (PatchProxy.proxy(new Object[]{hashMap}, null, changeQuickRedirect, true, "424d7ca19eaf40b25e70cda913ba7bf1") != null) {
            return;
        }
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        ICoreDataService iCoreDataService = (ICoreDataService) ZeusTransformUtils.preCheckCast(ServiceManager.getService(ICoreDataService.class), ICoreDataService.class, "jaldalix.plugin.cps");
        IAppLogService iAppLogService = (IAppLogService) ZeusTransformUtils.preCheckCast(ServiceManager.getService(IAppLogService.class), IAppLogService.class, "jaldalix.plugin.cps");
        // Only the first element of each version pair is stored.
        hashMap.put("usdk_version", iCoreDataService.getHostVersion().first);
        hashMap.put("usdk_plugin_version", iCoreDataService.getPluginVersion().first);
        hashMap.put("app_package", ((Context) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.wrapperContext(iCoreDataService.getAppContext(), "jaldalix.plugin.cps"), Context.class, "jaldalix.plugin.cps")).getPackageName());
        // Without an app log service the device_id key is simply absent and nothing is pushed.
        if (iAppLogService != null) {
            hashMap.put("device_id", iAppLogService.getDid());
        }
        hashMap.put("app_id", iCoreDataService.getConfig().appId);
        // The channel block runs only when the wrapped app context is non-null.
        if (((Context) ZeusTransformUtils.preCheckCast(ZeusTransformUtils.wrapperContext(iCoreDataService.getAppContext(), "jaldalix.plugin.cps"), Context.class, "jaldalix.plugin.cps")) != null) {
            ICoreDataService iCoreDataService2 = (ICoreDataService) ZeusTransformUtils.preCheckCast(ServiceManager.getService(ICoreDataService.class), ICoreDataService.class, "jaldalix.plugin.cps");
            String packageChannel;
            // An absent core data service or an empty channel falls back to "osdk"; for example a
            // channel of "" gives channel_id "osdk".
            if (iCoreDataService2 == null || TextUtils.isEmpty(packageChannel = iCoreDataService2.getPackageChannel())) {
                packageChannel = "osdk";
            }
            if (StringUtil.isNotNullOrEmpty(packageChannel)) {
                hashMap.put("channel_id", packageChannel);
            }
        }
        if (iAppLogService != null) {
            // The whole map is pushed first; headerInfo is reassigned afterwards even when no log
            // service exists.
            iAppLogService.setHeaderInfo(hashMap);
        }
        headerInfo = hashMap;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public static HashMap<String, Object> getHeaderInfo() {
        return headerInfo;
    }

    public static void mergeHeaderInfo(HashMap<String, Object> hashMap) {
        if (PatchProxy.proxy(new Object[]{hashMap}, null, changeQuickRedirect, true, "a15da3887b3c4b719a2044744af844ad") != null) {
            return;
        }
        if (hashMap == null) {
            return;
        }
        IAppLogService iAppLogService = (IAppLogService) ZeusTransformUtils.preCheckCast(ServiceManager.getService(IAppLogService.class), IAppLogService.class, "jaldalix.plugin.cps");
        // Only the passed entries are sent to the app log service, not the whole stored map.
        if (iAppLogService != null) {
            iAppLogService.setHeaderInfo(hashMap);
        }
        for (Object obj : hashMap.keySet()) {
            String key = (String) ZeusTransformUtils.preCheckCast(obj, String.class, "jaldalix.plugin.cps");
            // Existing keys are overwritten; keys absent from the argument stay as they were.
            headerInfo.put(key, hashMap.get(key));
        }
    }

    public static void updateUniqueId(String uniqueId) {
        if (PatchProxy.proxy(new Object[]{uniqueId}, null, changeQuickRedirect, true, "7ee39fedab967bd3c6a907081872ccab") != null) {
            return;
        }
        if (uniqueId == null) {
            return;
        }
        // Unchanged ids are not merged again: with unique_id "a" stored, updateUniqueId("a")
        // returns here, while "b" pushes {unique_id=b} and overwrites the stored value.
        if (uniqueId.equals(headerInfo.get(CpsKeys.UNIQUE_ID))) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(CpsKeys.UNIQUE_ID, uniqueId);
        mergeHeaderInfo(hashMap);
    }
}
