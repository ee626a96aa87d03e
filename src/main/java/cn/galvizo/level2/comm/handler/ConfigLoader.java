/*
 * Loads the server's system configuration once per process and publishes it. The loader listens
 * for initialization, foreground and network-resume events; once InitEvent has been seen, any of
 * them starts a request if no configs have been received and none is in flight. A successful
 * response is parsed into two Configs objects, one kept here and one set on the other module's
 * SystemInfo, and then a GotConfigEvent is posted.
 */
package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.comm.eventdriven.event.GotConfigEvent;
import cn.galvizo.level2.comm.eventdriven.event.NetworkResumeEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.utils.EventBus;
import cn.galvizo.yminfo.system.SystemInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

@Drivable
public class ConfigLoader extends EventDriven {
    /**
     * Stays null until a response succeeds; once it is set, later events no longer start a
     * request.
     */
    public static Configs configs;
    /**
     * Cleared in both onNext and onError, so after a failed request the next foreground or
     * network-resume event retries.
     */
    private static boolean loading;
    private boolean initialized;

    public ConfigLoader() {
        register(InitEvent.class, ActivityTracker.ForegroundEvent.class, NetworkResumeEvent.class);
    }

    public static void loadConfigs() {
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://api.example/message/advert/SysConfig")
                .setCacheName("config_loader_v1")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<JsonObject>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<JsonObject>>() {
                    @Override
                    public void onNext(ComResp<JsonObject> result) {
                        loading = false;
                        // The same "configs" element is parsed twice, into two different Configs
                        // classes.
                        configs = new Gson().fromJson(result.detail.get("configs"), Configs.class);
                        SystemInfo.configs = new Gson().fromJson(result.detail.get("configs"), cn.galvizo.pojo.Configs.class);
                        // Posted only after both objects are set, so listeners can read either
                        // one.
                        EventBus.instance.post(new GotConfigEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading = false;
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof InitEvent) {
            // Events that arrive before InitEvent are ignored; once set, initialized stays true
            // for this instance.
            initialized = true;
        }

        if (initialized && configs == null && !loading) {
            loadConfigs();
            // Set right after the request starts; the callbacks that clear it are delivered
            // through the main-thread scheduler.
            loading = true;
        }
    }
}
