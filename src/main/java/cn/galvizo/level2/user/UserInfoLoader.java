/*
 * Fetches the user's basic info after every successful login, signalled by LoginRespEvent, and
 * publishes it by replacing UserInfo.instance and posting GotUserInfoEvent.
 */
package cn.galvizo.level2.user;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.GotUserInfoEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.utils.EventBus;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

@Drivable
public class UserInfoLoader extends EventDriven {
    public UserInfoLoader() {
        register(LoginRespEvent.class);
    }

    public static void loadUserInfo() {
        // The cache name is keyed by getUserNameOld(), so each account keeps its own cached copy.
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("http://api.example/user/info")
                .setCacheName(YMUser.instance.getUserNameOld() + "_user_basic")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<UserInfo>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<UserInfo>>() {
                    @Override
                    public void onNext(ComResp<UserInfo> userInfo) {
                        // A null reply, or one without detail, leaves the previous
                        // UserInfo.instance in place and posts nothing.
                        if (userInfo != null) {
                            if (userInfo.detail != null) {
                                UserInfo.instance = userInfo.detail;
                                EventBus.instance.post(new GotUserInfoEvent());
                            }
                        }
                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        loadUserInfo();
    }
}
