package cn.galvizo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;

/**
 * Callback that turns the reply into an object of the class given with setResultClass (or
 * setResultType) with Gson; without one the reply text is passed. The object goes to
 * onSuccess(Object, boolean) and onResult(Object, boolean), the flag telling whether it came from
 * the cache. A reply that does not parse goes to onError. setCache(true, key) hands out the last
 * good reply kept under key when the request starts; every good reply is kept under the key.
 */
public abstract class ResponseHandler extends BaseRequestCallback {

    private static final Gson GSON = new Gson();

    protected Context context;

    private Class<?> resultClass;
    private boolean showCache;
    private String cacheKey;

    public ResponseHandler() {
    }

    public ResponseHandler(Context context) {
        this.context = context;
    }

    public void setResultClass(Class<?> resultClass) {
        this.resultClass = resultClass;
    }

    /** Same as setResultClass. */
    public void setResultType(Class<?> resultClass) {
        setResultClass(resultClass);
    }

    /** Keeps good replies under key; with showCache the kept reply is handed out at the start. */
    public void setCache(boolean showCache, String key) {
        this.showCache = showCache;
        this.cacheKey = key;
    }

    private SharedPreferences cache() {
        return context == null || cacheKey == null ? null
                : context.getSharedPreferences("response_cache", Context.MODE_PRIVATE);
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        SharedPreferences prefs = showCache ? cache() : null;
        String body = prefs == null ? null : prefs.getString(cacheKey, null);
        if (body != null) {
            deliver(bundle, body, true);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String body = getBody(bundle);
        if (deliver(bundle, body, false)) {
            SharedPreferences prefs = cache();
            if (prefs != null) {
                prefs.edit().putString(cacheKey, body).apply();
            }
        }
    }

    private boolean deliver(Bundle bundle, String body, boolean fromCache) {
        Object result;
        try {
            result = resultClass == null || resultClass == String.class ? body : GSON.fromJson(body, resultClass);
        } catch (RuntimeException e) {
            if (!fromCache) {
                onError(bundle);
            }
            return false;
        }
        if (result == null) {
            if (!fromCache) {
                onError(bundle);
            }
            return false;
        }
        onSuccess(result, fromCache);
        onResult(result, fromCache);
        return true;
    }

    public void onSuccess(Object result, boolean fromCache) {
    }

    public void onResult(Object result, boolean fromCache) {
    }
}
