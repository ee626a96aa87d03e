/*
 * Fetches the menu entries for the title location and caches the response under its own cache
 * name. The first entry is published through the static titleMenu field. It reruns on InitEvent
 * and on LoginRespEvent, so a login can replace the menu chosen at start. The field is written on
 * the main thread, because the result is observed there before the write.
 */
package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.TitleMenuGotEvent;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the title-bar (VIP) menu entry at start and after each login, keeps it in titleMenu and
 * posts TitleMenuGotEvent.
 */
@Drivable
public class TitleMenuLoader extends EventDriven {
    /**
     * Stays null until a successful response arrives, and is reset to null when the returned list
     * is empty.
     */
    public static GridMenu titleMenu;

    public TitleMenuLoader() {
        register(InitEvent.class, LoginRespEvent.class);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setCacheName("titleMenuV1")
                .setUrl("http://api.example/config/system/menu")
                .addParam("location", "title")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<List<GridMenu>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<GridMenu>>>() {
                    @Override
                    public void onNext(ComResp<List<GridMenu>> resp) {
                        // A non-zero code skips both the write and the post, so the menu already
                        // held stays in place.
                        if (resp.result.code != 0) return;
                        // Only the first entry is kept. For example, a list of three menus yields
                        // the one at index 0.
                        titleMenu = ArrayUtils.isEmptyList(resp.detail) ? null : resp.detail.get(0);
                        // Also posted when titleMenu has just become null, so listeners learn that
                        // the entry is gone as well as when it changes.
                        EventBus.instance.post(new TitleMenuGotEvent());
                    }
                });
    }
}
