/*
 * Attributes game logins and purchases to a CPS source by calling a remote API and reporting
 * events. A login first sets the shared header identity and reports a login event. It then asks
 * the server for a linked open id. If there is none, or the upload answers with code -1010, the
 * caller gets a redirect handler to obtain an authorization value, and user info is uploaded with
 * that value. Purchases are validated, reported and uploaded as orders. All requests share one
 * lazily built API instance, and the login method stored at login is reused by later pay events.
 */
package jaldalix.optional.cps

import android.app.Activity
import android.arch.lifecycle.LiveData
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.base.api.pojo.BaseResponse
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.cache.CachedDataUtils
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService
import com.bytedance.ttgame.tob.common.host.framework.network.settings.NetworkSettingsConfig
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.cps.api.ICpsService
import com.bytedance.ttgame.tob.optional.cps.api.ILoginAttrCallback
import com.bytedance.ttgame.tob.optional.cps.api.IOrderSyncCallback
import com.bytedance.ttgame.tob.optional.cps.api.LoginInfo
import com.bytedance.ttgame.tob.optional.cps.api.OrderInfo
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsLoginResultData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayResultData
import com.bytedance.ttgame.tob.optional.cps.impl.api.ICpsRequestApi
import org.json.JSONObject

class CpsAttributionManager {
    /**
     * Keyed by game user id; the value is the open id returned by the user info lookup, and is
     * null when the lookup failed or returned none.
     */
    private val attributionMap: MutableMap<String, String?> = LinkedHashMap()
    /**
     * Overwritten by reportLoginEvent on each login and copied into pay events, so a purchase
     * reported before any login carries "".
     */
    private var loginMethod = ""
    private val TAG = "AttributionManager"

    /**
     * Created on the first getCpsRequestApi call; Kotlin's default lazy is synchronized, so
     * concurrent first calls get the same instance.
     */
    private val requestApiLazy: Lazy<ICpsRequestApi> = lazy { createRequestApi() }

    fun startLoginAttribute(
        activity: Activity,
        loginInfo: LoginInfo,
        callback: ILoginAttrCallback
    ) {

        ALogger.d(
            TAG,
            "startLoginAttribute $activity ,login_info = $loginInfo, callback = $callback"
        )

        // The unique id is updated before any request is built, so the login requests below run
        // after it is set.
        HeaderInfoManager.updateUniqueId(loginInfo.gameUserId)
        reportLoginEvent(loginInfo)

        // The lookup result decides the path: an empty or missing open id goes to the redirect
        // flow, and any other value uploads user info directly with an empty random value.
        observeUserInfo(loginInfo) { openId ->
            loginInfo.gameUserId?.let { gameUserId ->
                attributionMap[gameUserId] = openId
            }
            if (openId.isNullOrEmpty()) {
                ALogger.d(TAG, "tryRedirectToDouyin")
                redirectToDouyin(loginInfo, activity, callback)
            } else {
                ALogger.d(TAG, "loginAttribute")

                uploadUserInfo(loginInfo, "") { apiResponse ->
                    val body = apiResponse.body

                    // Only code -1010 in a parsed body sends the user to the redirect flow; any
                    // other outcome, HTTP failures included, is reported as the attribution
                    // result.
                    if (body != null && body.code == -1010) {
                        redirectToDouyin(loginInfo, activity, callback)
                    } else {
                        handleLoginAttributionResult(apiResponse, callback)
                    }
                }
            }
        }
    }

    /**
     * The handler's callback stores a per-user failure flag (true for any code other than
     * CODE_SUCCESS) and reports the outcome. It starts another redirect only when the caller's
     * onDYAuthResult returns false and the code is a failure. Otherwise it uploads with the
     * returned random value, even after a failure that the caller accepted by returning true.
     */
    private fun buildRedirectHandler(
        activity: Activity,
        loginInfo: LoginInfo,
        callback: ILoginAttrCallback
    ) =
        DouyinRedirectHandler(activity)
            .withCallback { errCode: Int, errMsg: String?, randomBase64: String? ->
                CachedDataUtils.putBoolean(
                    authLastTimeFailKey,
                    loginInfo.gameUserId,
                    errCode != DouyinRedirectHandler.CODE_SUCCESS
                )
                reportDyAuthResult(loginInfo, errCode, errMsg ?: "")

                if (!callback.onDYAuthResult(errCode, errMsg) && errCode != DouyinRedirectHandler.CODE_SUCCESS) {
                    redirectToDouyin(loginInfo, activity, callback)
                } else {
                    uploadUserInfo(loginInfo, randomBase64) { apiResponse ->
                        handleLoginAttributionResult(apiResponse, callback)
                    }
                }
            }


