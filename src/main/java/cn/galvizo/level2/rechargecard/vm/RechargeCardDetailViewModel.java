/*
 * Handles activation-key recharge. setTitleByType picks a title from the "type" argument.
 * activateKey sends the encrypted guid and the key as a GET request and maps the JSON reply to
 * AlertJsonDataResult on the main thread. An idx of "-1" goes to callback.failed, using the server
 * message or, if that is empty, a fixed hint to enter a valid card number and password. Any other
 * idx goes to callback.onSuccess with the server message. A null body calls neither callback, so
 * the screen gets no reply. The callback must be set before the reply arrives.
 */
package cn.galvizo.level2.rechargecard.vm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.rechargecard.RechargeCardDetailActivity;
import cn.galvizo.level2.rechargecard.pojo.AlertJsonDataResult;
import cn.galvizo.level2.util.PublicKeyEncryptor;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class RechargeCardDetailViewModel extends BaseViewModel {

    RechargeCardDetailActivity.RechargeCallback callback;
    public String title;

    public RechargeCardDetailViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * 将guid加密
     */
    public static String encryptGuid(String guid) {
        // A null or empty guid becomes "". Otherwise it is encrypted with the key file
        // "public_key.der", then trimmed and stripped of newlines so it travels as one query
        // value.
        PublicKeyEncryptor en = new PublicKeyEncryptor();
        //使用公钥加密
        guid = guid != null && guid.length() > 0
                ? en.encrypt(guid, "public_key.der").trim().replace("\n", "")
                : "";
        return guid;
    }

    private void init(){
    }

    /**
     * Only type 1 sets a title. Any other type leaves title as it was, which is null, because init
     * sets nothing.
     */
    public void setTitleByType(Bundle args){
        int type = args.getInt("type");
        if(type == 1){
            title = "激活卡充值（1/2）";
        }
    }
    public void activateKey(String actKey, String guid){

        this.compose(new CachedApiRequest(vmTag).setUrl("http://f.service.example/2pt/jhm/actKey")
            .addParam("guid", encryptGuid(guid)).addParam("actKey", actKey).get()
            .flatMap(new ClassResponseMapper(AlertJsonDataResult.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<RxRequest<AlertJsonDataResult>>(){
                @Override public void onNext(RxRequest<AlertJsonDataResult> result) {
                    // Unlike the PC-user check, a null body here is silently ignored.
                    AlertJsonDataResult body = result.getResult();
                    if(body != null) {
                        if (AlertJsonDataResult.ERROR_CODE.equals(body.alert_idx)) {
                            String backMsg = body.alert_message;
                            if (!TextUtils.isEmpty(backMsg)) {
                                callback.failed(backMsg);
                            } else {
                                callback.failed("请输入正确的充值卡号和充值密码");
                            }
                        } else {
                            callback.onSuccess(body.alert_message);
                        }
                    }
                }
            }));
    }

    public void setCallback(RechargeCardDetailActivity.RechargeCallback callback) {
        this.callback = callback;
    }
}
