package cn.galvizo;

import cn.galvizo.level2.net.UrlHelper;

/**
 * The quote server the old screens send their quote packages to: the data server in use
 * (AppContext), with any host override of the test settings (UrlHelper.hostOverrides) applied.
 */
public final class ServerConfig {

    private ServerConfig() {
    }

    public static String getQuoteServerUrl() {
        return UrlHelper.replaceHost(AppContext.getDsAddress());
    }

    public static String getQuoteUrl() {
        return getQuoteServerUrl();
    }
}
