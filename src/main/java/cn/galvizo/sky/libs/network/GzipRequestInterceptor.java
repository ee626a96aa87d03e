/*
 * OkHttp interceptor that gzip-compresses outgoing request bodies. Requests with no body, or that
 * already declare a Content-Encoding, pass through unchanged. Others are rebuilt with the same
 * method, a gzip Content-Encoding header and a body that compresses the original as it is written.
 */
package cn.galvizo.sky.libs.network;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 数据压缩
 *
 */

public final class GzipRequestInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Skipping requests that already carry Content-Encoding keeps a body from being compressed
        // twice.
        if (originalRequest.body() == null
                || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override public MediaType contentType() {
                return body.contentType();
            }

            // 压缩后长度未知
            @Override public long contentLength() {
                // Returning -1 makes OkHttp send the body with chunked transfer encoding.
                return -1;
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                sink = Okio.buffer(new GzipSink(sink));
                body.writeTo(sink);
                // Closing the gzip sink writes the gzip trailer, without which the server would
                // receive an incomplete stream.
                sink.close();
            }
        };
    }
}
