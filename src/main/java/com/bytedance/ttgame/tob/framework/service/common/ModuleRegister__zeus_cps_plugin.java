/*
 * Tells the service framework which services the CPS plugin offers: ICpsService bound to its
 * generated config, and the same interface listed as a lifecycle service. Both methods build a new
 * collection on each call unless a Robust patch returns one.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService__ServiceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleRegister__zeus_cps_plugin implements IModuleRegister {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a one-entry map from ICpsService to the config whose newInstance builds CpsService.
     */
    public Map<Class<? extends IService>, IServiceConfig<? extends IService>> registerServices() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f5c639ce54d7eea021513ea4b9708d0f");
        if (result != null) {
            return (Map) result.result;
        }
        Map<Class<? extends IService>, IServiceConfig<? extends IService>> map = new HashMap<>();
        map.put(ICpsService.class, new ICpsService__ServiceConfig());
        return map;
    }

    /**
     * Lists ICpsService again here, matching isLifecycle returning true in its config.
     */
    public List<Class<? extends IService>> getLifecycleServices() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b819965fbf41f7abee6bb80402b4160a");
        if (result != null) {
            return (List) result.result;
        }
        List<Class<? extends IService>> list = new ArrayList<>();
        list.add(ICpsService.class);
        return list;
    }
}
