// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.ReceiveResult, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class ReceiveResult implements java.io.Serializable {
    private String userId;
    private String siteId;
    private String webcastId;
    private String nickName;
    public ReceiveResult(String userId, String siteId, String webcastId, String nickName) {
        this.userId = userId;
        this.siteId = siteId;
        this.webcastId = webcastId;
        this.nickName = nickName;
    }
    public String getUserId() { return userId; }
    public String getSiteId() { return siteId; }
    public String getWebcastId() { return webcastId; }
    public String getNickName() { return nickName; }
}
