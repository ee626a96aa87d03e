package app.config;

/**
 * What the trade pages' actions wait for: whether an action waits for a reply (hasCallback) and
 * whether the next connection error is to be passed over (suppressNextError).
 */
public class ActionHelper {

    public static boolean hasCallback;
    public static boolean suppressNextError;

    /** Answers the waiting action with an error; it waits no longer. */
    public static void sendErrorCallback(String message) {
        hasCallback = false;
    }
}
