package json;

import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.Gson;

import data.ComResp;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

/**
 * Parses a JSON reply into the given ComResp type. Every result code is passed on; the callers
 * read result.code. A reply that was replayed from the cache (it carries a request id) is marked
 * isFromCache; a fetched reply's viewState is kept for the next request to its address. A null
 * request (a failed cached request) or unreadable JSON ends with an error.
 */
public class ComRespMapper<T> implements Func1<RxRequest, Observable<T>> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public ComRespMapper(Type type) {
        this.type = type;
    }

    @Override
    public Observable<T> call(RxRequest request) {
        if (request == null || request.getBody() == null) {
            return Observable.error(new RxException(-1, "empty response"));
        }
        try {
            T result = GSON.fromJson(new String(request.getBody(), "UTF-8"), type);
            if (result == null) {
                return Observable.error(new RxException(-1, "empty response", request.getProtocolId()));
            }
            if (result instanceof ComResp) {
                ((ComResp) result).isFromCache = request.hasRequestId();
                // the reply's viewState goes with the next request to the same address
                if (!request.hasRequestId() && ((ComResp) result).result != null) {
                    CachedApiRequest.putCache(request.getProtocolId(), ((ComResp) result).result.viewState);
                }
            }
            return Observable.just(result);
        } catch (Exception e) {
            return Observable.error(new RxException(-1, "json parse error", request.getProtocolId()));
        }
    }
}
