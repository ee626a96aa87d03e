package cn.galvizo;

import android.os.Bundle;

/**
 * Callback of one HttpClient2 request, called on the main thread: onStart before sending, then
 * onSuccess (HTTP 2xx) or onError, then onFinish. The bundle holds the request's RequestParams
 * under "param" with the reply bytes in bodyBytes, the URL under "url" and the HTTP status under
 * "code" (0 when no reply came).
 */
public abstract class BaseRequestCallback {

    public static final String KEY_PARAM = "param";
    public static final String KEY_URL = "url";
    public static final String KEY_CODE = "code";

    public void onStart(Bundle bundle) {
    }

    public void onSuccess(Bundle bundle) {
    }

    public void onError(Bundle bundle) {
    }

    public void onFinish(Bundle bundle) {
    }

    /** The reply text of a finished request, or "" when there is none. */
    public static String getBody(Bundle bundle) {
        byte[] body = getBodyBytes(bundle);
        if (body == null) {
            return "";
        }
        try {
            return new String(body, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return new String(body);
        }
    }

    public static byte[] getBodyBytes(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        RequestParams params = bundle.getParcelable(KEY_PARAM);
        return params == null ? null : params.bodyBytes;
    }
}
