// Stand-in for the Gensee live/VOD SDK (com.gensee.net.AbsHttpAction, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Base of the live/VOD requests. The stand-in reaches no vendor server: every request answers
// onConnectError (no connection), so the app's own error handling runs.
package com.gensee.net;

public class AbsHttpAction {
    public static final int ERR_CONNECT = 3;

    protected IHttpHandler mHttpHandler;

    public AbsHttpAction(IHttpHandler httpHandler) {
        this.mHttpHandler = httpHandler;
    }

    public IHttpHandler getHttpHandler() {
        return mHttpHandler;
    }

    protected void doGetRequest(String url, IHttpHandler.Response response) {
        if (response != null) response.onConnectError(ERR_CONNECT, "");
    }

    protected void doPostRequest(String url, String body, IHttpHandler.Response response) {
        if (response != null) response.onConnectError(ERR_CONNECT, "");
    }

    public static void getStream(String url, IHttpHandler.StreamResponse response) {
        if (response != null) response.onConnectError(ERR_CONNECT, "");
    }
}
