package standin;

import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jaldalix.optional.cps.CpsHostBuildConfig;
import jaldalix.optional.cps.CpsImplBuildConfig;

/**
 * Stand-in for the host's core data service: versions, app id, union mode, channel, attribution ex
 * and trace id are plain settings; sendLog keeps each event in order and prints it.
 */
public class CoreDataService implements ICoreDataService {
    public final List<Pair<String, JSONObject>> events = new CopyOnWriteArrayList<>();
    public final Config config = new Config();
    public Pair<String, Integer> hostVersion =
            Pair.create(CpsHostBuildConfig.VERSION_NAME, CpsHostBuildConfig.VERSION_CODE);
    public Pair<String, Integer> pluginVersion =
            Pair.create(CpsImplBuildConfig.VERSION_NAME, CpsImplBuildConfig.VERSION_CODE);
    public String packageChannel = "";
    public String apkAttributionEx = "";
    public String traceId = "";
    private final Context appContext;
    private volatile String userId;

    public CoreDataService(Context appContext) {
        this.appContext = appContext;
        config.appId = "10001";
        config.unionMode = 1;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public Pair<String, Integer> getHostVersion() {
        return hostVersion;
    }

    @Override
    public Pair<String, Integer> getPluginVersion() {
        return pluginVersion;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public String getPackageChannel() {
        return packageChannel;
    }

    @Override
    public String getApkAttributionEx() {
        return apkAttributionEx;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        events.add(Pair.create(event, params));
        System.out.println("[sendLog] " + event + " " + params);
    }
}
