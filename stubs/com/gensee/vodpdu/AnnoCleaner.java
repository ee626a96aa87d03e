// Stand-in for the Gensee live/VOD SDK (com.gensee.vodpdu.AnnoCleaner, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.vodpdu;

public class AnnoCleaner extends AbsAnno {
    private long removedId;
    public long getRemovedId() { return removedId; }
    public void setRemovedId(long removedId) { this.removedId = removedId; }
}
