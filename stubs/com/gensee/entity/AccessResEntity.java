// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.AccessResEntity, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class AccessResEntity implements java.io.Serializable {
    private String code;
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    private String loginTag;
    public String getLoginTag() { return loginTag; }
    public void setLoginTag(String loginTag) { this.loginTag = loginTag; }
    private String reason;
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    private String result;
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    private long startTime;
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    private String subject;
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    private String watchword;
    public String getWatchword() { return watchword; }
    public void setWatchword(String watchword) { this.watchword = watchword; }
    private String webcastId;
    public String getWebcastId() { return webcastId; }
    public void setWebcastId(String webcastId) { this.webcastId = webcastId; }
}
