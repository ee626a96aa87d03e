package cn.galvizo.level2.net;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for network results: completion is ignored and errors are logged, so callers only
 * override what they handle.
 */
public class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ResponseSubscriber", "request failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
