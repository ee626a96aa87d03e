/*
 * Refetches the permission table each time a login response or a refresh request arrives. onEvent
 * builds a GET request, maps the body into ComResp<PermissionResp> and switches to the main
 * thread. It then hands a good result to Auth.instance before announcing it on the bus. Both
 * registered event types start the same fetch, and the event object itself is never read.
 */
package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.RefreshPermissionEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.PermissionResp;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the user's permission table after each login response and on RefreshPermissionEvent,
 * keeps it in Auth.instance and posts GotPermissionEvent.
 */
@Drivable
public class PermissionLoader extends EventDriven {
    public PermissionLoader() {
        register(LoginRespEvent.class, RefreshPermissionEvent.class);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Each call builds a new request, so two events in quick succession fire two fetches, and
        // each good result overwrites the table in turn.
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://api.example/user/permission/list")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<PermissionResp>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<PermissionResp>>() {
                    @Override
                    public void onNext(ComResp<PermissionResp> resp) {
                        // A failed result keeps the permissions already held.
                        if (resp.result.code != 0 || resp.detail == null) return;
                        // Stored before the post, so handlers of GotPermissionEvent already read
                        // the new table from Auth.instance.
                        Auth.instance.setPermissionResp(resp.detail);
                        EventBus.instance.post(new GotPermissionEvent());
                    }
                });
    }
}
