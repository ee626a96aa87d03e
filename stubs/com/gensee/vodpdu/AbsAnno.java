// Stand-in for the Gensee live/VOD SDK (com.gensee.vodpdu.AbsAnno, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.vodpdu;

public class AbsAnno  {
    private long id;
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    private long timestamp;
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
