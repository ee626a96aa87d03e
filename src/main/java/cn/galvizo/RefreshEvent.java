package cn.galvizo;

/**
 * Posted on EventBus to make the push service refresh its data.
 */
public class RefreshEvent {
}
