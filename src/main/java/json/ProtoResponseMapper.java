package json;

import cn.galvizo.sky.libs.network.RxException;
import cn.galvizo.sky.libs.network.RxRequest;

import com.google.protobuf.nano.MessageNano;

import nano.BaseResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads a gateway reply: the body is a Base_Response whose detail holds the message of type T.
 * Code 0 sets the parsed T as the request's result; another code is passed on with no result, its
 * code and message set for the caller; a reply that does not parse ends the stream with an RxException.
 */
public class ProtoResponseMapper<T extends MessageNano> implements Func1<RxRequest, Observable<RxRequest<T>>> {

    private final Class<T> clazz;

    public ProtoResponseMapper(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Observable<RxRequest<T>> call(RxRequest rxRequest) {
        RxRequest<T> request = rxRequest;
        try {
            BaseResponse.Base_Response base = BaseResponse.Base_Response.parseFrom(request.getBody());
            int code = base.result == null ? 0 : base.result.getCode();
            request.setResultCode(code);
            // LoginManager and KAnalysisVM read the result code of an answered request as
            // getTimeout(), and LoginManager a refusal's message as getUrl().
            request.setTimeout(code);
            if (code != 0) {
                request.setUrl(base.result.getMsg());
                return Observable.just(request);
            }
            byte[] detail = base.detail == null ? new byte[0] : base.detail.getValue();
            T result = MessageNano.mergeFrom(clazz.newInstance(), detail);
            request.setResult(result);
            return Observable.just(request);
        } catch (Exception e) {
            return Observable.error(new RxException(-1, "response parse error", request.getProtocolId()));
        }
    }
}
