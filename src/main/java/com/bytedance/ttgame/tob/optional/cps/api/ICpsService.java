package com.bytedance.ttgame.tob.optional.cps.api;

import android.app.Activity;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

/**
 * The CPS service that the game calls: login and pay attribution, and the event reporter.
 */
public interface ICpsService extends IService {
    void startLoginAttribute(Activity activity, LoginInfo loginInfo, ILoginAttrCallback callback);

    void notifyPayResult(OrderInfo orderInfo, IOrderSyncCallback callback);

    ICpsDataReporter getCpsDataReporter();
}
