/*
 * Retrofit-style declarations of the three CPS endpoints, each fixing os=android in its path and
 * returning LiveData of an ApiResponse.
 */
package com.bytedance.ttgame.tob.optional.cps.impl.api;

import android.arch.lifecycle.LiveData;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.tob.common.host.base.api.pojo.BaseResponse;
import com.bytedance.ttgame.tob.common.host.framework.network.ApiResponse;

import jaldalix.optional.cps.CpsUserInfoResponse;

import java.util.Map;

public interface ICpsRequestApi {
    /**
     * Every map entry is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("gsdk/usdk/payment/cps_order_sync?os=android")
    LiveData<ApiResponse<BaseResponse>> cpsOrderUpload(@FieldMap Map<String, String> map);

    /**
     * douyin_code travels in the URL query while the map fills the form body.
     */
    @FormUrlEncoded
    @POST("gsdk/usdk/account/cps_user_upload?os=android")
    LiveData<ApiResponse<BaseResponse>> cpsUserUpload(@Query("douyin_code") String douyinCode, @FieldMap Map<String, String> map);

    /**
     * The body is parsed as CpsUserInfoResponse.
     */
    @GET("gsdk/usdk/account/cps_user_info?os=android")
    LiveData<ApiResponse<CpsUserInfoResponse>> cpsUserInfo(@Query("game_user_id") String gameUserId);
}
