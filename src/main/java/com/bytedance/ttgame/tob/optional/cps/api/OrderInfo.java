/*
 * Plain mutable holder that the game fills before notifyPayResult; the pay tests expect a null
 * gameUserId or productName to stop the order with code 101, and orderType 2 to skip the
 * pay_result event while still being uploaded.
 */
package com.bytedance.ttgame.tob.optional.cps.api;

/**
 * What the game tells about a paid order. totalAmount stays null when the game gives none.
 */
public class OrderInfo {
    public String gameUserId;
    public String gameOrderId;
    public String serverId;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String productId;
    public String productName;
    public String productDesc;
    /**
     * Boxed, so an absent amount can be told from 0, which the pay test expects to sync.
     */
    public Integer totalAmount;
    public long payTime;
    public String extra;
    public int orderType;
    public String payChannel;
    public String merchantId;

    @Override
    public String toString() {
        return "OrderInfo{gameUserId=" + gameUserId + ", gameOrderId=" + gameOrderId + ", serverId=" + serverId
                + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc
                + ", totalAmount=" + totalAmount + ", payTime=" + payTime + ", extra=" + extra + ", orderType=" + orderType
                + ", payChannel=" + payChannel + ", merchantId=" + merchantId + "}";
    }
}
