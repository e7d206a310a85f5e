package com.bytedance.ttgame.tob.common.host.framework.network;

/**
 * Stand-in for the host SDK's HTTP client service: builds an implementation of an annotated API
 * interface against a base URL.
 */
public interface IRetrofitService {
    Retrofit getRetrofit(String baseUrl);

    interface Retrofit {
        <T> T create(Class<T> api);
    }
}
