/*
 * Generated config naming the CPS interface and implementation and creating the implementation on
 * demand.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;
import com.bytedance.ttgame.tob.optional.cps.impl.CpsService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ICpsService__ServiceConfig implements IServiceConfig<ICpsService> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isLifecycle() {
        return true;
    }

    /**
     * Each call returns a fresh CpsService unless a Robust patch supplies the object.
     */
    public ICpsService newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e59f3098c0ce5cb6f528aa20a3a52b32");
        if (result != null) {
            return (ICpsService) result.result;
        }
        return new CpsService();
    }

    /**
     * These literals spell the fully qualified names of ICpsService and CpsService as imported
     * above, so renaming either class means editing them too.
     */
    public String getApiName() {
        return "com.bytedance.ttgame.tob.optional.cps.api.ICpsService";
    }

    public String getImplName() {
        return "com.bytedance.ttgame.tob.optional.cps.impl.CpsService";
    }
}
