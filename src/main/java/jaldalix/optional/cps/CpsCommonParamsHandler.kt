/*
 * Supplies common request parameters to the plugin's network layer. handleCommonParams writes
 * three string entries from the registered core data service into the caller's map.
 * handleCustomParams copies every entry of HeaderInfoManager's header info into the caller's JSON
 * object. Both methods change their argument in place, after first letting a Robust patch take
 * over.
 */
package jaldalix.optional.cps

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginContext
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * header info handler
 */
class CpsCommonParamsHandler : IPluginContext.NetUtils.ICommonParamsHandler {
    override fun handleCommonParams(url: String, map: MutableMap<String, String>) {

        // A non-null PatchProxy result means a patch handled the call, so the map is left as it
        // was.
        if (PatchProxy.proxy(arrayOf(url, map), this, changeQuickRedirect, false, "c50eab4b407a309d7b0eeec6741784a0")
                != null) return

        // The service must be registered: a null result throws at the first read below.
        val iCoreDataService = ServiceManager.getService(ICoreDataService::class.java)

        // Keys already in the map are overwritten, and only the first element of each version pair
        // is sent.
        map["union_mode"] = iCoreDataService.config.unionMode.toString()
        map["usdk_version"] = iCoreDataService.hostVersion.first
        map["channel_version"] = iCoreDataService.pluginVersion.first

    }

    override fun handleCustomParams(jsonObject: JSONObject) {
        if (PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, "10c63374ee3f501ff0c33b735631528c")
                != null) return
        val headerInfo: HashMap<String, Any>? = HeaderInfoManager.getHeaderInfo()
        // Null or empty header info leaves the JSON object unchanged.
        if (headerInfo != null && !headerInfo.isEmpty()) {
            for (key in headerInfo.keys) {
                try {
                    // A failing put is only logged, so the remaining keys are still copied.
                    jsonObject.put(key, headerInfo[key])
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
