package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's service framework: what a plug-in tells the host about its services.
 */
public interface IModuleRegister {
    Map<Class<? extends IService>, IServiceConfig<? extends IService>> registerServices();

    List<Class<? extends IService>> getLifecycleServices();
}
