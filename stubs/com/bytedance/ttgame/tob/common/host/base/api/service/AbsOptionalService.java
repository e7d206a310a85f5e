package com.bytedance.ttgame.tob.common.host.base.api.service;

import android.content.Context;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

/**
 * Stand-in for the host SDK's base of optional services: the host prepares each lifecycle service
 * once it is built.
 */
public abstract class AbsOptionalService implements IService {
    public void onPrepare(Context context) {
    }
}
