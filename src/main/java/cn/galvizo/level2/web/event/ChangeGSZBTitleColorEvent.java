/*
 * Event carrying one int color value, set through its constructor.
 */
package cn.galvizo.level2.web.event;

public class ChangeGSZBTitleColorEvent {
    public int color;

    public ChangeGSZBTitleColorEvent(int color) {
        this.color = color;
    }
}
