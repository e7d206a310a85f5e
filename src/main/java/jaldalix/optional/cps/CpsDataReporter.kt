/*
 * Turns the game's CPS event data objects into analytics events and forwards each one over up to
 * two channels. Most public handlers build a JSON payload through buildBaseParams and pass it to
 * sendLog on the core data service. Many then send a second event through AppLog.onEventV3,
 * GameReportHelper or WhalerGameHelper. buildBaseParams writes the shared account and user fields,
 * then adds login-result or payment fields depending on the runtime type of the data. It also
 * writes a non-empty game user id into the core service's userId and into HeaderInfoManager, so
 * calling a handler changes state outside this object.
 */
package jaldalix.optional.cps

import com.bytedance.applog.AppLog
import com.bytedance.applog.game.GameReportHelper
import com.bytedance.applog.game.WhalerGameHelper
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.cps.api.ICpsDataReporter
import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsCommonData
import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsLoginResultCommonData
import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsPayCommonData
import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsPayResultCommonData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsCreateProductRequestData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsCreateProductResultData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsLoginRequestData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsLoginResultData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayRequestData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPayResultData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsPlaySessionData
import com.bytedance.ttgame.tob.optional.cps.api.event.data.CpsRegisterData
import org.json.JSONException
import org.json.JSONObject

/**
 * A stateless singleton: it holds only constants, and every handler looks up ICoreDataService
 * through ServiceManager again when it needs it, instead of caching it.
 */
object CpsDataReporter: ICpsDataReporter {

    private const val TAG = "CpsDataReporter"
    private const val MSG_JSON_HANDLE_FAILED = "JSON handle failed"
    /**
     * Passed unchanged as the third argument of every AppLog.onEventV3 call in this object.
     */
    private const val EVENT_V3_TYPE = 1

    // play_session, login_register, login_request, login_result
    private const val EVENT_PLAY_SESSION = "play_session"
    private const val EVENT_LOGIN_REGISTER = "login_register"
    private const val EVENT_LOGIN_REQUEST = "login_request"
    private const val EVENT_LOGIN_RESULT = "login_result"
    /**
     * The dt_ and v3 event names go only to AppLog, while the plain names go only to sendLog, so
     * each logical event appears under two different names.
     */
    private const val EVENT_DT_LOGIN_REQUEST = "dt_login_request" // v3
    private const val KEY_ACCOUNT_TYPE = "account_type"
    private const val KEY_LOGIN_TYPE = "login_type"
    private const val KEY_GAME_USER_ID = "game_user_id"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_UNIQUE_ID = "user_unique_id"
    private const val KEY_RESULT = "result"
    private const val KEY_FAIL_STATUS = "fail_status"
    private const val KEY_FAIL_MSG = "fail_msg"
    private const val KEY_DURATION = "duration"
    private const val KEY_TRACE_ID = "trace_id"
    private const val KEY_GAME_NAME = "game_name"
    private const val KEY_APP_ID = "app_id"
    private const val KEY_METHOD = "method"
    private const val KEY_IS_SUCCESS = "is_success"
    /**
     * buildBaseParams always writes this value for login_type; no handler supplies a real login
     * type.
     */
    private const val UNKNOWN_LOGIN_TYPE = -1
    private const val RESULT_SUCCESS = "success"
    private const val RESULT_FAIL = "fail"

    // create_product_request, create_product_result
    private const val EVENT_CREATE_PRODUCT_REQUEST = "create_product_request"
    private const val EVENT_DT_CREATE_PRODUCT_REQUEST = "dt_create_product_request"
    private const val EVENT_CREATE_PRODUCT_RESULT = "create_product_result"
    private const val KEY_CONTENT_NUM = "content_num"
    private const val KEY_TOTAL_AMOUNT = "total_amount"
    private const val KEY_CURRENCY = "currency"

    // pay_request, pay_result

    private const val EVENT_PAY_REQUEST = "pay_request"
    private const val EVENT_DT_PAY_REQUEST = "dt_pay_request"
    private const val EVENT_PURCHASE = "purchase" // v3
    private const val EVENT_PAY_RESULT = "pay_result"
    private const val KEY_IS_PAY_AGAIN = "is_pay_again"
    private const val KEY_CURRENCY_UNIT = "currency_unit"
    private const val KEY_CP_ORDER_ID = "cp_order_id"
    private const val KEY_ORDER_ID = "order_id"
    private const val KEY_OUT_ORDER_ID = "out_order_id"
    private const val KEY_PAY_CHANNEL = "pay_channel"
    private const val KEY_ACTUALLY_AMOUNT = "actually_amount"
    private const val KEY_THIRD_MERCHANT_ID = "third_merchant_id"
    private const val PAYMENT_VERSION_V2 = "V2"
    private const val FLAG_YES = "yes"
    private const val FLAG_NO = "no"
    private const val KEY_PRODUCT_ID = "product_id"
    private const val KEY_PRODUCT_NAME = "product_name"
    private const val KEY_CONTENT_ID = "content_id"
    private const val KEY_CONTENT_NAME = "content_name"
    private const val KEY_CURRENCY_AMOUNT = "currency_amount"
    private const val KEY_PAYMENT_CHANNEL = "payment_channel"
    private const val KEY_CONTENT_TYPE = "content_type"
    private const val KEY_PAYMENT_VERSION = "payment_version"

