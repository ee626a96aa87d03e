/*
 * Checks a PC-version user's login for a recharge card. restoreArguments copies guid, card name
 * and card password from a Bundle. verifyPcUser then sends them with the user's name, password and
 * the app's major version as a GET request, with the guid RSA-encoded. The JSON reply is mapped to
 * AlertJsonDataResult and handled on the main thread, where an idx of "-1" goes to callback.failed
 * and any other idx goes to callback.onSuccess. setCallback and restoreArguments must be called
 * before verifyPcUser, because the card fields are read when the request is built and the callback
 * is read when the reply arrives.
 */
package cn.galvizo.level2.rechargecard.vm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.rechargecard.CheckPcUserActivity;
import cn.galvizo.level2.rechargecard.pojo.AlertJsonDataResult;
import cn.galvizo.level2.util.crypto.CachedRsaEncoder;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class CheckPcUserViewModel extends BaseViewModel{

    public String title;
    private String guid;
    private String cardName;
    private String cardPass;
    private CheckPcUserActivity.ActivateCallback callback;

    public CheckPcUserViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Splits the fixed version string on dots and returns the first piece, so "9.5.0" gives ["9",
     * "5", "0"] and "9" is sent as maxVersion.
     */
    private String getMajorVersion() {
        String[] arr = "9.5.0".split("\\.");
        if(arr.length > 0)
            return arr[0];
        return null;
    }

    private void init(){
        this.title = "验证EM号PC版用户身份";
    }

    /**
     * Bundle.getString returns null for a missing key, so an absent argument reaches the request
     * as a null parameter value.
     */
    public void restoreArguments(Bundle args){
        this.guid = args.getString("guid");
        this.cardName = args.getString("cardName");
        this.cardPass = args.getString("cardPass");

    }

    public void verifyPcUser(String userName, String password) {
        compose(new CachedApiRequest(vmTag).setUrl("http://f.service.example/2pt/Cz/feeCardPass")
            .addParam("guid", new CachedRsaEncoder().encryptAndEncode(guid, "utf-8"))
            .addParam("cardName", cardName).addParam("cardPass", cardPass)
            .addParam("uid", userName).addParam("pwd", password)
            .addParam("maxVersion", getMajorVersion())
            .get().flatMap(new ClassResponseMapper(AlertJsonDataResult.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<RxRequest<AlertJsonDataResult>>() {
                @Override
                public void onNext(RxRequest<AlertJsonDataResult> result) {
                    // A null body is reported as a bad request; for a non-null body, any idx other
                    // than "-1", including a null idx, counts as success.
                    AlertJsonDataResult resultBody = result.getResult();
                    if(resultBody != null) {
                        if(AlertJsonDataResult.ERROR_CODE.equals(resultBody.alert_idx)){
                            callback.failed(resultBody.alert_message);
                        }else{
                            callback.onSuccess(resultBody.alert_message);
                        }
                    }else{
                        callback.failed("发包参数有错误！");
                    }
                }
            }));
    }

    public void setCallback(CheckPcUserActivity.ActivateCallback callback) {
        this.callback = callback;
    }
}
