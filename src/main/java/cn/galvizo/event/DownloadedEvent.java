/*
 * Event object holding a finished download's id, file path and mineType; the constructor takes the
 * path before mineType.
 */
package cn.galvizo.event;

/**
 * 下载完成事件
 *
 */
public class DownloadedEvent {
    private long downloadId;
    public String mineType;
    public String filePath;

    public DownloadedEvent(long downloadId, String filePath, String mineType) {
        this.downloadId = downloadId;
        this.mineType = mineType;
        this.filePath = filePath;
    }
}
