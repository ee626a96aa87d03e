/*
 * Retry policy for retryWhen: each error waits a fixed delay and then resubscribes the source,
 * until the count passes the limit and the error is passed on. With (5, 1500), errors one to five
 * each wait 1.5 seconds, and the sixth ends the stream.
 */
package cn.galvizo.level2.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * usage:
 * <p>
 * someObservables.retryWhen(new RetryWithDelay(5, 1500));
 */
public class RetryWithDelay implements
        Func1<Observable<? extends Throwable>, Observable<?>>
{

    private final int maxRetries;
    private final int retryDelayMs;
    /**
     * Never reset, so one instance counts retries across every subscription that shares it.
     */
    private int retryCount;
    private String name;

    public RetryWithDelay(final int maxRetries, final int retryDelayMs)
    {
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts)
    {
        return attempts
                .flatMap(new Func1<Throwable, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(Throwable throwable)
                    {
                        // Incremented before the compare, so maxRetries of 0 never retries.
                        if (++retryCount <= maxRetries)
                        {
                            Log.d("retrym", String.format("%s retry,count:%s", name, retryCount));
                            // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                            return Observable.timer(retryDelayMs,
                                    TimeUnit.MILLISECONDS);
                        }

                        Log.d("retrym", "onerror,retry hit max:" + retryCount);
                        return Observable.error(throwable);
                    }
                });
    }
}
