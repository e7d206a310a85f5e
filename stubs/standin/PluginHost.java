package standin;

import android.app.Application;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext;
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsOptionalService;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService;
import com.bytedance.ttgame.tob.common.host.framework.network.settings.NetworkSettingsConfig;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.common.IModuleRegister;
import com.bytedance.ttgame.tob.framework.service.common.ModuleRegister__zeus_cps_plugin;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;

import java.io.IOException;

/**
 * Stand-in for the host program that loads the plug-in (not rebuilt): it registers its own services
 * and the plug-in's, points the network settings at the attribution server stand-in, and prepares
 * each lifecycle service once with the running application.
 */
public final class PluginHost {
    public static AttributionServer server;
    public static CoreDataService coreDataService;
    public static AppLogService appLogService;

    private PluginHost() {
    }

    /**
     * Starts the host's part for the application that loaded the plug-in. A later start replaces
     * the earlier one.
     */
    public static void start(Application application) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new AttributionServer();
        NetworkSettingsConfig.getInstance().setUsdkDomain(server.url());
        coreDataService = new CoreDataService(application);
        appLogService = new AppLogService();
        PluginNetUtils netUtils = new PluginNetUtils();
        ServiceManager.registerService(ICoreDataService.class, coreDataService);
        ServiceManager.registerService(IAppLogService.class, appLogService);
        ServiceManager.registerService(IPluginContext.class, netUtils);
        ServiceManager.registerService(IRetrofitService.class, new HttpClient(netUtils));
        ServiceManager.registerService(IAwemeService.class, new AwemeService());

        IModuleRegister register = new ModuleRegister__zeus_cps_plugin();
        register.registerServices().forEach(ServiceManager::registerServiceConfig);
        for (Class<? extends IService> api : register.getLifecycleServices()) {
            ((AbsOptionalService) ServiceManager.getService(api)).onPrepare(application);
        }
    }
}
