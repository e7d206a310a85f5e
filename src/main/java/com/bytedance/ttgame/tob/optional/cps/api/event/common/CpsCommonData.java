package com.bytedance.ttgame.tob.optional.cps.api.event.common;

/**
 * Fields that every reported event carries.
 */
public class CpsCommonData {
    public String gameUserId;
    public String accountType;
    public String loginMethod;
}
