// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.AccVodResEntity, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class AccVodResEntity implements java.io.Serializable {
    private String vodId;
    public String getVodId() { return vodId; }
    public void setVodId(String vodId) { this.vodId = vodId; }
}
