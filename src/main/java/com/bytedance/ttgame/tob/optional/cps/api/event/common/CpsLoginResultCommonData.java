package com.bytedance.ttgame.tob.optional.cps.api.event.common;

/**
 * Login-type events that end in a result.
 */
public class CpsLoginResultCommonData extends CpsCommonData {
    public boolean isSuccess;
    public int failStatus;
    public String failMsg;
}
