package cn.galvizo;

/**
 * Posted on EventBus when the alert user id is known or has changed; the push service then
 * synchronises the alert stocks.
 */
public class AlertUidEvent {
}
