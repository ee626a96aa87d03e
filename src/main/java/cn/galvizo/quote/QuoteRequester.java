package cn.galvizo.quote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.pkg.YMPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One quote request of the older screens, kept in a field so that the screen can cancel it.
 * request posts the params (whose content holds the package's bytes) to the quote server URL
 * through HttpClient2; the reply is decoded into the package (its isValidate() then tells whether
 * it was good) and the callback hears of it on the main thread. obtain/renew/ensure reuse the
 * screen's previous requester after cancelling what it was doing. A requester built with an
 * interval sends the same request again that long after each reply, until cancelled.
 * After cancel() (or a newer request) the replies of the older request are dropped.
 */
public class QuoteRequester {

    /** Milliseconds between two automatic refreshes of a quote list. */
    public static int refreshDelay = 5000;

    /** Times onRetry is offered after failures of one request. */
    private static final int MAX_RETRIES = 2;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private String key;
    private int interval;
    private String url;
    private RequestParams params;
    private YMPackage pkg;
    private QuoteCallback callback;
    private int generation;
    private int retries;
    private boolean running;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            send();
        }
    };

    public QuoteRequester() {
    }

    /** The given requester with its request cancelled, or a new one. */
    public static QuoteRequester obtain(QuoteRequester previous) {
        if (previous == null) {
            return new QuoteRequester();
        }
        previous.cancel();
        return previous;
    }

    public static QuoteRequester renew(QuoteRequester previous) {
        return obtain(previous);
    }

    public static QuoteRequester ensure(QuoteRequester previous) {
        return obtain(previous);
    }

    /** Like obtain; the requester refreshes every interval milliseconds after a reply. */
    public static QuoteRequester ensure(QuoteRequester previous, int interval) {
        QuoteRequester requester = obtain(previous);
        requester.interval = interval;
        return requester;
    }

    /** Like obtain, with the given keys. */
    public static QuoteRequester ensure(QuoteRequester previous, String keys) {
        QuoteRequester requester = obtain(previous);
        requester.setKeys(keys);
        return requester;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeys(String keys) {
        setKey(keys);
    }

    public void setTag(String key) {
        setKey(key);
    }

    public String getKey() {
        return key;
    }

    /** Posts params to url; a reply is decoded into pkg. */
    public void request(String url, RequestParams params, YMPackage pkg, QuoteCallback callback) {
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.pkg = pkg;
        this.callback = callback;
        this.retries = 0;
        send();
    }

    /** Sends params to url; the callback reads the reply from the bundle's params. */
    public void request(String url, RequestParams params, QuoteCallback callback) {
        request(url, params, null, callback);
    }

    /** Sends the last request again with other keys. */
    public void refresh(String keys) {
        setKeys(keys);
        if (url != null) {
            send();
        }
    }

    /** True from a request until cancel(): the request or its timed refresh is still going. */
    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        running = false;
        generation++;
        handler.removeCallbacks(refreshTask);
    }

    private void send() {
        running = true;
        handler.removeCallbacks(refreshTask);
        final int current = ++generation;
        if (key != null) {
            params.tag = key;
            params.keyList = new ArrayList<>(Arrays.asList(TextUtils.split(key, ",")));
        }
        final YMPackage target = pkg;
        final QuoteCallback listener = callback;
        HttpClient2.instance.request(url, params, new BaseRequestCallback() {
            @Override
            public void onStart(Bundle bundle) {
                if (current == generation && listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                if (current != generation) {
                    return;
                }
                byte[] body = getBodyBytes(bundle);
                if (target != null && body != null && body.length > 0) {
                    target.decodeData(body);
                }
                if (listener != null) {
                    listener.onSuccess(bundle);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                if (current != generation || listener == null) {
                    return;
                }
                listener.onError(bundle);
                if (current == generation && retries < MAX_RETRIES) {
                    retries++;
                    listener.onRetry();
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                if (current != generation) {
                    return;
                }
                if (listener != null) {
                    listener.onFinish();
                }
                if (current == generation && interval > 0) {
                    handler.postDelayed(refreshTask, interval);
                }
            }
        });
    }

    /**
     * What a screen hears of its request, on the main thread. The requester calls onStart, then
     * onSuccess or onError (then onRetry, where the screen may send again), then onFinish; the
     * other names are the same events under the names some screens use (onStart passes on to
     * onBegin and onRequestStart, onSuccess to onResult and onData, onFinish to onComplete,
     * onEnd and onRequestFinish).
     */
    public interface QuoteCallback {

        default void onStart() {
            onBegin();
        }

        default void onBegin() {
            onRequestStart();
        }

        default void onRequestStart() {
        }

        default void onSuccess(Bundle bundle) {
            onResult(bundle);
        }

        default void onResult(Bundle bundle) {
            onData(bundle);
        }

        default void onData(Bundle bundle) {
        }

        default void onError(Bundle bundle) {
        }

        default void onRetry() {
        }

        default void onFinish() {
            onComplete();
        }

        default void onComplete() {
            onEnd();
        }

        default void onEnd() {
            onRequestFinish();
        }

        default void onRequestFinish() {
        }

        /** A reply served from the cache; this requester keeps none, so it is not called. */
        default void onCache() {
        }
    }
}
