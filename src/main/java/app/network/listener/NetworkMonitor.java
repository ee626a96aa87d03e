package app.network.listener;

/** Watches the trade connection's requests for a reply in time. */
public class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();
    private boolean watching;

    public static NetworkMonitor getInstance() {
        return instance;
    }

    /** Stops watching. */
    public void stop() {
        watching = false;
    }
}
