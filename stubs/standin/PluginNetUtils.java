package standin;

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's plug-in context: keeps the common-params handlers that HttpClient runs on
 * every request.
 */
public class PluginNetUtils implements IPluginContext, IPluginContext.NetUtils {
    public final List<ICommonParamsHandler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public NetUtils getNetUtils() {
        return this;
    }

    @Override
    public void addCommonParamsHandler(ICommonParamsHandler handler) {
        handlers.add(handler);
    }
}
