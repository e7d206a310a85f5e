/*
 * String keys for the CPS code; every value is simply the constant's name in lowercase, so a key
 * can be found by either spelling.
 */
package jaldalix.optional.cps;

public class CpsKeys {
    public static final String EXTRA = "extra";
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_DESC = "product_desc";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String PAY_TIME = "pay_time";
    public static final String ORDER_TYPE = "order_type";
    public static final String ACTIVE_SITUATION = "active_situation";
    public static final String GAME_INSTALL_TIME = "game_install_time";
    public static final String GAME_USER_LAST_LOGIN_TIME = "game_user_last_login_time";
    public static final String GAME_USER_REGISTER_TIME = "game_user_register_time";
    public static final String PACKAGE_CHANNEL = "package_channel";
    /**
     * CPS_USER_UPLOAD and CPS_ORDER_SYNC equal the last path segments of the two upload endpoints
     * in ICpsRequestApi.
     */
    public static final String CPS_USER_UPLOAD = "cps_user_upload";
    public static final String CPS_ORDER_SYNC = "cps_order_sync";
    public static final String CPS_DY_AUTH_RESULT = "cps_dy_auth_result";
    public static final String RESULT = "result";
    public static final String FAIL_STATUS = "fail_status";
    public static final String FAIL_MSG = "fail_msg";
    /**
     * HeaderInfoManager.updateUniqueId stores the unique id in the shared header map under this
     * key.
     */
    public static final String UNIQUE_ID = "unique_id";
    public static final String ATTRIBUTION_EX = "attribution_ex";
    /**
     * Same spelling as the query parameter of the cps_user_info request.
     */
    public static final String GAME_USER_ID = "game_user_id";
    public static final String GAME_ORDER_ID = "game_order_id";
    public static final String SERVER_ID = "server_id";
    public static final String ROLE_ID = "role_id";
    public static final String ROLE_NAME = "role_name";
    public static final String ROLE_LEVEL = "role_level";
}
