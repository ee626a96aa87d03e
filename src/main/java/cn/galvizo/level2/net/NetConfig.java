package cn.galvizo.level2.net;

import android.text.TextUtils;

import cn.galvizo.sky.libs.network.RxNetwork;
import cn.galvizo.sky.libs.network.RxRequest;

import okhttp3.Headers;

import rx.Observable;

/**
 * The business gateway: protobuf requests are POSTed to baseUrl, the protocol id travelling in
 * the X-Protocol-Id header. The reply body is a BaseResponse.Base_Response (see the mappers in
 * json). The tag names the call (X-Request-Tag) so a later request can tell them apart.
 */
public class NetConfig {

    public static String baseUrl = "https://ds.vendor.example/api/business";

    public static Observable<RxRequest> send(RxRequest request, String tag) {
        return post(request, tag);
    }

    public static Observable<RxRequest> request(RxRequest request, String tag) {
        return post(request, tag);
    }

    public static Observable<RxRequest> requestWithTag(RxRequest request, String tag) {
        return post(request, tag);
    }

    public static Observable<RxRequest> createObservable(RxRequest request, String tag) {
        return post(request, tag);
    }

    private static Observable<RxRequest> post(RxRequest request, String tag) {
        String url = TextUtils.isEmpty(request.getUrl()) ? baseUrl : request.getUrl();
        return RxNetwork.request(url, buildHeaders(request, tag), request, tag);
    }

    private static Headers buildHeaders(RxRequest request, String tag) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("X-Protocol-Id", request.getProtocolId() == null ? "" : request.getProtocolId());
        // tags name calls in the app's words (some Chinese), so the header may hold non-ASCII text
        builder.addUnsafeNonAscii("X-Request-Tag", tag == null ? "" : tag);
        builder.add("AppClientGuid", CachedApiRequest.clientGuid);
        builder.add("Authorization-AccessToken", CachedApiRequest.accessToken == null ? "" : CachedApiRequest.accessToken);
        return builder.build();
    }
}
