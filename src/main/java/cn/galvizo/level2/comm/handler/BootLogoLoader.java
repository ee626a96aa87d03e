/*
 * Keeps the boot-screen image configuration current. On construction it registers for
 * LoginRespEvent and restores the last stored BootReslut into BootReslut.instance. Each event it
 * receives then requests fresh data, and BootResultSaver stores and publishes the result inside
 * the request chain, which leaves the subscriber's onNext with nothing to do.
 */
package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.BootReslut;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ObjectStore;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

@Drivable
public class BootLogoLoader extends EventDriven {

    public BootLogoLoader() {
        register(LoginRespEvent.class);

        //恢复bootLog
        BootReslut reslut = ObjectStore.getObject(EventDriven.application,
                BootReslut.PERSIS_KEY, BootReslut.class);
        // With nothing stored, BootReslut.instance keeps whatever value it already had.
        if (reslut != null)
            BootReslut.instance = reslut;
    }

    /**
     * Sends the screen width and height with panel sizes of 0; the response is mapped into
     * ComResp<BootReslut> and passed through BootResultSaver before it reaches the main thread.
     */
    private void loadBootLogo() {
        //加载开屏图片，面板宽高传0
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://api.example/config/bootlogo/kjhm")
                .addParam("width",DisplayUtil.getInstance().screenWidth())
                .addParam("height",DisplayUtil.getInstance().screenHeight())
                .addParam("panelwidth",0)
                .addParam("panelHeight",0)
            .get()
            .flatMap(new ComRespMapper(new TypeToken<ComResp<BootReslut>>() {
                }.getType()))
                .map(BootResultSaver.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<BootReslut>>() {
                    @Override
                    public void onNext(ComResp<BootReslut> b) {
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        //手机登录请求完成后，请求bootLOgo
        loadBootLogo();
    }
}
