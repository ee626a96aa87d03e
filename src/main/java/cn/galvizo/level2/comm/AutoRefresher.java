/*
 * Runs a listener's refresh once right away and then again on a fixed interval, with each later
 * tick delivered on the Android main thread. schedule does the work: it cancels any earlier timer
 * through stop, fires one refresh, works out the interval and starts an RxJava interval whose
 * ticks call the listener while running is true. start uses the default interval, and stop cancels
 * the timer and clears running.
 */
package cn.galvizo.level2.comm;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoRefresher {
    /**
     * A global switch that is checked only for the immediate refresh in schedule; timer ticks
     * check running instead.
     */
    public static boolean enabled = true;

    private OnRefreshListener listener;
    private Subscription subscription;
    public boolean running;

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 调用接口刷新接口，默认时间间隔
     */
    public void start() {
        int duration = getRefreshInterval();
        schedule(duration);
    }

    /**
     * 调用接口刷新监听
     *
     * @param intervalSeconds 时间间隔，单位：秒；-1 使用默认时间间隔
     */
    public void schedule(int intervalSeconds) {
        // Cancelling first keeps at most one timer per instance, so repeated calls restart the
        // period instead of stacking timers.
        stop();
        if (enabled && listener != null) {
            try {
                listener.onRefresh();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // -1 becomes the default, so schedule(-1) ticks every 3 seconds; 0 or any other negative
        // value becomes 0, which leaves only the one immediate refresh.
        if (intervalSeconds == -1)
            intervalSeconds = getRefreshInterval();
        else if (intervalSeconds <= 0) intervalSeconds = 0;

        if (intervalSeconds > 0) {
            // The first tick comes after one full interval, because the immediate call above
            // already covers time zero.
            subscription = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (running && listener != null) {
                                try {
                                    // Listener exceptions are printed and swallowed so that one
                                    // failing refresh does not end the subscription.
                                    listener.onRefresh();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
            running = true;
        } else {
            stop();
        }
    }

    public void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        running = false;
    }

    public int getRefreshInterval() {
        // The default period in seconds, used by start and by schedule(-1).
        return 3;
    }

    public interface OnRefreshListener {
        /**
         * 请求接口数据刷新
         */
        void onRefresh();
    }
}
