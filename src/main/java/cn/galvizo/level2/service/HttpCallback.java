package cn.galvizo.level2.service;

import android.os.Bundle;

/**
 * Reply hooks of one request made through HttpManager (or served by YMDataService), called on the
 * main thread. A plain reply arrives in onSuccess with its text under "text", its bytes under
 * "bytes" and the request under "param"; image replies come through onImage/onCachedImage, which
 * by default pass the bytes on to onSuccess under "image" ("iscache" marks a cached one). onFinish
 * always ends a request with the HTTP status (0 when no reply came). setUrl/setBody record the
 * request a callback serves.
 */
public abstract class HttpCallback {

    private String url;
    private String body;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void onSuccess(Bundle bundle) {
    }

    public void onError(String errId) {
    }

    public void onFinish(int code) {
    }

    public void onImage(byte[] image) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("image", image);
        onSuccess(bundle);
    }

    public void onCachedImage(byte[] image) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("image", image);
        bundle.putBoolean("iscache", true);
        onSuccess(bundle);
    }

    public void onStatus(int status) {
    }

    public void onCode(int code) {
    }
}
