/*
 * Verifies a recharge card number and password. verifyCard sends the RSA-encrypted, URL-encoded
 * guid with the card fields as a GET request and maps the JSON reply to SystemVerifyCardResult on
 * the main thread. An idx of "-101" passes the cnt text and the o tip list to onTipsReceived. An
 * idx of "-1" reports failure with the server message or a fixed hint. Any other idx reports
 * success. The constructor sets no title, so title stays null until setTitleByType sees type 1 or
 * 2. The callback must be set before a reply arrives.
 */
package cn.galvizo.level2.rechargecard.vm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.rechargecard.SecretCardActivity;
import cn.galvizo.level2.rechargecard.pojo.SystemVerifyCardResult;
import cn.galvizo.level2.util.crypto.RsaEncryptor;

import cn.galvizo.sky.libs.network.RxRequest;

import java.net.URLEncoder;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class SecretCardViewModel extends BaseViewModel {

    public String title;
    private SecretCardActivity.SecretCardCallback callback;

    public SecretCardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null or empty guid becomes "" before encoding. Otherwise the RSA singleton encrypts it and
     * the result is URL-encoded, so characters reserved in a query string are escaped.
     */
    public static String encodeGuid(String guid){
        guid = guid != null && guid.length() > 0
                ? RsaEncryptor.getInstance().encrypt(guid)
                : "";
        return URLEncoder.encode(guid);
    }

    /**
     * Type 1 gives the title for the second step of activation-card recharge and type 2 the
     * card-secret title; other values leave title unchanged.
     */
    public void setTitleByType(Bundle args){
        int type = args.getInt("type");
        if(type == 1){
            title = "激活卡充值（2/2）";
        }else if(type == 2){
            title = "卡密充值";
        }
    }

    public void verifyCard(String guid,String cardName,String cardPass){
        this.compose(new CachedApiRequest(vmTag).setUrl("http://f.service.example/2pt/Cz/verifyCard")
            .addParam("guid", encodeGuid(guid)).addParam("cardName",cardName).addParam("cardPass",cardPass)
            .get()
            .flatMap(new ClassResponseMapper(SystemVerifyCardResult.class))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<RxRequest<SystemVerifyCardResult>>(){
                @Override public void onNext(RxRequest<SystemVerifyCardResult> result) {
                    SystemVerifyCardResult body = result.getResult();
                    if(body != null) {
                        // The codes are compared by calling equals on alert_idx itself, so a reply
                        // without an "idx" field must not reach this point; "-1" here is the same
                        // value as ERROR_CODE.
                        if(body.alert_idx.equals("-101")){
                            callback.onTipsReceived(body.content,body.o);
                        }else if(body.alert_idx.equals("-1")) {
                            String backMsg = body.alert_message;
                            if (!TextUtils.isEmpty(backMsg)) {
                                callback.failed(backMsg);
                            } else {
                                callback.failed("请输入正确的充值卡号和充值密码");
                            }
                        }else{
                            // Success passes only the server message, which may be empty or null.
                            String backMsg = body.alert_message;
                            callback.onSuccess(backMsg);
                        }
                    }
                }
            }));
    }

    public void setCallback(SecretCardActivity.SecretCardCallback callback){
        this.callback = callback;
    }
}
