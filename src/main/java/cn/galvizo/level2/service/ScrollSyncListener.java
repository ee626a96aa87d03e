package cn.galvizo.level2.service;

import com.galvizo.data.json.CJsonData;

/**
 * Reply hooks of one JSON request (a YMJsonParam sent through ServiceState.request): onJson gets
 * the reply text as CJsonData, onCachedJson an earlier reply of the same URL; onError the error as
 * text, onStatus the HTTP status, onCode the reply's code. setUrl/setBody record the request.
 */
public abstract class ScrollSyncListener {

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

    public abstract void onJson(CJsonData json);

    public void onCachedJson(CJsonData json) {
    }

    public void onError(String errId) {
    }

    public void onStatus(int status) {
    }

    public void onCode(int code) {
    }
}
