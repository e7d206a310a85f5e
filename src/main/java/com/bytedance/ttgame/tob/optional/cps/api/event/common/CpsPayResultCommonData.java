package com.bytedance.ttgame.tob.optional.cps.api.event.common;

/**
 * Pay-type events that end in a result.
 */
public class CpsPayResultCommonData extends CpsPayCommonData {
    public boolean isSuccess;
    public int failStatus;
    public String failMsg;
}
