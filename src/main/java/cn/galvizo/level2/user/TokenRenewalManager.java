/*
 * Keeps the login token alive. On each foreground event it checks that YMUser has a token and that
 * no renewal went out in the last five minutes, then posts a renewal request carrying that token
 * under protocol "fee"/"1100". The send time is kept in SharedPrefs, so the five-minute window
 * holds across restarts, and the reply is only logged.
 */
package cn.galvizo.level2.user;

import android.text.TextUtils;
import android.util.Log;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ProtoResponseMapper;

import nano.ClassicsRenewalTokenRequest;
import nano.ClassicsRenewalTokenResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Drivable
public class TokenRenewalManager extends EventDriven {
    public TokenRenewalManager() {
        register(ActivityTracker.ForegroundEvent.class);
    }

    private void sendRenewalRequest() {
        // The time is stored before sending, so a request that fails still holds back the next one
        // for five minutes.
        SharedPrefs.putLong(application, "token_renenwal_last_send_time", System.currentTimeMillis());
        ClassicsRenewalTokenRequest.ClassicsRenewalToken_Request req = new ClassicsRenewalTokenRequest.ClassicsRenewalToken_Request();
        req.setToken(YMUser.instance.token);
        req.setSid(12345678);
        RxRequest request = new RxRequest();
        request.setProtocolInfo(new ProtocolInfo("fee", "1100"));
        request.setProtobufBody(req);
        request.setContentType("application/x-protobuf-v3");
        // No retry here; errors go to ResponseSubscriber's own onError, since it is not
        // overridden.
        NetConfig.send(request, String.valueOf(System.currentTimeMillis()))
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(ClassicsRenewalTokenResponse.ClassicsRenewalToken_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<ClassicsRenewalTokenResponse.ClassicsRenewalToken_Response>>() {
                    @Override
                    public void onNext(RxRequest<ClassicsRenewalTokenResponse.ClassicsRenewalToken_Response> response) {
                        Log.d("renewalm", "success");
                    }
                });
    }

    /**
     * Sends only when a token exists and isRenewalDue is false, meaning at least 300000 ms (five
     * minutes) have passed since the last send.
     */
    private void renewIfNeeded() {
        if (!TextUtils.isEmpty(YMUser.instance.token)) {
            if (!isRenewalDue()) {
                sendRenewalRequest();
            }
        }
    }

    // true while the last renewal was sent less than five minutes ago
    private boolean isRenewalDue() {
        long lastTime = SharedPrefs.getLong2(application, "token_renenwal_last_send_time");
        return System.currentTimeMillis() - lastTime < 300000L;
    }

    @Override
    public void onEvent(Object event) {
        // Only the foreground event is registered, so each return to the foreground runs the
        // check.
        renewIfNeeded();
    }
}
