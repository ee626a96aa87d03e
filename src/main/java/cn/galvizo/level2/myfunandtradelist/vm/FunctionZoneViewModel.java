/*
 * Fetches the user's experience data and passes it to a callback supplied by the caller.
 * loadExperiences posts to a fixed endpoint, maps the reply into ComResp<CDueParentData>, moves
 * delivery to the Android main thread, and hands the subscription to the base class through
 * compose. permissionTitle gets a fixed label during construction.
 */
package cn.galvizo.level2.myfunandtradelist.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.myfunandtradelist.callback.DueParentCallback;
import cn.galvizo.level2.myfunandtradelist.pojo.CDueParentData;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FunctionZoneViewModel extends BaseViewModel {

    //标题
    public String permissionTitle;


    public FunctionZoneViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        permissionTitle="我的权限";

    }


    public void loadExperiences(final DueParentCallback callback) {

        CachedApiRequest apiRequest = new CachedApiRequest(vmTag).setUrl("http://app.example/user/Authority/Experiences");
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which a plain
        // class literal would lose.
        Observable<ComResp<CDueParentData>> obs1 = apiRequest.post().flatMap(new ComRespMapper(new TypeToken<ComResp<CDueParentData>>() {
        }.getType()));
        Observable<ComResp<CDueParentData>> obs2 = obs1.observeOn(AndroidSchedulers.mainThread());
        Subscription s = obs2.subscribe(new ResponseSubscriber<ComResp<CDueParentData>>() {
            @Override
            public void onNext(ComResp<CDueParentData> cDueParentDataComResp) {
                CDueParentData dueParentData = cDueParentDataComResp.detail;
                String tip = cDueParentDataComResp.result.msg;
                // A reply without detail, or a null callback, is dropped with no notice, and the
                // tip is passed on only together with data.
                if (dueParentData != null && callback != null) {
                    callback.onDueParentSelected(dueParentData, tip);

                }

            }

            @Override
            public void onError(Throwable e) {
                // Failures go only to the base subscriber, and the callback is never told.
                super.onError(e);

            }
        });
        compose(s);

    }


}