    private const val CURRENCY_CNY = "CNY"
    /**
     * is_pay_again goes out as the text "1" or "0", not a boolean. The AppLog events instead write
     * is_success as "yes" or "no".
     */
    private const val FLAG_TRUE_TEXT = "1"
    private const val FLAG_FALSE_TEXT = "0"
    /**
     * Both pay payloads pair currency "CNY" with this fixed currency_unit of "0", whatever the
     * amount.
     */
    private const val DEFAULT_CURRENCY_UNIT = "0"
    /**
     * This is the literal four-letter string "NULL", not a null reference. onEventCheckOut
     * receives it as an ordinary string argument.
     */
    private const val NULL_VALUE = "NULL"
    /**
     * The fixed false passed as the fifth argument of onEventCheckOut.
     */
    private const val FLAG_DISABLED = false

    fun onEventPlaySession(cpsPlaySessionData: CpsPlaySessionData) {
        // The trace id is read outside the try block, and only JSONException is caught, so any
        // other exception from the service lookup reaches the caller.
        val traceId = getTraceId()
        try {
            val json = buildBaseParams(cpsPlaySessionData)
            json.put(KEY_DURATION, cpsPlaySessionData.duration)
            json.put(KEY_TRACE_ID, traceId)
            sendLog(EVENT_PLAY_SESSION, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }
    }

    /**
     * Sends login_register with the trace id, the app name and app id read from the core service,
     * the login method, and is_success. It then reports the registration to GameReportHelper. A
     * null loginMethod becomes "" on both channels.
     */
    fun onEventRegister(cpsRegisterData: CpsRegisterData) {
        val traceId = getTraceId()
        val coreService = ServiceManager.getService(ICoreDataService::class.java)
        try {

            val json = buildBaseParams(cpsRegisterData)
            json.put(KEY_TRACE_ID, traceId)
            json.put(KEY_GAME_NAME, AppInfoUtil.getAppName(coreService.appContext))
            json.put(KEY_APP_ID, coreService.config.appId)
            json.put(KEY_METHOD, cpsRegisterData.loginMethod ?: "")
            json.put(KEY_IS_SUCCESS, cpsRegisterData.isSuccess)
            sendLog(EVENT_LOGIN_REGISTER, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        // This runs even when building the JSON above failed, because the catch only logs a
        // warning.
        GameReportHelper.onEventRegister(cpsRegisterData.loginMethod?: "", cpsRegisterData.isSuccess)
    }

    fun onEventLoginRequest(cpsLoginRequestData: CpsLoginRequestData) {
        // The login_request log carries only the base fields, with no trace id. The AppLog event
        // below carries only the method.
        sendLog(EVENT_LOGIN_REQUEST, buildBaseParams(cpsLoginRequestData))

        try {
            val eventParams = JSONObject()
            eventParams.put(KEY_METHOD, cpsLoginRequestData.loginMethod ?: "")
            AppLog.onEventV3(EVENT_DT_LOGIN_REQUEST, eventParams, EVENT_V3_TYPE)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

    }

    override fun onEventLoginResult(cpsLoginResultData: CpsLoginResultData) {
        val traceId = getTraceId()
        try {

            // If the data is a CpsLoginResultCommonData, buildBaseParams has already added result,
            // fail_status and fail_msg, so only the trace id is added here.
            val json = buildBaseParams(cpsLoginResultData)
            json.put(KEY_TRACE_ID, traceId)
            sendLog(EVENT_LOGIN_RESULT, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        GameReportHelper.onEventLogin(cpsLoginResultData.loginMethod ?: "", cpsLoginResultData.isSuccess)
    }

    fun onEventCreateProductRequest(cpsCreateProductRequestData: CpsCreateProductRequestData) {
        // If this data is a CpsPayCommonData, putPayFields adds payment_version and then returns
        // early for this type. product_id and product_name therefore never reach this log; the
        // product details go only to the AppLog event below.
        sendLog(EVENT_CREATE_PRODUCT_REQUEST, buildBaseParams(cpsCreateProductRequestData))

        try {
            val eventParams = JSONObject()
            eventParams.put(KEY_CONTENT_TYPE, cpsCreateProductRequestData.productType?: "")
            eventParams.put(KEY_CONTENT_NAME, cpsCreateProductRequestData.productName?: "")
            eventParams.put(KEY_CONTENT_ID, cpsCreateProductRequestData.productId?: "")
            // productNumber is written as a number as given; it is not defaulted like the string
            // fields.
            eventParams.put(KEY_CONTENT_NUM, cpsCreateProductRequestData.productNumber)
            AppLog.onEventV3(EVENT_DT_CREATE_PRODUCT_REQUEST, eventParams, EVENT_V3_TYPE)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }
    }

    fun onEventCreateProductResult(cpsCreateProductResultData: CpsCreateProductResultData) {
        try {
            val json = buildBaseParams(cpsCreateProductResultData)
            // total_amount is the only field added on top of the base payload. For a
            // CpsPayCommonData, the product id and name come from putPayFields.
            json.put(KEY_TOTAL_AMOUNT, cpsCreateProductResultData.totalAmount)
            sendLog(EVENT_CREATE_PRODUCT_RESULT, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }


        // The arguments are positional, so their order must match onEventCheckOut's parameters.
        // For example, a null productType becomes "" and the amount is passed as totalAmount.
        GameReportHelper.onEventCheckOut(
            cpsCreateProductResultData.productType?: "",
            cpsCreateProductResultData.productName?: "",
            cpsCreateProductResultData.productId ?: "",
            cpsCreateProductResultData.productNumber,
            FLAG_DISABLED,
            NULL_VALUE,
            CURRENCY_CNY,
            cpsCreateProductResultData.isSuccess,
            cpsCreateProductResultData.totalAmount)
    }

    fun onEventPayRequest(cpsPayRequestData: CpsPayRequestData) {
        // The two try blocks are independent, so a JSON failure in the first still lets the AppLog
        // event go out. For example, totalAmount 600 with isPayAgain true gives total_amount 600,
        // is_pay_again "1", currency "CNY" and currency_unit "0" here, and currency_amount 600
        // below.
        try {
            val json = buildBaseParams(cpsPayRequestData)
            json.put(KEY_TOTAL_AMOUNT, cpsPayRequestData.totalAmount)
            json.put(KEY_IS_PAY_AGAIN, if (cpsPayRequestData.isPayAgain) FLAG_TRUE_TEXT else FLAG_FALSE_TEXT)
            json.put(KEY_CURRENCY, CURRENCY_CNY)
            json.put(KEY_CURRENCY_UNIT, DEFAULT_CURRENCY_UNIT)
            sendLog(EVENT_PAY_REQUEST, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        try {
            val eventParams = JSONObject()
            eventParams.put(KEY_CONTENT_TYPE, cpsPayRequestData.productType?: "")
            eventParams.put(KEY_CONTENT_NAME, cpsPayRequestData.productName?: "")
            eventParams.put(KEY_CONTENT_ID, cpsPayRequestData.productId?: "")
            eventParams.put(KEY_CONTENT_NUM, cpsPayRequestData.productNumber)
            eventParams.put(KEY_CURRENCY, CURRENCY_CNY)
            // At request time, is_success is always "yes"; it does not depend on any field of the
            // request data.
            eventParams.put(KEY_IS_SUCCESS, FLAG_YES)
            eventParams.put(KEY_CURRENCY_AMOUNT, cpsPayRequestData.totalAmount)
            AppLog.onEventV3(EVENT_DT_PAY_REQUEST, eventParams, EVENT_V3_TYPE)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }
    }

    override fun onEventPayResult(cpsPayResultData: CpsPayResultData) {
        // order_id and out_order_id are always empty, and actually_amount repeats totalAmount.
        // result and fail fields arrive through putPayFields when the data is a
        // CpsPayResultCommonData.
        try {
            val json = buildBaseParams(cpsPayResultData)
            json.put(KEY_TOTAL_AMOUNT, cpsPayResultData.totalAmount)
            json.put(KEY_CP_ORDER_ID, cpsPayResultData.cpOrderId ?: "")
            json.put(KEY_ORDER_ID, "")
            json.put(KEY_OUT_ORDER_ID, "")
            json.put(KEY_PAY_CHANNEL, cpsPayResultData.payChannel ?: "")
            json.put(KEY_ACTUALLY_AMOUNT, cpsPayResultData.totalAmount)
            json.put(KEY_IS_PAY_AGAIN, if (cpsPayResultData.isPayAgain) FLAG_TRUE_TEXT else FLAG_FALSE_TEXT)
            json.put(KEY_CURRENCY, CURRENCY_CNY)
            json.put(KEY_CURRENCY_UNIT, DEFAULT_CURRENCY_UNIT)
            json.put(KEY_THIRD_MERCHANT_ID, cpsPayResultData.merchantId ?: "")
            sendLog(EVENT_PAY_RESULT, json)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        // Runs whether or not the pay_result log was built. The two trailing "" arguments fill
        // orderId and outOrderId, matching the empty values in pay_result.
        reportPurchase(
            cpsPayResultData.productType?: "",
            cpsPayResultData.productName?: "",
            cpsPayResultData.productId?: "",
            cpsPayResultData.productNumber,
            cpsPayResultData.payChannel?: "",
            CURRENCY_CNY,
            cpsPayResultData.isSuccess,
            cpsPayResultData.totalAmount,
            cpsPayResultData.cpOrderId?: "",
            "",
            "",
        )
    }
    /**
     * Builds the v3 purchase event from already non-null strings. isSuccess becomes "yes" or "no",
     * unlike the "success"/"fail" text in the sendLog payloads.
     */
    private fun reportPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNum: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int,
        cpOrderId: String,
        orderId: String,
        outOrderId: String,
    ) {
        try {
            val eventParams = JSONObject()
            eventParams.put(KEY_CONTENT_TYPE, contentType)
            eventParams.put(KEY_CONTENT_NAME, contentName)
            eventParams.put(KEY_CONTENT_ID, contentId)
            eventParams.put(KEY_CONTENT_NUM, contentNum)
            eventParams.put(KEY_PAYMENT_CHANNEL, paymentChannel)
            eventParams.put(KEY_CURRENCY, currency)
            eventParams.put(KEY_IS_SUCCESS, if (isSuccess) FLAG_YES else FLAG_NO)
            eventParams.put(KEY_CURRENCY_AMOUNT, currencyAmount)
            eventParams.put(KEY_CP_ORDER_ID, cpOrderId)
            eventParams.put(KEY_ORDER_ID, orderId)
            eventParams.put(KEY_OUT_ORDER_ID, outOrderId)
            AppLog.onEventV3(EVENT_PURCHASE, eventParams, EVENT_V3_TYPE)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }
    }

    /**
     * This handler and the ones below forward their arguments, nulls included, straight to
     * GameReportHelper or WhalerGameHelper, without a sendLog payload or a trace id.
     */
    fun onEventAccessAccount(accountType: String?, isSuccess: Boolean) {
        GameReportHelper.onEventAccessAccount(accountType, isSuccess)
    }

    fun onEventCreateGameRole(gameRoleId: String?) {
        GameReportHelper.onEventCreateGameRole(gameRoleId)
    }

    fun onEventViewContent(productType: String?, productName: String?, productId: String?) {
        GameReportHelper.onEventViewContent(productType, productName, productId)
    }

    fun onEventAddToFavorite(productType: String?, productName: String?, productId: String?, productNumber: Int, isSuccess: Boolean) {
        GameReportHelper.onEventAddToFavorite(productType, productName, productId, productNumber, isSuccess)
    }

    fun onEventAddCart(productType: String?, productName: String?, productId: String?, productNumber: Int, isSuccess: Boolean) {
        GameReportHelper.onEventAddCart(productType, productName, productId, productNumber, isSuccess)
    }

    fun onEventQuest(
        questId: String?,
        questType: String?,
        questName: String?,
        questNo: Int,
        isSuccess: Boolean,
        description: String?
    ) {
        GameReportHelper.onEventQuest(questId, questType, questName, questNo, isSuccess, description)
    }

    fun onEventUpdateLevel(level: Int) {
        GameReportHelper.onEventUpdateLevel(level)
    }

    fun onEventGainExp(level: Int, getExp: Int, method: String?, afterLevel: Int) {
        // Each WhalerGameHelper call here gets a new empty HashMap as its extra-parameter
        // argument.
        WhalerGameHelper.levelUp(level, getExp, method, afterLevel, hashMapOf())
    }

    fun onEventGetCoins(coinType: String?, method: String?, coinNum: Int) {
        WhalerGameHelper.getCoins(coinType, method, coinNum, hashMapOf())
    }

    fun onEventCostCoins(coinType: String?, method: String?, coinNum: Int) {
        WhalerGameHelper.costCoins(coinType, method, coinNum, hashMapOf())
    }

    fun onEventStartPlay(ectypeName: String?) {
        WhalerGameHelper.startPlay(ectypeName, hashMapOf())
    }

    fun onEventEndPlay(ectypeName: String?, result: String?, duration: Int) {
        // unknown or missing results are reported as SUCCESS
        val playResult: WhalerGameHelper.Result = when(result) {
            // The match is exact and case-sensitive. "uncompleted" maps to UNCOMPLETED, but "Fail"
            // or "FAIL" fall through to the else branch and are reported as SUCCESS.
            RESULT_SUCCESS -> WhalerGameHelper.Result.SUCCESS
            "uncompleted" -> WhalerGameHelper.Result.UNCOMPLETED
            RESULT_FAIL -> WhalerGameHelper.Result.FAIL
            else -> {
                WhalerGameHelper.Result.SUCCESS
            }
        }

        WhalerGameHelper.endPlay(ectypeName, playResult, duration, hashMapOf())
    }


    /**
     * A null trace id from the core service becomes "", so the trace_id key is always present.
     */
    private fun getTraceId(): String {
        val coreService = ServiceManager.getService(ICoreDataService::class.java)
        return coreService.traceId ?: ""
    }

    /**
     * Every sendLog payload in this object passes through here to the core data service.
     */
    private fun sendLog(event: String, eventParams: JSONObject) {
        val coreService = ServiceManager.getService(ICoreDataService::class.java)
        coreService.sendLog(event, eventParams)
    }

    /**
     * Builds the fields shared by all sendLog payloads. For example, gameUserId "u1" sets the core
     * service's userId and HeaderInfoManager to "u1" and writes "u1" under game_user_id, user_id
     * and user_unique_id. A null or empty id leaves that shared state unchanged and writes ""
     * under all three keys.
     */
    private fun buildBaseParams(data: CpsCommonData): JSONObject {
        val uniqueId = data.gameUserId
        if (uniqueId.isNullOrEmpty().not()) {
            val coreService = ServiceManager.getService(ICoreDataService::class.java)
            coreService.userId = data.gameUserId
            HeaderInfoManager.updateUniqueId(data.gameUserId)
        }
        val json = JSONObject().apply {
            // A JSON failure here is logged, and the partly filled object is still returned, so
            // callers continue with whatever keys were written.
            try {
                put(KEY_ACCOUNT_TYPE, data.accountType)
                put(KEY_LOGIN_TYPE, UNKNOWN_LOGIN_TYPE)
                put(KEY_GAME_USER_ID, data.gameUserId ?: "")
                put(KEY_USER_ID, data.gameUserId ?: "")
                put(KEY_USER_UNIQUE_ID, data.gameUserId ?: "")
            } catch (e: JSONException) {
                ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
            }
        }

        // The checks are exclusive and ordered. Data that is both a login-result and a pay type
        // gets only the login-result fields.
        if (data is CpsLoginResultCommonData) {
            putLoginResultFields(data, json)
        } else if (data is CpsPayCommonData) {
            putPayFields(data, json)
        }

        return json
    }

    private fun putLoginResultFields(data: CpsLoginResultCommonData, json: JSONObject) {
        try {
            // result is "success" or "fail" text, and failStatus is written as given.
            json.put(KEY_RESULT, if (data.isSuccess) RESULT_SUCCESS else RESULT_FAIL)
            json.put(KEY_FAIL_STATUS, data.failStatus)
            json.put(KEY_FAIL_MSG, data.failMsg ?: "")
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }
    }

    private fun putPayFields(data: CpsPayCommonData, json: JSONObject) {
        try {
            json.put(KEY_PAYMENT_VERSION, PAYMENT_VERSION_V2)
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        // For create-product requests, only payment_version is added; the product and result
        // fields below are skipped.
        if (data is CpsCreateProductRequestData) {
            return
        }

        try {
            json.put(KEY_PRODUCT_ID, data.productId ?: "")
            json.put(KEY_PRODUCT_NAME, data.productName ?: "")
        } catch (e: JSONException) {
            ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
        }

        // Pay results reuse the same result, fail_status and fail_msg keys as login results, so
        // both kinds of payload share these field names.
        if (data is CpsPayResultCommonData) {
            try {
                json.put(KEY_RESULT, if (data.isSuccess) RESULT_SUCCESS else RESULT_FAIL)
                json.put(KEY_FAIL_STATUS, data.failStatus)
                json.put(KEY_FAIL_MSG, data.failMsg ?: "")
            } catch (e: JSONException) {
                ALogger.w(TAG, MSG_JSON_HANDLE_FAILED, e)
            }
        }
    }
}
