// Stand-in for the old (v1) QQ open SDK bean com.tencent.tauth.bean.OpenId (not served by any registry).
package com.tencent.tauth.bean;

public class OpenId {
    private final String openId;
    private final String clientId;

    public OpenId(String openId, String clientId) {
        this.openId = openId;
        this.clientId = clientId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getClientId() {
        return clientId;
    }
}
