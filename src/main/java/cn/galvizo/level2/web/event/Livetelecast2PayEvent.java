/*
 * Immutable event carrying a pay flag and a title name, both final fields.
 */
package cn.galvizo.level2.web.event;

public class Livetelecast2PayEvent {
    public final boolean bePay;

    public final String titleName;

    public Livetelecast2PayEvent(boolean bePay, String titleName) {
        this.bePay = bePay;
        this.titleName = titleName;
    }
}
