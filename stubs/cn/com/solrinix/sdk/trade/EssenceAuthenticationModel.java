// Stand-in for the renamed broker trading SDK (cn.com.solrinix.sdk.trade.EssenceAuthenticationModel, vendor SDK no registry serves): the signed user identity.
package cn.com.solrinix.sdk.trade;

public class EssenceAuthenticationModel {
    private final String openId;
    private final String signature;
    private final String timestamp;

    public EssenceAuthenticationModel(String openId, String signature, String timestamp) {
        this.openId = openId;
        this.signature = signature;
        this.timestamp = timestamp;
    }

    public String getOpenId() {
        return openId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