    private fun redirectToDouyin(
        loginInfo: LoginInfo,
        activity: Activity,
        callback: ILoginAttrCallback
    ) {
        val redirectHandler = buildRedirectHandler(activity, loginInfo, callback)
        // The flag is read here, after the previous attempt's callback wrote it, so a retry after
        // a failure passes true to the caller.
        callback.onRequestDYAuthCode(redirectHandler, isAuthLastTimeFailed(loginInfo))
    }

    /**
     * Yields the body code on a successful call with a body, falling back to -1 if the code is
     * null, and the HTTP status otherwise. For example, HTTP 200 with body code 0 gives 0, which
     * the log methods record as "success"; a failed call with status 500 gives 500.
     */
    private fun getResponseCode(response: ApiResponse<BaseResponse>): Int {
        return if (response.isSuccessful && response.body != null) {
            response.body?.code ?: -1
        } else {
            response.httpStatusCode
        }

    }

    /**
     * Only a successful response with a body supplies the open id; null, failed or bodiless
     * emissions all call onResult with null.
     */
    private fun observeUserInfo(loginInfo: LoginInfo, onResult: (openId: String?) -> Unit) {

        val liveData: LiveData<ApiResponse<CpsUserInfoResponse>> =
            getCpsRequestApi().cpsUserInfo(loginInfo.gameUserId)
        liveData.observeForever { response: ApiResponse<CpsUserInfoResponse>? ->
            var openId: String? = null
            if (response != null && response.isSuccessful && response.body != null) {
                openId = response.body?.data?.douyinOpenId
            }
            onResult(openId)
        }
    }

    private fun isAuthLastTimeFailed(loginInfo: LoginInfo): Boolean {
        return CachedDataUtils.getBoolean(authLastTimeFailKey, loginInfo.gameUserId, false)
    }

    private fun reportDyAuthResult(loginInfo: LoginInfo, status: Int, msg: String?) {
        val gameUserId = loginInfo.gameUserId
        val reportParams = JSONObject()
        // Errors while building the JSON are ignored, and the log is still sent with whatever
        // fields were added.
        try {
            reportParams.put("result", if (status == DouyinRedirectHandler.CODE_SUCCESS) "success" else "fail")
            reportParams.put("fail_status", status)
            reportParams.put("fail_msg", msg)
            reportParams.put("game_user_id", gameUserId)
        } catch (t: Throwable) {
        }

        ServiceManager.getService(ICoreDataService::class.java)
            .sendLog("cps_dy_auth_result", reportParams)
    }

    private fun handleLoginAttributionResult(
        response: ApiResponse<BaseResponse>,
        callback: ILoginAttrCallback,
    ) {
        ALogger.d(TAG, "onLoginAttributionResult  $response")
        // Success needs both a successful call and body code 0; anything else is reported as 201
        // with the formatted error, for example "-1010 <message>".
        if (response.isSuccessful && response.body?.code == 0) {
            callback.onAttributeResult(0, "")
        } else {
            callback.onAttributeResult(201, formatResponseError(response))
        }
    }


    /**
     * The client is built against the SDK domain from NetworkSettingsConfig at the time of the
     * first request.
     */
    private fun createRequestApi(): ICpsRequestApi {
        val iRetrofitService = ServiceManager.getService(IRetrofitService::class.java)

        return iRetrofitService.getRetrofit(NetworkSettingsConfig.getInstance().usdkDomain)
            .create(ICpsRequestApi::class.java)
    }


