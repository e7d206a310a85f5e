/*
 * Pay result fields plus the game's order id, pay channel and merchant id, as onEventPayResult
 * takes them.
 */
package com.bytedance.ttgame.tob.optional.cps.api.event.data;

import com.bytedance.ttgame.tob.optional.cps.api.event.common.CpsPayResultCommonData;

public class CpsPayResultData extends CpsPayResultCommonData {
    public String cpOrderId;
    public String payChannel;
    public String merchantId;
}
