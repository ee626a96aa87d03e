// Stand-in for the APM SDK's proxy state (com.mato.sdk.proxy.ProxyService, vendor SDK no registry serves).
// The stand-in proxy never runs; the record file sits in the temp directory.
package com.mato.sdk.proxy;

import java.io.File;

public class ProxyService {
    private static volatile boolean running;
    private static final FileConfig FILE_CONFIG = new FileConfig(new File(System.getProperty("java.io.tmpdir", "."), "maa_tcp.log").getPath());
    private static final DeviceInfo DEVICE_INFO = new DeviceInfo("");
    private static final AppInfo APP_INFO = new AppInfo("");

    static void setRunning(boolean value) {
        running = value;
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isTcpEnabled() {
        return false;
    }

    public static FileConfig getFileConfig() {
        return FILE_CONFIG;
    }

    public static DeviceInfo getDeviceInfo() {
        return DEVICE_INFO;
    }

    public static AppInfo getAppInfo() {
        return APP_INFO;
    }

    public static class FileConfig {
        private final String path;

        FileConfig(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public static class DeviceInfo {
        private final String deviceId;

        DeviceInfo(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static class AppInfo {
        private final String appVersion;

        AppInfo(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }
    }
}