    /**
     * The random value is "" on the direct path and comes from the redirect handler after
     * authorization. Timestamps are sent as strings.
     */
    private fun uploadUserInfo(
        loginInfo: LoginInfo,
        randomBase64: String?,
        onResponse: (ApiResponse<BaseResponse>) -> Unit
    ) {

        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val apkAttributionEx = coreDataService.apkAttributionEx
        val packageChannel = coreDataService.packageChannel

        val params = mapOf(
            "attribution_ex" to apkAttributionEx,
            "package_channel" to packageChannel,
            "game_user_id" to loginInfo.gameUserId,
            "game_user_register_time" to loginInfo.gameUserRegisterTime.toString(),
            "game_user_last_login_time" to loginInfo.gameUserLastLoginTime.toString(),
            "game_install_time" to loginInfo.gameInstallTime.toString(),
            "active_situation" to loginInfo.activeSituation,
            "extra" to loginInfo.extra,
        )

        val liveData: LiveData<ApiResponse<BaseResponse>> =
            getCpsRequestApi().cpsUserUpload(randomBase64, params)

        // onResponse is called for every non-null response, error responses included. Null
        // emissions are ignored entirely. The upload is logged after the callback returns.
        liveData.observeForever { response ->
            if (response != null) {
                onResponse(response)
                logUserUpload(
                    params,
                    getResponseCode(response),
                    formatResponseError(response)
                )
            }
        }
    }

    fun startPayAttribution(
        orderInfo: OrderInfo,
        callback: IOrderSyncCallback?
    ) {
        ALogger.d(TAG, "startPayAttribute  $orderInfo, callback = $callback")
        // Validation runs before the unique id update and event reporting, so an invalid order is
        // neither reported nor uploaded.
        if (!validateOrderInfo(orderInfo, callback)) {
            return
        }

        HeaderInfoManager.updateUniqueId(orderInfo.gameUserId)
        reportPayEvent(orderInfo)

        val coreDataService = ServiceManager.getService(ICoreDataService::class.java)
        val attributionEx = coreDataService.apkAttributionEx

        // Optional role, server and extra fields are sent as "" when null, so those keys always
        // have a value.
        val params = mapOf(
            "attribution_ex" to attributionEx,
            "game_user_id" to orderInfo.gameUserId,
            "game_order_id" to orderInfo.gameOrderId,
            "server_id" to (orderInfo.serverId ?: ""),
            "role_id" to (orderInfo.roleId ?: ""),
            "role_name" to (orderInfo.roleName ?: ""),
            "role_level" to (orderInfo.roleLevel ?: ""),
            "product_id" to orderInfo.productId,
            "product_name" to orderInfo.productName,
            "product_desc" to orderInfo.productDesc,
            "total_amount" to orderInfo.totalAmount.toString(),
            "pay_time" to orderInfo.payTime.toString(),
            "extra" to (orderInfo.extra ?: ""),
            "order_type" to orderInfo.orderType.toString(),
        )

        val liveData: LiveData<ApiResponse<BaseResponse>> = getCpsRequestApi().cpsOrderUpload(params)
        liveData.observeForever { response ->
            if (response != null) {
                // The callback result comes from the body's isSuccess(), while the logged result
                // comes from getResponseCode; the two are computed separately.
                if (response.isSuccessful && response.body?.isSuccess() == true) {
                    callback?.onSyncResult(0, "")
                } else {
                    callback?.onSyncResult(201, formatResponseError(response))
                }
                // The order sync is logged after the callback returns, for every non-null
                // response.
                logOrderSync(
                    params,
                    getResponseCode(response),
                    formatResponseError(response)
                )
            }
        }
    }

    /**
     * The log has "success" only when status is 0. Exceptions while building the JSON are printed
     * and the partial object is still sent.
     */
    private fun logOrderSync(params: Map<String, String?>, status: Int, msg: String?) {
        val reportParams = JSONObject()
        try {
            reportParams.put("game_user_id", params["game_user_id"])
            reportParams.put("game_order_id", params["game_order_id"])
            reportParams.put("server_id", params["server_id"])
            reportParams.put("role_id", params["role_id"])
            reportParams.put("role_level", params["role_level"])
            reportParams.put("role_name", params["role_name"])
            reportParams.put("product_id", params["product_id"])
            reportParams.put("product_name", params["product_name"])
            reportParams.put("product_desc", params["product_desc"])
            reportParams.put("total_amount", params["total_amount"])
            reportParams.put("pay_time", params["pay_time"])
            reportParams.put("extra", params["extra"])
            reportParams.put("order_type", params["order_type"])
            reportParams.put("result", if (status == 0) "success" else "fail")
            reportParams.put("fail_status", status)
            reportParams.put("fail_msg", msg)

        } catch (t: Throwable) {
            t.printStackTrace()
        }

        ServiceManager.getService(ICoreDataService::class.java)
            .sendLog("cps_order_sync", reportParams)
    }

