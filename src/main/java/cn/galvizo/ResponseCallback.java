package cn.galvizo;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * JSON callback: the reply is parsed with Gson into the type argument of the subclass
 * (new ResponseCallback&lt;Foo&gt;(ctx) {...}); without one the body text is passed. The result
 * goes to onSuccess, onResult and onResponse with isCache false. A reply that does not parse goes
 * to onError.
 */
public abstract class ResponseCallback<T> extends BaseRequestCallback {

    private static final Gson GSON = new Gson();

    protected Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Bundle bundle) {
        String body = getBody(bundle);
        T result;
        try {
            Type type = resultType();
            result = type == null || type == String.class ? (T) body : (T) GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            onError(bundle);
            return;
        }
        onSuccess(bundle, result, false);
        onResult(bundle, result, false);
        onResponse(bundle, result, false);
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
