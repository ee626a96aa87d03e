package cn.galvizo;

/**
 * Where the quote packages go: the data servers ("ds", two of them, the first one in use) and the
 * load balancers ("lb") that hand out data servers. Every request that sends a quote package asks
 * here for the address of the data server in use. The test settings screen (ConfigAty) shows these
 * addresses and writes its ds field over both data servers.
 */
public final class AppContext {
    public static String[] dsAddresses = {"http://ds1.quotes.example/quote", "http://ds2.quotes.example/quote"};
    public static String[] lbAddresses = {"http://lb1.quotes.example/lb", "http://lb2.quotes.example/lb"};
    /** Index in dsAddresses of the data server in use. */
    private static final int currentDs = 0;

    private AppContext() {
    }

    /** The address of the data server in use. */
    public static String getDsAddress() {
        return dsAddresses[currentDs];
    }

    /** Which data server is in use: 1 or 2. */
    public static String getCurrentDs() {
        return String.valueOf(currentDs + 1);
    }

    // The quote requests of the different screens name the data server address in these ways.

    public static String get() {
        return getDsAddress();
    }

    public static String getContext() {
        return getDsAddress();
    }

    public static String current() {
        return getDsAddress();
    }

    public static String getInstance() {
        return getDsAddress();
    }

    public static String getServerUrl() {
        return getDsAddress();
    }

    public static String getQuoteServer() {
        return getDsAddress();
    }

    public static String getQuoteUrl() {
        return getDsAddress();
    }

    public static String getQuoteAddress() {
        return getDsAddress();
    }

    public static String getRequestUrl() {
        return getDsAddress();
    }

    public static String getCommonParams() {
        return getDsAddress();
    }
}
