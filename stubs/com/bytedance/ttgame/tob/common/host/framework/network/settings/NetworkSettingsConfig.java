package com.bytedance.ttgame.tob.common.host.framework.network.settings;

/**
 * Stand-in for the host SDK's network settings: the attribution server's base URL.
 */
public final class NetworkSettingsConfig {
    private static final NetworkSettingsConfig instance = new NetworkSettingsConfig();
    private volatile String usdkDomain;

    public static NetworkSettingsConfig getInstance() {
        return instance;
    }

    public String getUsdkDomain() {
        return usdkDomain;
    }

    public void setUsdkDomain(String usdkDomain) {
        this.usdkDomain = usdkDomain;
    }
}
