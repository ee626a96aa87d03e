/*
 * Event object carrying only the mineType of a download that is still in progress.
 */
package cn.galvizo.event;

public class DownloadingEvent {
    public String mineType;

    public DownloadingEvent(String mineType) {
        this.mineType = mineType;
    }
}
