package cn.galvizo;

/**
 * Posted on EventBus when the user's quote rights changed (for example after a purchase), so
 * screens that depend on them refresh.
 */
public class QuoteEvent {
}
