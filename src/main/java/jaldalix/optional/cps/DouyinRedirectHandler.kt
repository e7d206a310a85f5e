/*
 * Gets a Douyin authorization code through the aweme service and reports each outcome through one
 * callback, which takes a result code, a message and an auth code. withCallback must run before
 * redirectToDouyin or skipDouyinAuth, because callback is lateinit and reading it while unset
 * throws. redirectToDouyin asks for the user_info scope and maps the asynchronous response to one
 * of the three result codes.
 */
package jaldalix.optional.cps

import android.app.Activity
import android.text.TextUtils
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse
import com.bytedance.ttgame.tob.optional.cps.api.IRedirectHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DouyinRedirectHandler(private val activity: Activity) : IRedirectHandler {
    private lateinit var callback: (Int, String, String) -> Unit


    companion object {
        /**
         * These are the callback's first argument, and the message or auth code is passed as an
         * empty string when it doesn't apply.
         */
        const val CODE_SUCCESS = 0
        const val CODE_SKIP = -2
        const val CODE_ERROR = -3

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    fun withCallback(param: (Int, String, String) -> Unit): DouyinRedirectHandler {
        // 将 param 设置给当前对象的 callback 私有参数
        val result = PatchProxy.proxy(
                arrayOf(param), this, changeQuickRedirect, false,
                "98c63901b49825b58788a6234b7eeabf"
        )
        // When a patch takes over, its result is returned instead of this, and callback is not set
        // here.
        if (result != null)
            return result.result as DouyinRedirectHandler
        callback = param
        return this
    }

    override fun redirectToDouyin() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "dd6a740f7511240033c64e282a3cb1ea") != null)
            return
        val awemeService = ServiceManager.getService(IAwemeService::class.java)
        if (awemeService == null) {
            // This is reported synchronously, before any authorization starts.
            callback.invoke(CODE_ERROR, "aweme service null", "")
            return
        }

        awemeService.authorize(activity, "user_info", object : AwemeAuthCallback {
            override fun onResponse(response: AuthResponse) {
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, "ebf538053ee8895ba153c9594dcd1d72") != null) {
                    return
                }
                // Success needs a zero error code and a non-empty auth code, so a zero code with
                // an empty auth code goes to the cancel or error branch.
                if (response.errorCode == 0 && !TextUtils.isEmpty(response.authCode)) {
                    callback.invoke(CODE_SUCCESS, "", response.authCode ?: "")
                } else {
                    if (response.isCancel) {
                        // A cancel produces the same arguments as skipDouyinAuth.
                        callback.invoke(CODE_SKIP, "skip", "")
                    } else {
                        callback.invoke(CODE_ERROR, response.errorMsg ?: "", "")
                    }
                }
            }
        })
    }

    override fun skipDouyinAuth() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "fd4c1bb391199fa910d9c9fbc0a6d54d") != null)
            return
        callback.invoke(CODE_SKIP, "skip", "")
    }

}
