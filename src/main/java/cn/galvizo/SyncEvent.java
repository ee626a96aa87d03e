package cn.galvizo;

/**
 * Posted on EventBus when a login or user-data sync has finished. The outcome is one number,
 * 0 for success and 1 for failure; the screens read it under the names type, result, status
 * and code, which all hold that same value.
 */
public class SyncEvent {
    public final int type;
    public final int result;
    public final int status;
    public final int code;

    public SyncEvent(int result) {
        this.type = result;
        this.result = result;
        this.status = result;
        this.code = result;
    }
}