    /**
     * Same pattern as logOrderSync, but for the login upload fields. attribution_ex and
     * package_channel are not copied into the log.
     */
    private fun logUserUpload(param: Map<String, String?>, status: Int, msg: String?) {
        val reportParams = JSONObject()
        try {
            reportParams.put("game_user_id", param["game_user_id"])
            reportParams.put("game_user_register_time", param["game_user_register_time"])
            reportParams.put("game_user_last_login_time", param["game_user_last_login_time"])
            reportParams.put("game_install_time", param["game_install_time"])
            reportParams.put("active_situation", param["active_situation"])
            reportParams.put("extra", param["extra"])
            reportParams.put("result", if (status == 0) "success" else "fail")
            reportParams.put("fail_status", status)
            reportParams.put("fail_msg", msg)

        } catch (t: Throwable) {
            t.printStackTrace()
        }

        ServiceManager.getService(ICoreDataService::class.java)
            .sendLog("cps_user_upload", reportParams)
    }

    /**
     * A parsed body takes precedence, giving "code message"; with no body the HTTP status and
     * error message are used, for example "500 <errorMessage>".
     */
    private fun formatResponseError(response: ApiResponse<BaseResponse>): String {
        if (response.body != null) {
            return "${response.body?.code} ${response.body?.message}"
        }
        return "${response.httpStatusCode} ${response.errorMessage}"
    }

    companion object {
        // 上一次授权失败的标记
        const val authLastTimeFailKey = "auth_last_time_fail"
    }

    private fun reportLoginEvent(loginInfo: LoginInfo) {
        // A null login method is stored as "", and the login event is always reported with
        // isSuccess true.
        loginMethod = loginInfo.loginMethod ?: ""
        val result = CpsLoginResultData().apply {
            this.loginMethod = this@CpsAttributionManager.loginMethod
            gameUserId = loginInfo.gameUserId ?: ""
            isSuccess = true
        }

        ServiceManager.getService(ICpsService::class.java)
            .cpsDataReporter
            .onEventLoginResult(result)
    }

    private fun reportPayEvent(orderInfo: OrderInfo) {
        // Orders with type 2 are not reported as pay events but are still uploaded by
        // startPayAttribution.
        if (orderInfo.orderType == 2) {
            return
        }

        val payResult = CpsPayResultData().apply {
            loginMethod = this@CpsAttributionManager.loginMethod
            gameUserId = orderInfo.gameUserId ?: ""
            productName = orderInfo.productName ?: ""
            productId = orderInfo.productId ?: ""
            isSuccess = true
            cpOrderId = orderInfo.gameOrderId ?: ""
            payChannel = orderInfo.payChannel ?: ""
            merchantId = orderInfo.merchantId ?: ""
            totalAmount = orderInfo.totalAmount ?: 0
        }

        ServiceManager.getService(ICpsService::class.java)
            .cpsDataReporter
            .onEventPayResult(payResult)
    }

    /**
     * Checks run in a fixed order and stop at the first failure with code 101. For example, an
     * order missing both game_user_id and product_id reports "game_user_id empty".
     */
    private fun validateOrderInfo(orderInfo: OrderInfo, callback: IOrderSyncCallback?): Boolean {
        if (orderInfo.gameUserId.isNullOrEmpty()) {
            callback?.onSyncResult(101, "game_user_id empty")
            return false
        }
        if (orderInfo.gameOrderId.isNullOrEmpty()) {
            callback?.onSyncResult(101, "game_order_id empty")
            return false
        }
        if (orderInfo.productId.isNullOrEmpty()) {
            callback?.onSyncResult(101, "product_id empty")
            return false
        }
        if (orderInfo.productName.isNullOrEmpty()) {
            callback?.onSyncResult(101, "product_name empty")
            return false
        }
        if (orderInfo.totalAmount == null) {
            callback?.onSyncResult(101, "total_amount empty")
            return false
        }

        return true
    }

    /**
     * Each call site goes through here, so the client is only built when a request is first made.
     */
    private fun getCpsRequestApi(): ICpsRequestApi {
        return requestApiLazy.value
    }

}
