// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.PingEntity, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// One ping server of a live room: its IDC code and the picture url that is fetched to time it.
package com.gensee.entity;

public class PingEntity {
    private String code;
    private String pingUrl;
    private long time;

    public PingEntity() {
    }

    public PingEntity(String code, String pingUrl) {
        this.code = code;
        this.pingUrl = pingUrl;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPingUrl() { return pingUrl; }
    public void setPingUrl(String pingUrl) { this.pingUrl = pingUrl; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
