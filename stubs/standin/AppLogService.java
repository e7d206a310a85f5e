package standin;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's app log service: a device id setting, and a header that each
 * setHeaderInfo merges into; every push is kept and printed.
 */
public class AppLogService implements IAppLogService {
    public final Map<String, Object> header = new HashMap<>();
    public final List<Map<String, Object>> pushes = new CopyOnWriteArrayList<>();
    public String deviceId = "7000000000000001";

    @Override
    public String getDid() {
        return deviceId;
    }

    @Override
    public synchronized void setHeaderInfo(Map<String, Object> headerInfo) {
        pushes.add(new HashMap<>(headerInfo));
        header.putAll(headerInfo);
        System.out.println("[setHeaderInfo] " + headerInfo);
    }
}
