// Stand-in for the mini-program SDK (com.finogeeks.lib.applet.client.FinStoreConfig): one applet store's keys and addresses.
package com.finogeeks.lib.applet.client;

public class FinStoreConfig {
    public final String sdkKey;
    public final String sdkSecret;
    public final String apiServer;
    public final String apmServer;
    public final String apiPrefix;
    public final String fingerprint;
    public final String encryptionType;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String apmServer, String apiPrefix, String fingerprint, String encryptionType) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
        this.apmServer = apmServer;
        this.apiPrefix = apiPrefix;
        this.fingerprint = fingerprint;
        this.encryptionType = encryptionType;
    }
}
