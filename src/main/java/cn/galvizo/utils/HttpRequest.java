/*
 * Each instance collects a URL and lazily created params; execute then picks the HttpClient2 call
 * with or without a params object. The static initialized flag is only set by init and read by
 * isInitialized; execute does not check it.
 */
package cn.galvizo.utils;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;

/**
 * A request built step by step: new HttpRequest().url(u).param(k, v).execute(callback). The
 * request goes out through {@link HttpClient2}.
 */
public class HttpRequest {
    private static boolean initialized;

    private String url;
    private RequestParams params;

    /** Called once at start, after HttpClient2.init. */
    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setUrl(String url) {
        return url(url);
    }

    public HttpRequest param(String key, Object value) {
        if (params == null) {
            params = new RequestParams();
        }
        // A null value is sent as an empty string, and any other value as its String.valueOf text,
        // e.g. 5 becomes "5".
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        return param(key, value);
    }

    public void execute(BaseRequestCallback callback) {
        // No param call was made, so the request goes out without a params object.
        if (params == null) {
            HttpClient2.instance.request(url, callback);
        } else {
            HttpClient2.instance.request(url, params, callback);
        }
    }

    public void request(BaseRequestCallback callback) {
        execute(callback);
    }

    public void send(BaseRequestCallback callback) {
        execute(callback);
    }
}
