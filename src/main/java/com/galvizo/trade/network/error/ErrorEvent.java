package com.galvizo.trade.network.error;

/**
 * An error of the trade connection for ErrorDialogs.dispatchResult: type is the kind (0 no
 * network, 1 a failure of the connection, 3 a message), code the failure and message its text.
 */
public class ErrorEvent {

    private final int type;
    private final int code;
    private final String message;

    public ErrorEvent(int type) {
        this.type = type;
        this.code = 0;
        this.message = null;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
