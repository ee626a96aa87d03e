/*
 * Empty event type with no fields or behaviour; only its class distinguishes it.
 */
package cn.galvizo.level2.main.news.event;

public class MenuChangeEvent {
}
