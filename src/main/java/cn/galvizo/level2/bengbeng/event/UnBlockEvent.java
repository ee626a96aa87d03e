/*
 * Empty marker event with no fields, so only its type carries meaning.
 */
package cn.galvizo.level2.bengbeng.event;

public class UnBlockEvent {
    public UnBlockEvent() {
    }
}
