package cn.galvizo.level2.service;

/**
 * Reply hooks of one text request (a YMHttpParam sent through ServiceState.request): onText gets
 * the reply text, onCachedText an earlier reply of the same URL; onError the error as text,
 * onStatus the HTTP status, onCode the reply's code. setUrl/setBody record the request.
 */
public abstract class TextCallback {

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

    public abstract void onText(String text);

    public void onCachedText(String text) {
    }

    public void onError(String errId) {
    }

    public void onStatus(int status) {
    }

    public void onCode(int code) {
    }
}
