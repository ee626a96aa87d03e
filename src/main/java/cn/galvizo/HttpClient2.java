/*
 * Sends HTTP requests through the shared OkHttp client and reports back to a BaseRequestCallback
 * on the main thread. Every public entry point ends in get or send. get always puts the values in
 * the query; send asks buildBody for a body and falls back to a GET with query values when there
 * is none. enqueue adds headers and tag, builds a Bundle carrying the URL, params and status code,
 * and calls onStart. When the call completes it hands the bundle to finish, which calls onSuccess
 * or onError and then onFinish.
 */
package cn.galvizo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.sky.libs.network.RxNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * HTTP client of the older screens. A request takes a URL, a RequestParams (query or form
 * values, headers, raw content) and a BaseRequestCallback; it runs on OkHttp's threads and the
 * callback is called on the main thread (see BaseRequestCallback). Every URL goes through
 * UrlHelper.replaceHost, so the test-config host overrides apply.
 * get sends a GET with the values as query; post sends the params' body (form, multipart or raw
 * content); request and its other names send a body when the params have one and a GET otherwise.
 */
public class HttpClient2 {

    /**
     * All these static fields refer to the one instance; the aliases only let callers use
     * different names.
     */
    public static final HttpClient2 instance = new HttpClient2();
    public static final HttpClient2 requester = instance;
    public static final HttpClient2 INSTANCE = instance;
    public static final HttpClient2 defaultClient = instance;
    public static final HttpClient2 HttpRequester = instance;

    /** The test-interface switch of the config screen (ConfigAty). */
    public static boolean useTestInterface;
    public static boolean config;

    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the application context is kept, so a passed Activity is not held; null clears it.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public void request(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void request(String url, BaseRequestCallback callback) {
        send(url, new RequestParams(), callback, false);
    }

    public void send(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void send(String url, BaseRequestCallback callback) {
        send(url, new RequestParams(), callback, false);
    }

    public void query(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void submit(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void execute(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void load(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void getStringDefault(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, false);
    }

    public void requestUrl(String url, BaseRequestCallback callback) {
        send(url, new RequestParams(), callback, false);
    }

    /**
     * These three force a body: with no entity or raw content, the values go out as a form POST
     * rather than a GET query.
     */
    public void sendPackage(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, true);
    }

    public void requestGoods(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, true);
    }

    public void post(String url, RequestParams params, BaseRequestCallback callback) {
        send(url, params, callback, true);
    }

    public void get(String url, RequestParams params, BaseRequestCallback callback) {
        Request.Builder builder = new Request.Builder().url(withQuery(url, params)).get();
        enqueue(url, params, builder, callback);
    }

    public void get(String url, BaseRequestCallback callback) {
        get(url, new RequestParams(), callback);
    }

    private void send(String url, RequestParams params, BaseRequestCallback callback, boolean forcePost) {
        if (params == null) {
            params = new RequestParams();
        }
        RequestBody body = buildBody(params, forcePost);
        Request.Builder builder;
        // No body means a GET with the values appended to the URL; with a body, the URL only
        // passes through replaceHost and gets no query.
        if (body == null) {
            builder = new Request.Builder().url(withQuery(url, params)).get();
        } else {
            builder = new Request.Builder().url(UrlHelper.replaceHost(url)).post(body);
        }
        enqueue(url, params, builder, callback);
    }

    /** The params' entity, else their raw content, else (when a body is required) a form. */
    private static RequestBody buildBody(RequestParams params, boolean forcePost) {
        try {
            // An entity wins over raw content. It is written out to bytes here so OkHttp gets a
            // fixed-length body with the entity's own content type, or octet-stream when it has
            // none.
            HttpEntity entity = params.buildEntity();
            if (entity != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                entity.writeTo(out);
                Header type = entity.getContentType();
                String contentType = type == null ? "application/octet-stream" : type.getValue();
                return RequestBody.create(MediaType.parse(contentType), out.toByteArray());
            }
        } catch (IOException e) {
            // A write failure yields null, so send goes on with a GET instead of reporting an
            // error.
            return null;
        }
        if (params.content != null) {
            return RequestBody.create(MediaType.parse("application/octet-stream"), params.content);
        }
        if (forcePost) {
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params.encodeParams());
        }
        return null;
    }

    private static String withQuery(String url, RequestParams params) {
        String target = UrlHelper.replaceHost(url);
        String query = params == null ? "" : params.encodeParams();
        if (TextUtils.isEmpty(query)) {
            return target;
        }
        // A URL ending in /a?x=1 with values encoding to y=2 becomes /a?x=1&y=2; a URL without a ?
        // gets the query joined with ?.
        return target + (target.contains("?") ? "&" : "?") + query;
    }

    private void enqueue(final String url, final RequestParams params, Request.Builder builder, final BaseRequestCallback callback) {
        if (params.hasHeaders()) {
            for (Header header : params.buildHeaders()) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
        if (params.tag != null) {
            builder.tag(params.tag);
        }
        final Bundle bundle = new Bundle();
        // The bundle keeps the URL as the caller gave it, not the rewritten one. The code starts
        // at 0 and stays 0 when the call fails before any response.
        bundle.putString(BaseRequestCallback.KEY_URL, url);
        bundle.putParcelable(BaseRequestCallback.KEY_PARAM, params);
        bundle.putInt(BaseRequestCallback.KEY_CODE, 0);
        // onStart goes through post, so it runs on the main thread before any result. It runs
        // inline when called there, and otherwise is queued on the same handler finish uses, which
        // keeps the order.
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(bundle);
                }
            }
        });
        Request request;
        try {
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // A URL that OkHttp cannot parse ends here with onError and onFinish, without any
            // network call.
            finish(callback, bundle, false);
            return;
        }
        RxNetwork.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, bundle, false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read for every status; a non-2xx code or a failed read leads to
                // onError.
                boolean ok = response.isSuccessful();
                try {
                    ResponseBody body = response.body();
                    // The bytes are stored on params, the object the bundle carries, so the
                    // callback reaches the body through it; a missing body becomes an empty array.
                    params.bodyBytes = body == null ? new byte[0] : body.bytes();
                } catch (IOException e) {
                    ok = false;
                } finally {
                    response.close();
                }
                bundle.putInt(BaseRequestCallback.KEY_CODE, response.code());
                finish(callback, bundle, ok);
            }
        });
    }

    private static void finish(final BaseRequestCallback callback, final Bundle bundle, final boolean success) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.onSuccess(bundle);
                } else {
                    callback.onError(bundle);
                }
                // onFinish follows every outcome, after onSuccess or onError.
                callback.onFinish(bundle);
            }
        });
    }

    private static void post(Runnable runnable) {
        // On the main thread the runnable runs inline without a handler hop; any other thread
        // posts it to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
