// Stand-in for the APM SDK's local measuring proxy (com.mato.sdk.proxy.Proxy, vendor SDK no registry serves).
// No proxy runs here: start() leaves ProxyService not running, so TcpRecord drops its records,
// and getAddress() names the loopback with port 0, where nothing listens.
package com.mato.sdk.proxy;

import android.content.Context;

import java.net.InetSocketAddress;

public class Proxy {
    public static void start(Context context) {
        ProxyService.setRunning(false);
    }

    public static void supportWebview(Context context) {
    }

    public static void stop() {
        ProxyService.setRunning(false);
    }

    public static InetSocketAddress getAddress() {
        return new InetSocketAddress("127.0.0.1", 0);
    }
}
