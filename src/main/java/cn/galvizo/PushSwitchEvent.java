package cn.galvizo;

/**
 * Posted on EventBus when the user turns alert push on or off; YMApplication starts or stops the
 * push service.
 */
public class PushSwitchEvent {
    public final boolean enabled;

    public PushSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
