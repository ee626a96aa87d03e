/*
 * Queues popup web pages and shows them one at a time in BbAdDialog, under the conditions checked
 * in tryShowNext. Pages enter the queue from NewBengBeng events, or from a server request made
 * after login and on each return to the foreground. Block and UnBlock events gate showing, and
 * RequestBBCloseEvent dismisses the current dialog. Each dismissal resets the showing count and
 * tries the next queued page, so the queue drains one dialog per dismissal. Server results and the
 * login timer are delivered with observeOn(mainThread), the thread that dialog callbacks run on.
 */
package cn.galvizo.level2.bbpopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.bengbeng.event.BlockEvent;
import cn.galvizo.level2.bengbeng.event.NewBengBeng;
import cn.galvizo.level2.bengbeng.event.RequestBBCloseEvent;
import cn.galvizo.level2.bengbeng.event.UnBlockEvent;
import cn.galvizo.level2.bengbeng.pojo.BBResp;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.handler.SystemInfoLoader;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.URLS;
import cn.galvizo.level2.user.LoginActivity;
import cn.galvizo.level2.user.LoginAuthCodeActivity;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.utils.AppConfig;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import json.ComRespMapper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Drivable
public class BbManager extends EventDriven {

    /**
     * The field is static and starts as true, so nothing is shown until an UnBlockEvent arrives.
     * Every BbManager instance shares it.
     */
    private static boolean blocked = true;

    public long lastShowTime;
    private boolean loginReady;
    private Dialog bbDialog;
    private final String tag = "bbm";
    private List<NewBengBeng> pending = new LinkedList<>();
    private Subscription requestSub;
    /**
     * Counts dialogs being shown; any value above zero makes tryShowNext refuse. It is reset to
     * zero, not decremented, on dismissal or failure.
     */
    private AtomicInteger showingCount = new AtomicInteger();
    /**
     * Allows at most one server request per 5000 ms window.
     */
    private ThrottleTimer throttle = new ThrottleTimer(5000L);

    /**
     * URLs already shown by this instance; a queued page whose URL is here is dropped without
     * showing.
     */
    public Set<String> shownUrls = new HashSet<>();

    public BbManager() {
        register(LoginRespEvent.class, NewBengBeng.class, BlockEvent.class, UnBlockEvent.class, RequestBBCloseEvent.class, ActivityTracker.ForegroundEvent.class, ActivityTracker.BackgroundEvent.class);

        if (ActivityTracker.instance.inForeground) {
            AppConfig.log(tag, "BBManager: start init");
        }
    }

    private void dismissDialog() {
        if (bbDialog != null) {
            bbDialog.dismiss();
        }
    }

    private boolean isShowing() {
        return showingCount.get() > 0;
    }

    private boolean isPortrait() {
        return EventDriven.application.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    private void onDialogDismissed(NewBengBeng bb, BbAdDialog adDialog, DialogInterface i) {
        // The count is reset before tryShowNext, so the next queued page is not refused by
        // isShowing.
        showingCount.set(0);
        tryShowNext();

        if(bb.dismissEvent != null) {
            EventBus.instance.post(bb.dismissEvent);
        }

        // tryShowNext above may already have stored a new dialog in bbDialog, so the field is
        // cleared only if it still points at the dismissed one.
        if (bbDialog == i) {
            bbDialog = null;
        }
        adDialog.release();
    }

    private void enqueue(NewBengBeng bengBeng) {
        pending.add(bengBeng);
        tryShowNext();
    }

    private void requestBengBeng() {
        // The login check comes before the throttle, so a call refused for missing login does not
        // start the 5 s window.
        if (!loginReady) {
            AppConfig.log(tag, "token not ready");
            return;
        }

        if (!throttle.tryAcquire()) {
            return;
        }

        AppConfig.log(tag, "do request bb");

        // A request still in flight is cancelled, so only the newest response reaches onNext.
        if (requestSub != null && !requestSub.isUnsubscribed()) {
            requestSub.unsubscribe();
        }

        requestSub = new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl(URLS.URL_BENGBENG)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<BBResp>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<BBResp>>() {
                    @Override
                    public void onNext(ComResp<BBResp> comResp) {
                        // A null detail does nothing. An empty contentUrl still calls tryShowNext,
                        // so pages already queued get a chance to show.
                        if (comResp.detail != null) {
                            if (!TextUtils.isEmpty(comResp.detail.contentUrl)) {
                                AppConfig.log("bbm", "onNext: " + comResp.detail.contentUrl);
                                enqueue(new NewBengBeng(comResp.detail.contentUrl, null));
                            } else {
                                tryShowNext();
                            }
                        }
                    }
                });
    }

    private void showBengBeng(NewBengBeng bb) {
        try {
            AppConfig.log(tag, this.toString() + "showBBWeb: " + bb.webUrl);
            // The count goes up before the dialog is built, so isShowing is already true while it
            // opens. If building or showing throws, the catch resets the count to zero so the
            // queue does not stay stuck.
            showingCount.incrementAndGet();

            BbAdDialog adDialog = new BbAdDialog(ActivityTracker.instance.currentActivity);
            bbDialog = adDialog.getDialog();
            // The dismiss listener moves the queue on and releases this dialog's web view.
            bbDialog.setOnDismissListener(i -> onDialogDismissed(bb, adDialog, i));

            adDialog.showUrl(bb.webUrl);

        } catch (Exception e) {
            e.printStackTrace();
            showingCount.set(0);
        }
    }

    public void tryShowNext() {
        if (ArrayUtils.isEmptyList(pending) || !ActivityTracker.instance.inForeground
                || !isPortrait() || isShowing() || blocked || !SystemInfo.instance.isPrivacyAgree) {
            AppConfig.log("bbm", "bb not ready");
            return;
        }

        Activity top = ActivityTracker.instance.currentActivity;


        if (!(top instanceof BaseActivity) || top instanceof LoginAuthCodeActivity || top instanceof LoginActivity) {
            AppConfig.log("bbm", "bb not ready");
            return;
        }

        // The head is removed even when it is not shown, so an empty or repeated URL is dropped
        // and this call shows nothing. The next page waits for a later call.
        NewBengBeng bb = pending.remove(0);

        if (!TextUtils.isEmpty(bb.webUrl) && !shownUrls.contains(bb.webUrl)) {
            shownUrls.add(bb.webUrl);
            showBengBeng(bb);
            lastShowTime = System.currentTimeMillis();
            AppConfig.log(tag, "bb show");
        }

    }

    @Override
    public void onEvent(Object e) {

        if (e instanceof LoginRespEvent) {
            loginReady = true;
            Log.d(tag, "=== on login event");

            // On the first run the request waits 5000 ms; otherwise it runs at once.
            // requestBengBeng still applies the throttle.
            Observable.timer(SystemInfoLoader.firstRun ? 5000L : 0L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            Log.d(tag, "=== login request");
                            requestBengBeng();
                        }
                    });

        } else if (e instanceof NewBengBeng) {
            enqueue((NewBengBeng) e);
        } else if (e instanceof RequestBBCloseEvent) {
            dismissDialog();
        } else if (e instanceof BlockEvent) {
            blocked = true;
        } else if (e instanceof UnBlockEvent) {
            blocked = false;
            tryShowNext();
        } else if (e instanceof ActivityTracker.ForegroundEvent) {
            // Each return to the foreground asks for a new page, subject to the login check and
            // the 5 s throttle.
            requestBengBeng();
        }
    }
}
