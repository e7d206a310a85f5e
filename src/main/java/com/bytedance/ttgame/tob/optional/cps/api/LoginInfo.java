/*
 * Plain mutable holder that the game fills before startLoginAttribute; unset fields stay null or
 * 0, and Gson fills it by field name in the example run.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

/**
 * What the game tells about a login. Times are in milliseconds.
 */
public class LoginInfo {
    public String gameUserId;
    public String loginMethod;
    public long gameUserRegisterTime;
    public long gameUserLastLoginTime;
    public long gameInstallTime;
    public String activeSituation;
    public String extra;

    @Override
    public String toString() {
        // Prints every field, with a null field shown as "null".
        return "LoginInfo{gameUserId=" + gameUserId + ", loginMethod=" + loginMethod
                + ", gameUserRegisterTime=" + gameUserRegisterTime + ", gameUserLastLoginTime=" + gameUserLastLoginTime
                + ", gameInstallTime=" + gameInstallTime + ", activeSituation=" + activeSituation + ", extra=" + extra + "}";
    }
}
