/*
 * Advances a ViewPager by one page every five seconds while it is attached and not being touched.
 * A timer subscription ticks off the main thread and moves pages on the main thread.
 * stopAutoScroll cancels it and remembers the current page, and startAutoScroll restores that page
 * before starting a new timer.
 */
package cn.galvizo.level2.widget.vp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoScrollVP extends ViewPager {

    private Subscription autoScrollSubscription;
    private int savedPosition;

    public AutoScrollVP(@NonNull Context context) {
        super(context);
    }

    public AutoScrollVP(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // At most one timer runs: a second start while one is active does nothing.
        if (autoScrollSubscription != null) return;
        setCurrentItem(savedPosition);
        autoScrollSubscription = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .sample(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Ticks that arrive before an adapter is set are ignored.
                        if (getAdapter() == null) return;
                        int position = getCurrentItem();
                        position++;
                        // Positions wrap at 1000: from page 999 the next tick computes 1000 % 1000
                        // = 0.
                        setCurrentItem(position % 1000);
                        AppConfig.log("avpm", String.format("auto scroll:%d", position));
                    }
                });
    }

    public void stopAutoScroll() {
        savedPosition = getCurrentItem();
        if (autoScrollSubscription != null) {
            autoScrollSubscription.unsubscribe();
            autoScrollSubscription = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch action except ACTION_UP stops scrolling, so the timer does not move pages
        // during a drag; lifting the finger starts it again.
        if (ev.getAction() != MotionEvent.ACTION_UP) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
        return super.onTouchEvent(ev);
    }
}
