package com.bytedance.ttgame.tob.common.host.base.api.pojo;

/**
 * Stand-in for the host SDK's server answer: a code, 0 on success, and a message.
 */
public class BaseResponse {
    public int code;
    public String message;

    public boolean isSuccess() {
        return code == 0;
    }
}
