package cn.galvizo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Text callback of the older screens. A reply goes to onSuccess(String) and onResponse(String),
 * then to onSuccess(Object, boolean) and onResult(Object, boolean) with the reply parsed by Gson
 * into the result class (the text when none is set), then onSuccess(); a failure goes to
 * onFailure() and onError(). With setCache(true, key) each good reply is kept under the key, and
 * the kept one is handed over with fromCache true when the next request starts.
 */
public abstract class RequestCallback extends BaseRequestCallback {

    private static final Gson GSON = new Gson();
    private static final LruCache<String, String> replyCache = new LruCache<>(64);

    protected Context context;
    private Class<?> resultClass;
    private boolean useCache;
    private String cacheKey;

    public RequestCallback() {
    }

    public RequestCallback(Context context) {
        this.context = context;
    }

    public void setResultClass(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    public void setResultType(Class<?> resultClass) {
        setResultClass(resultClass);
    }

    public void setDataClass(Class<?> resultClass) {
        setResultClass(resultClass);
    }

    public void setCache(boolean useCache, String cacheKey) {
        this.useCache = useCache;
        this.cacheKey = cacheKey;
    }

    public void setCacheKey(boolean useCache, String cacheKey) {
        setCache(useCache, cacheKey);
    }

    @Override
    public void onStart(Bundle bundle) {
        if (useCache && !TextUtils.isEmpty(cacheKey)) {
            String cached = replyCache.get(cacheKey);
            if (cached != null) {
                Object result = parse(cached);
                if (result != null) {
                    onSuccess(result, true);
                    onResult(result, true);
                }
            }
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String body = getBody(bundle);
        onSuccess(body);
        onResponse(body);
        Object result = parse(body);
        if (result != null && useCache && !TextUtils.isEmpty(cacheKey)) {
            replyCache.put(cacheKey, body);
        }
        onSuccess(result, false);
        onResult(result, false);
        onSuccess();
    }

    private Object parse(String body) {
        if (resultClass == null || resultClass == String.class) {
            return body;
        }
        try {
            return GSON.fromJson(body, resultClass);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onError(Bundle bundle) {
        onFailure();
        onError();
    }

    public void onSuccess(String result) {
    }

    public void onResponse(String result) {
    }

    public void onSuccess(Object result, boolean fromCache) {
    }

    public void onResult(Object result, boolean fromCache) {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onError() {
    }

    /** Called when the session key has been renewed; nothing to do by default. */
    public void onKeyUpdate() {
    }
}
