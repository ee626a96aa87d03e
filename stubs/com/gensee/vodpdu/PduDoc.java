// Stand-in for the Gensee live/VOD SDK (com.gensee.vodpdu.PduDoc, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.vodpdu;

import java.util.List;

public class PduDoc  {
    private long docId;
    public long getDocId() { return docId; }
    public void setDocId(long docId) { this.docId = docId; }
    private String docName;
    public String getDocName() { return docName; }
    public void setDocName(String docName) { this.docName = docName; }
    private List<PduPage> pages;
    public List<PduPage> getPages() { return pages; }
    public void setPages(List<PduPage> pages) { this.pages = pages; }
    private long timestamp;
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    private short type;
    public short getType() { return type; }
    public void setType(short type) { this.type = type; }
}
