/*
 * Implements the CPS service: onPrepare sets up an attribution manager, registers a common-params
 * handler with the host network utilities and initialises shared header info. Login and payment
 * calls then wrap their Activity and callbacks under the plugin name and hand them to that
 * manager, while the data reporter is a shared singleton. Every public method except
 * getCpsDataReporter first offers the call to a Robust patch.
 */
package com.bytedance.ttgame.tob.optional.cps.impl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext;
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsDataReporter;
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService;
import com.bytedance.ttgame.tob.optional.cps.api.ILoginAttrCallback;
import com.bytedance.ttgame.tob.optional.cps.api.IOrderSyncCallback;
import com.bytedance.ttgame.tob.optional.cps.api.LoginInfo;
import com.bytedance.ttgame.tob.optional.cps.api.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.volcengine.zeus.transform.ZeusTransformUtils;

import jaldalix.optional.cps.CpsAttributionManager;
import jaldalix.optional.cps.CpsCommonParamsHandler;
import jaldalix.optional.cps.CpsDataReporter;
import jaldalix.optional.cps.HeaderInfoManager;

public class CpsService extends AbsOptionalService implements ICpsService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only in onPrepare; the login and payment methods dereference it, so onPrepare must
     * run before either of them.
     */
    private CpsAttributionManager mAttributionManager;

    public CpsService() {
    }

    @Override
    public void onPrepare(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "c469944e56a82445b87ae68094002510") != null) {
            return;
        }
        // The superclass receives the context wrapped under the plugin name, not the raw one.
        super.onPrepare((Context) ZeusTransformUtils.wrapperContextForParams(context, Context.class, "jaldalix.plugin.cps"));
        this.mAttributionManager = new CpsAttributionManager();
        IPluginContext.NetUtils netUtils = ((IPluginContext) ZeusTransformUtils.preCheckCast(ServiceManager.getService(IPluginContext.class), IPluginContext.class, "jaldalix.plugin.cps")).getNetUtils();
        // Without network utilities the CPS common params handler is not registered, and the rest
        // of setup still runs.
        if (netUtils != null) {
            netUtils.addCommonParamsHandler(new CpsCommonParamsHandler());
        }
        // Builds the header map and pushes it to the app log service; see HeaderInfoManager.
        HeaderInfoManager.init();
    }

    public void startLoginAttribute(Activity activity, LoginInfo loginInfo, ILoginAttrCallback iLoginAttrCallback) {
        if (PatchProxy.proxy(new Object[]{activity, loginInfo, iLoginAttrCallback}, this, changeQuickRedirect, false, "9eac40247109f447c4c4bc05a17f3036") != null) {
            return;
        }
        Activity wrappedActivity = (Activity) ZeusTransformUtils.wrapperContextForParams(activity, Activity.class, "jaldalix.plugin.cps");
        ILoginAttrCallback wrappedCallback = (ILoginAttrCallback) ZeusTransformUtils.wrapperContextForParams(iLoginAttrCallback, ILoginAttrCallback.class, "jaldalix.plugin.cps");
        // A null or finishing Activity drops the request silently: the callback is never invoked.
        if (wrappedActivity != null && !wrappedActivity.isFinishing()) {
            this.mAttributionManager.startLoginAttribute(wrappedActivity, loginInfo, wrappedCallback);
        }
    }

    public void notifyPayResult(OrderInfo orderInfo, IOrderSyncCallback iOrderSyncCallback) {
        if (PatchProxy.proxy(new Object[]{orderInfo, iOrderSyncCallback}, this, changeQuickRedirect, false, "0ecdd8930a96dc82c29ec2272c8f33c5") != null) {
            return;
        }
        // The order and the wrapped callback go straight to pay attribution with no checks here.
        this.mAttributionManager.startPayAttribution(orderInfo, (IOrderSyncCallback) ZeusTransformUtils.wrapperContextForParams(iOrderSyncCallback, IOrderSyncCallback.class, "jaldalix.plugin.cps"));
    }

    @Override
    public ICpsDataReporter getCpsDataReporter() {
        // Always the same CpsDataReporter instance, independent of onPrepare.
        return CpsDataReporter.INSTANCE;
    }
}
