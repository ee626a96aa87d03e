package json;

import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import rx.Observable;
import rx.functions.Func1;

/**
 * Parses a JSON reply into an object of the given class and emits the request with that object
 * as its result.
 */
public class ClassResponseMapper<T> implements Func1<RxRequest, Observable<RxRequest<T>>> {

    private static final Gson GSON = new Gson();

    private final Type clazz;

    public ClassResponseMapper(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** For generic results, e.g. a TypeToken's type of HashMap<String, String>. */
    public ClassResponseMapper(Type type) {
        this.clazz = type;
    }

    @Override
    public Observable<RxRequest<T>> call(RxRequest rxRequest) {
        RxRequest<T> request = rxRequest;
        if (request == null || request.getBody() == null) {
            return Observable.error(new RxException(-1, "empty response"));
        }
        try {
            T result = GSON.fromJson(new String(request.getBody(), "UTF-8"), clazz);
            request.setResult(result);
            return Observable.just(request);
        } catch (Exception e) {
            return Observable.error(new RxException(-1, "json parse error", request.getProtocolId()));
        }
    }
}
