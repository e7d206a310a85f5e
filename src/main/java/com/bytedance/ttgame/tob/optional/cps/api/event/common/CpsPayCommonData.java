package com.bytedance.ttgame.tob.optional.cps.api.event.common;

/**
 * Pay-type events: each is reported with payment_version.
 */
public class CpsPayCommonData extends CpsCommonData {
    public String productType;
    public String productName;
    public String productId;
    public int productNumber;
    public int totalAmount;
    public boolean isPayAgain;
}
