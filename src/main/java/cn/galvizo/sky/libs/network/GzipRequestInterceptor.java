package cn.galvizo.sky.libs.network;

import g.a0;
import g.b0;
import g.c0;
import g.u;
import g.v;

import java.io.IOException;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 数据压缩
 *
 */

public final class GzipRequestInterceptor implements u {
    /**
     * Gzips request bodies and sets Content-Encoding: gzip on the outgoing request.
     */
    @Override public c0 a(u.a_2 chain) throws IOException {
        a0 originalRequest = chain.G();
        // A request that already carries a Content-Encoding header is passed on unchanged, so a
        // body is never compressed twice.
        if (originalRequest.a() == null
                || originalRequest.c("Content-Encoding") != null) {
            return chain.c(originalRequest);
        }

        a0 compressedRequest = originalRequest.h()
                .d("Content-Encoding", "gzip")
                .f(originalRequest.g(), gzipBody(originalRequest.a()))
                .b();
        return chain.c(compressedRequest);
    }

    private b0 gzipBody(final b0 body) {
        return new b0() {
            @Override public v b() {
                return body.b();
            }

            // 压缩后长度未知
            @Override public long a() {
                return -1;
            }

            @Override public void f(BufferedSink sink) throws IOException {
                sink = Okio.buffer(new GzipSink(sink));
                body.f(sink);
                // Closing the gzip sink flushes the remaining data and writes the gzip trailer.
                // Without it the body would be truncated.
                sink.close();
            }
        };
    }
}
