/*
 * Empty event class whose type alone is the signal.
 */
package cn.galvizo.level2.zxg.event;

public class EventZxgChanged {
}
