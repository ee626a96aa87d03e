/*
 * Sends one HTTP request with a byte body and hands back the reply bytes through an RxJava
 * Observable. request wraps execute in a deferred callable, so nothing is sent until subscription;
 * execute builds the OkHttp call on RxNetwork's shared client, and body with boundaryOf turns the
 * content into a raw or a hand-built multipart body.
 */
package cn.galvizo.sky.libs.network;

import android.text.TextUtils;

import cn.galvizo.level2.net.UrlHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Plain byte requests over RxNetwork's client. With a multipart content type (one that names a
 * boundary) the content is sent as a single file part called filename; otherwise it is the raw
 * body. The reply body bytes are emitted; a non-2xx reply is an error. sync runs the call on the
 * subscribing thread instead of the io scheduler.
 */
public class HttpUtil {

    public static Observable<byte[]> request(final String url, final byte[] content, final String method,
                                             final String filename, final String contentType, boolean sync) {
        Observable<byte[]> observable = Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                return execute(url, content, method, filename, contentType);
            }
        });
        // Without subscribeOn, fromCallable runs execute on whichever thread subscribes, so sync
        // true blocks that thread until the reply arrives.
        return sync ? observable : observable.subscribeOn(Schedulers.io());
    }

    static byte[] execute(String url, byte[] content, String method, String filename, String contentType)
            throws IOException {
        Request.Builder builder = new Request.Builder().url(UrlHelper.replaceHost(url));
        // A null or empty method means GET, and the verb is upper-cased, so "post" becomes "POST".
        String verb = TextUtils.isEmpty(method) ? "GET" : method.toUpperCase();
        // OkHttp's method rejects a body for GET and HEAD, so they get none; every other verb,
        // DELETE included, gets one, even if empty.
        if ("GET".equals(verb) || "HEAD".equals(verb)) {
            builder.method(verb, null);
        } else {
            builder.method(verb, body(content, filename, contentType));
        }
        Response response = RxNetwork.getClient().newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            ResponseBody body = response.body();
            return body == null ? new byte[0] : body.bytes();
        } finally {
            // The response is closed on both the error and the success path.
            response.close();
        }
    }

    private static RequestBody body(byte[] content, String filename, String contentType) throws IOException {
        byte[] data = content == null ? new byte[0] : content;
        MediaType type = TextUtils.isEmpty(contentType) ? null : MediaType.parse(contentType);
        // A boundary is looked for only when the type parses; no type, an unparsable one or one
        // without a boundary sends the data as the raw body.
        String boundary = type == null ? null : boundaryOf(contentType);
        if (boundary == null) {
            return RequestBody.create(type, data);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The form-data field name is always "file"; filename only fills the filename attribute,
        // which defaults to "file".
        String name = TextUtils.isEmpty(filename) ? "file" : filename;
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        out.write(data);
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        return RequestBody.create(type, out.toByteArray());
    }

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.startsWith("boundary=")) {
                // Quotes are stripped, so boundary="abc" gives abc; the match is case-sensitive
                // and allows no spaces around the "=".
                return p.substring("boundary=".length()).replace("\"", "");
            }
        }
        return null;
    }
}
