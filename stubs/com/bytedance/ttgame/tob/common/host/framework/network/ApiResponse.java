package com.bytedance.ttgame.tob.common.host.framework.network;

/**
 * Stand-in for the host SDK's HTTP answer. body is set for 2xx answers only.
 */
public class ApiResponse<T> {
    public final boolean isSuccessful;
    public final T body;
    public final int httpStatusCode;
    public final String errorMessage;

    public ApiResponse(boolean isSuccessful, T body, int httpStatusCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.body = body;
        this.httpStatusCode = httpStatusCode;
        this.errorMessage = errorMessage;
    }
}
