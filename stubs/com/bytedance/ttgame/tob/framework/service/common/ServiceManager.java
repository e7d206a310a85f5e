package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.annotation.IServiceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's service registry. A service registered through its config is built once,
 * when it is first asked for, and kept.
 */
public final class ServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<Class<?>, IServiceConfig<? extends IService>> configs = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> void registerService(Class<T> api, T service) {
        services.put(api, service);
    }

    public static synchronized void registerServiceConfig(Class<? extends IService> api,
                                                          IServiceConfig<? extends IService> config) {
        configs.put(api, config);
        services.remove(api);
    }

    public static synchronized <T> T getService(Class<T> api) {
        Object service = services.get(api);
        if (service == null && configs.containsKey(api)) {
            service = configs.get(api).newInstance();
            services.put(api, service);
        }
        return api.cast(service);
    }
}
