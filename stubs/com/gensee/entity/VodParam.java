// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VodParam, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class VodParam implements java.io.Serializable {
    private String albPort;
    public String getAlbPort() { return albPort; }
    public void setAlbPort(String albPort) { this.albPort = albPort; }
    private String confId;
    public String getConfId() { return confId; }
    public void setConfId(String confId) { this.confId = confId; }
    private String connectSvr;
    public String getConnectSvr() { return connectSvr; }
    public void setConnectSvr(String connectSvr) { this.connectSvr = connectSvr; }
    private java.util.List<com.gensee.vodpdu.Docment> docments;
    public java.util.List<com.gensee.vodpdu.Docment> getDocments() { return docments; }
    public void setDocments(java.util.List<com.gensee.vodpdu.Docment> docments) { this.docments = docments; }
    private String domain;
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    private String nickName;
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    private String sessionId;
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    private long siteId;
    public long getSiteId() { return siteId; }
    public void setSiteId(long siteId) { this.siteId = siteId; }
    public long startTime;
    public long lastTime;
    public long watchMaxDuration;
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    private String tid;
    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    private long userId;
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    private String vodId;
    public String getVodId() { return vodId; }
    public void setVodId(String vodId) { this.vodId = vodId; }
    private String xmlUrl;
    public String getXmlUrl() { return xmlUrl; }
    public void setXmlUrl(String xmlUrl) { this.xmlUrl = xmlUrl; }
}
