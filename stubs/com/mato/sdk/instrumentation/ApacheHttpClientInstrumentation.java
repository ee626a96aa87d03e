// Stand-in for the APM SDK's Apache HttpClient hook (com.mato.sdk.instrumentation, vendor SDK no registry serves).
// Measures nothing: it runs the request on the caller's client, as the plain call would.
package com.mato.sdk.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public class ApacheHttpClientInstrumentation {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
