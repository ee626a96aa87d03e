package cn.galvizo;

/**
 * Posted on EventBus when a login or user-data sync has finished. The outcome is one number,
 * 0 for success and 1 for failure; the screens read it under the names type, result, status
 * and code, which all hold that same value. message is the text to show for it (the server's reply
 * message, or why the request failed); it may be empty.
 */
public class SyncEvent {
    public final int type;
    public final int result;
    public final int status;
    public final int code;
    public final String message;

    public SyncEvent(int result) {
        this(result, "");
    }

    public SyncEvent(int result, String message) {
        this.type = result;
        this.result = result;
        this.status = result;
        this.code = result;
        this.message = message == null ? "" : message;
    }
}
