/*
 * Event carrying one result string, set through its constructor.
 */
package cn.galvizo.level2.web.event;

public class EnsureWebResultEvent {
    public String result;

    public EnsureWebResultEvent(String result) {
        this.result = result;
    }
}
