/*
 * Keeps one lazily built OkHttpClient, which HttpUtil also uses, and runs an RxRequest through it.
 * request defers execute until subscription; execute builds the call from the url, headers and
 * tag, may derive a client with its own read timeout, and changes and returns the RxRequest it was
 * given.
 */
package cn.galvizo.sky.libs.network;

import android.text.TextUtils;

import cn.galvizo.level2.net.UrlHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Sends one RxRequest over HTTP on the io scheduler. The request's result code 1 means GET,
 * anything else POSTs its body with its content type. The reply bytes replace the body of the
 * same RxRequest, which is emitted. Every URL goes through UrlHelper.replaceHost.
 */
public class RxNetwork {

    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls build a single client, with a 15 s connect
     * timeout and 30 s read and write timeouts.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static Observable<RxRequest> request(final String url, final Headers headers, final RxRequest request, final String tag) {
        return Observable.fromCallable(new Callable<RxRequest>() {
            @Override
            public RxRequest call() throws Exception {
                return execute(url, headers, request, tag);
            }
        }).subscribeOn(Schedulers.io());
    }

    static RxRequest execute(String url, Headers headers, RxRequest request, String tag) throws Exception {
        Request.Builder builder = new Request.Builder().url(UrlHelper.replaceHost(url));
        if (headers != null) {
            // builder.headers replaces every header already on the builder with this whole set.
            builder.headers(headers);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        if (request.getResultCode() == 1) {
            builder.get();
        } else {
            byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
            // An empty content type falls back to application/octet-stream; a type that
            // MediaType.parse cannot read becomes null, and the body is sent without one.
            String type = TextUtils.isEmpty(request.getContentType()) ? "application/octet-stream" : request.getContentType();
            builder.post(RequestBody.create(MediaType.parse(type), body));
        }
        OkHttpClient http = getClient();
        if (request.getTimeout() > 0) {
            // A positive timeout, in milliseconds, gives a derived client with only the read
            // timeout changed; newBuilder shares the pool and dispatcher and leaves the shared
            // client untouched.
            http = http.newBuilder().readTimeout(request.getTimeout(), TimeUnit.MILLISECONDS).build();
        }
        Response response = http.newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                // A non-2xx reply throws RxException with the status code, message and protocol
                // id, and the body is not read.
                throw new RxException(response.code(), response.message(), request.getProtocolId());
            }
            ResponseBody responseBody = response.body();
            request.setBody(responseBody == null ? new byte[0] : responseBody.bytes());
        } finally {
            response.close();
        }
        return request;
    }
}
