// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.LoginResEntity, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class LoginResEntity implements java.io.Serializable {
    private String ablPort;
    public String getAblPort() { return ablPort; }
    public void setAblPort(String ablPort) { this.ablPort = ablPort; }
    private String albServer;
    public String getAlbServer() { return albServer; }
    public void setAlbServer(String albServer) { this.albServer = albServer; }
    private String confpassword;
    public String getConfpassword() { return confpassword; }
    public void setConfpassword(String confpassword) { this.confpassword = confpassword; }
    private PingEntity fastPingEntity;
    public PingEntity getFastPingEntity() { return fastPingEntity; }
    public void setFastPingEntity(PingEntity fastPingEntity) { this.fastPingEntity = fastPingEntity; }
    private String gcDomain;
    public String getGcDomain() { return gcDomain; }
    public void setGcDomain(String gcDomain) { this.gcDomain = gcDomain; }
    private String gcPort;
    public String getGcPort() { return gcPort; }
    public void setGcPort(String gcPort) { this.gcPort = gcPort; }
    private String ipLibEnabled;
    public String getIpLibEnabled() { return ipLibEnabled; }
    public void setIpLibEnabled(String ipLibEnabled) { this.ipLibEnabled = ipLibEnabled; }
    private String ipowner;
    public String getIpowner() { return ipowner; }
    public void setIpowner(String ipowner) { this.ipowner = ipowner; }
    private String isNeedVisitALB;
    public String getIsNeedVisitALB() { return isNeedVisitALB; }
    public void setIsNeedVisitALB(String isNeedVisitALB) { this.isNeedVisitALB = isNeedVisitALB; }
    private String joinType;
    public String getJoinType() { return joinType; }
    public void setJoinType(String joinType) { this.joinType = joinType; }
    private String mainIdcCode;
    public String getMainIdcCode() { return mainIdcCode; }
    public void setMainIdcCode(String mainIdcCode) { this.mainIdcCode = mainIdcCode; }
    private String nickName;
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    private java.util.List<PingEntity> pingArray = new java.util.ArrayList<PingEntity>();
    public java.util.List<PingEntity> getPingArray() { return pingArray; }
    /** Each entry is "code|ping url" (or only the url), as the login answer lists the ping servers. */
    public void setPingArray(String[] pingArray) {
        this.pingArray = new java.util.ArrayList<PingEntity>();
        if (pingArray == null) return;
        for (String s : pingArray) {
            if (s == null) continue;
            int i = s.indexOf('|');
            this.pingArray.add(i < 0 ? new PingEntity("", s) : new PingEntity(s.substring(0, i), s.substring(i + 1)));
        }
    }
    private String responsetype;
    public String getResponsetype() { return responsetype; }
    public void setResponsetype(String responsetype) { this.responsetype = responsetype; }
    private String result;
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    private String servicetype;
    public String getServicetype() { return servicetype; }
    public void setServicetype(String servicetype) { this.servicetype = servicetype; }
    private long siteId;
    public long getSiteId() { return siteId; }
    public void setSiteId(long siteId) { this.siteId = siteId; }
    private long userId;
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    private String webUrl;
    public String getWebUrl() { return webUrl; }
    public void setWebUrl(String webUrl) { this.webUrl = webUrl; }
    private String webcastId;
    public String getWebcastId() { return webcastId; }
    public void setWebcastId(String webcastId) { this.webcastId = webcastId; }
    private String webcastSubject;
    public String getWebcastSubject() { return webcastSubject; }
    public void setWebcastSubject(String webcastSubject) { this.webcastSubject = webcastSubject; }
}
