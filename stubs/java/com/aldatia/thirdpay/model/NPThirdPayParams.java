// Stand-in for the publisher SDK's third-party payment parameters.
package com.aldatia.thirdpay.model;

import java.io.Serializable;

public class NPThirdPayParams implements Serializable {
    private String appId, apiKey, itemPrice, serverId, uid, orderId, roleId;
    private boolean debugMode;

    public void setAppId(String appId) { this.appId = appId; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public void setItemPrice(String itemPrice) { this.itemPrice = itemPrice; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setUid(String uid) { this.uid = uid; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }

    public String getOrderId() { return orderId; }

    @Override
    public String toString() {
        return String.format("NPThirdPayParams{appId=%s, apiKey=%s, itemPrice=%s, serverId=%s, uid=%s, orderId=%s, roleId=%s, debugMode=%s}",
                appId, apiKey, itemPrice, serverId, uid, orderId, roleId, debugMode);
    }
}
