/*
 * Starts a loopback HTTP server before each test and stops it after, and records each request's
 * Content-Encoding header and raw body in two lists kept in arrival order. The test posts through
 * an OkHttp client that has GzipRequestInterceptor added. It checks that a plain JSON body arrives
 * gzip-encoded and decompresses to exactly what was sent. It also checks that a request already
 * carrying its own Content-Encoding reaches the server unchanged.
 */
package cn.galvizo.sky.libs.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GzipRequestInterceptorTest {

    private HttpServer server;
    /** What the server received: Content-Encoding header and the raw body, per request. */
    private final List<String> encodings = new ArrayList<>();
    private final List<byte[]> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and post reads it back through getAddress. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The header and body are recorded before the reply is sent, so by the time execute
            // returns on the client both entries exist. The header is null when the request has
            // none.
            encodings.add(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            bodies.add(readAll(exchange.getRequestBody()));
            // The length 2 must match the two bytes of "ok" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1 at end of stream. A read into a non-empty buffer
        // blocks rather than returning 0.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Response post(OkHttpClient client, Request.Builder builder, String body) throws Exception {
        // The context "/" catches this path. The port is read from the running server on each
        // call.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/quote";
        return client.newCall(builder.url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute();
    }

    /** The request body reaches the server gzipped and whole; an already encoded body goes as it is. */
    @Test
    public void compressesRequestBodyOnce() throws Exception {
        // It is added as an application interceptor, so it sees the request before OkHttp's own
        // network stages.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build();
        StringBuilder json = new StringBuilder("{\"codes\":[");
        // 500 codes from 600000 to 600499 give a body of 3511 characters: 10 for the opening, 3000
        // digits, 499 commas and 2 for the closing. That repeated pattern compresses well.
        for (int i = 0; i < 500; i++) json.append(i == 0 ? "" : ",").append(600000 + i);
        json.append("]}");

        try (Response r = post(client, new Request.Builder(), json.toString())) {
            assertEquals(200, r.code());
        }
        // Index 0 is this test's first request, because JUnit builds a new instance and fresh
        // lists for each test.
        assertEquals("gzip", encodings.get(0));
        // Decompressing and comparing the whole string proves the body arrived complete, not only
        // compressed.
        byte[] unzipped = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(bodies.get(0))));
        assertEquals(json.toString(), new String(unzipped, "UTF-8"));

        try (Response r = post(client, new Request.Builder().header("Content-Encoding", "identity"), "{\"a\":1}")) {
            assertEquals(200, r.code());
        }
        // The caller's own encoding is kept and the body is read as plain UTF-8, so the
        // interceptor did not compress it a second time.
        assertEquals("identity", encodings.get(1));
        assertEquals("{\"a\":1}", new String(bodies.get(1), "UTF-8"));
    }
}
