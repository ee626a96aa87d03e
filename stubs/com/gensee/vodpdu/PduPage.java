// Stand-in for the Gensee live/VOD SDK (com.gensee.vodpdu.PduPage, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.vodpdu;

import java.util.List;

public class PduPage  {
    private long docId;
    public long getDocId() { return docId; }
    public void setDocId(long docId) { this.docId = docId; }
    private int imgHeight;
    public int getImgHeight() { return imgHeight; }
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }
    private int imgWidth;
    public int getImgWidth() { return imgWidth; }
    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    private String linkUrl;
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    private long pageId;
    public long getPageId() { return pageId; }
    public void setPageId(long pageId) { this.pageId = pageId; }
    private String pageName;
    public String getPageName() { return pageName; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    private boolean prepare;
    public boolean isPrepare() { return prepare; }
    public void setPrepare(boolean prepare) { this.prepare = prepare; }
    private long startTs;
    public long getStartTs() { return startTs; }
    public void setStartTs(long startTs) { this.startTs = startTs; }
    private long stopTs;
    public long getStopTs() { return stopTs; }
    public void setStopTs(long stopTs) { this.stopTs = stopTs; }
    private String titleText;
    public String getTitleText() { return titleText; }
    public void setTitleText(String titleText) { this.titleText = titleText; }
    private List<AbsAnno> vodAnnos;
    public List<AbsAnno> getVodAnnos() { return vodAnnos; }
    public void setVodAnnos(List<AbsAnno> vodAnnos) { this.vodAnnos = vodAnnos; }
    private int aniStep;
    public int getAniStep() { return aniStep; }
    public void setAniStep(int aniStep) { this.aniStep = aniStep; }
    private boolean speedUp;
    public boolean getSpeedUp() { return speedUp; }
    public void setSpeedUp(boolean speedUp) { this.speedUp = speedUp; }
    private java.util.List<AbsAnno> shownAnnos = new java.util.ArrayList<AbsAnno>();
    private byte[] content;
    public byte[] getContent() { return content; }
    /** Keeps the page picture (the stream's bytes); cacheOnly only keeps them for later. */
    public void onContent(java.io.InputStream in, boolean cacheOnly) {
        onPageContent(in, this, cacheOnly);
    }
    public static void onPageContent(java.io.InputStream in, PduPage page, boolean cacheOnly) {
        if (in == null || page == null) return;
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            page.content = out.toByteArray();
            page.setPrepare(true);
        } catch (java.io.IOException e) {
            page.setPrepare(false);
        }
    }
    /** The annotations shown on the page now; null clears them. */
    public void addAllAnno(java.util.List<AbsAnno> annos) {
        shownAnnos.clear();
        if (annos != null) shownAnnos.addAll(annos);
    }
    public int showAnnoSize() { return shownAnnos.size(); }
}
