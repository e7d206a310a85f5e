package com.bytedance.ttgame.tob.framework.service.annotation;

/**
 * Stand-in for the host's service framework: builds a service's implementation.
 */
public interface IServiceConfig<T extends IService> {
    T newInstance();
}
