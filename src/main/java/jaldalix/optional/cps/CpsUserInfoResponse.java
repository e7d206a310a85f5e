/*
 * Gson model of the cps_user_info reply, adding a data object with douyin_open_id.
 */
package jaldalix.optional.cps;

import com.bytedance.ttgame.tob.common.host.base.api.pojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CpsUserInfoResponse extends BaseResponse {
    /**
     * Left null when the reply has no data object.
     */
    @SerializedName("data")
    public UserData data;

    public static class UserData {
        @SerializedName("douyin_open_id")
        public String douyinOpenId;
    }
}
