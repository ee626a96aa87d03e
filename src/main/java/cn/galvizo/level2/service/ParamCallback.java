package cn.galvizo.level2.service;

/**
 * Reply hooks of one data request (a YMDataParam sent through ServiceState.request). onSuccess
 * tells that the answer is now kept in DataManager (read it with DataManager.fetch); onError gets
 * the error as text, onStatus the HTTP status and onCode the reply's package type. setUrl/setBody
 * record the request a callback serves.
 */
public abstract class ParamCallback {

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

    public abstract void onSuccess();

    public void onError(String errId) {
    }

    public void onStatus(int status) {
    }

    public void onCode(int code) {
    }
}
