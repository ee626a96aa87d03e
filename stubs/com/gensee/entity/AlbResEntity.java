// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.AlbResEntity, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class AlbResEntity implements java.io.Serializable {
    private String connectsvr;
    public String getConnectsvr() { return connectsvr; }
    public void setConnectsvr(String connectsvr) { this.connectsvr = connectsvr; }
    private String reason;
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    private String result;
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    private String topsvr;
    public String getTopsvr() { return topsvr; }
    public void setTopsvr(String topsvr) { this.topsvr = topsvr; }
}
