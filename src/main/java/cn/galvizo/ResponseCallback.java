package cn.galvizo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * JSON callback: the reply is parsed with Gson into the type argument of the subclass
 * (new ResponseCallback&lt;Foo&gt;(ctx) {...}); without one the body text is passed. The result
 * goes to onSuccess, onResult and onResponse with isCache false. A reply that does not parse goes
 * to onError. With enableCache(true, key) the last good reply is kept under key and handed out
 * again (isCache true) when the next request starts, before the fresh reply arrives.
 */
public abstract class ResponseCallback<T> extends BaseRequestCallback {

    private static final Gson GSON = new Gson();

    protected Context context;

    private boolean cacheEnabled;
    private String cacheKey;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    /** Keeps the replies under key (enable true) so that the next request shows them at once. */
    public ResponseCallback<T> enableCache(boolean enable, String key) {
        this.cacheEnabled = enable && key != null;
        this.cacheKey = key;
        return this;
    }

    private SharedPreferences cache() {
        return context == null ? null : context.getSharedPreferences("response_cache", Context.MODE_PRIVATE);
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        SharedPreferences prefs = cacheEnabled ? cache() : null;
        String body = prefs == null ? null : prefs.getString(cacheKey, null);
        if (body != null) {
            deliver(bundle, body, true);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String body = getBody(bundle);
        if (deliver(bundle, body, false) && cacheEnabled && body != null) {
            SharedPreferences prefs = cache();
            if (prefs != null) {
                prefs.edit().putString(cacheKey, body).apply();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean deliver(Bundle bundle, String body, boolean isCache) {
        T result;
        try {
            Type type = resultType();
            result = type == null || type == String.class ? (T) body : (T) GSON.fromJson(body, type);
            if (result == null && type != null && type != String.class) {
                throw new IllegalStateException("empty reply");
            }
        } catch (RuntimeException e) {
            if (!isCache) {
                onError(bundle);
            }
            return false;
        }
        onSuccess(bundle, result, isCache);
        onResult(bundle, result, isCache);
        onResponse(bundle, result, isCache);
        return true;
    }

    private Type resultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                return arg;
            }
        }
        return null;
    }

    public void onSuccess(Bundle bundle, T result, boolean isCache) {
    }

    public void onResult(Bundle bundle, T result, boolean isCache) {
    }

    public void onResponse(Bundle bundle, T result, boolean isCache) {
    }
}
