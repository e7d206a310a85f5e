package com.bytedance.ttgame.tob.common.host.base.api.applog;

import java.util.Map;

/**
 * Stand-in for the host SDK's app log service.
 */
public interface IAppLogService {
    String getDid();

    void setHeaderInfo(Map<String, Object> headerInfo);
}
