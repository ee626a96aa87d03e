/*
 * Backs an SMS-code login screen: it holds the phone name from the screen arguments, a bindable
 * label and enabled flag for the send-code button, and the key and image of an image captcha.
 * sendLoginSmsCode posts the account, plus captcha values when present, and branches on the result
 * code. Code 0 calls onReset, 101 stores the returned captcha and passes its image to
 * onPhoneInput, 7 starts fetchVerifyImage for a fresh captcha, and any other code reports a
 * message through onEmailInput. Responses are observed on the main thread. Every callback checks
 * listener for null, so results that arrive before setListener are not reported.
 */
package cn.galvizo.level2.user.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.VerifyNumOrImgData;
import cn.galvizo.level2.user.t0.UserActionListener;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.ComResp.Result;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 短信登录
 */
public class LoginYzmOnlyViewModel extends BaseViewModel {
    public String phoneName;
    public ObservableBoolean codeSent = new ObservableBoolean();
    public String inputCode = "";
    public String verifyKey;
    public String verifyImage;
    public ObservableField<String> buttonText = new ObservableField<>();
    /**
     * Indexed by updateButtonText: 0 is the initial get-code label, 1 is the seconds suffix
     * appended to countdownSeconds, and 2 is the resend label.
     */
    private String[] buttonLabels = new String[]{"获取验证码", "S", "重新发送"};//S为秒数后缀
    public ObservableBoolean buttonEnabled = new ObservableBoolean(true);
    /**
     * Read only when updateButtonText gets index 1; with the initial 59 the label becomes "59S".
     */
    public int countdownSeconds = 59;
    private UserActionListener listener;

    public LoginYzmOnlyViewModel(@NonNull Application application) {
        super(application);
        // Gives the bound button the get-code label before any request is made.
        updateButtonText(0);
    }

    /**
     * A null bundle or a missing "phonename" key leaves phoneName unchanged, which is null until
     * it is first set.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("phonename")) {
                phoneName = bundle.getString("phonename");
            }
        }
    }

    public void fetchVerifyImage() {
        String API_VERIFICATION_IMG = "https://emapp.example/user/platformlogin/getverificationimage";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(API_VERIFICATION_IMG);
        compose(
                request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<VerifyNumOrImgData>>() {
                }.getType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<ComResp<VerifyNumOrImgData>>() {
                            @Override
                            public void onNext(ComResp<VerifyNumOrImgData> verifyNumOrImgDataComResp) {
                                // Non-zero result codes are ignored here, and a success with no
                                // detail changes nothing.
                                if (verifyNumOrImgDataComResp.result.code == 0) {
                                    VerifyNumOrImgData data = verifyNumOrImgDataComResp.detail;
                                    if (data == null) {
                                        return;
                                    }
                                    // The key is stored even when the image is empty, so a later
                                    // sendLoginSmsCode can pass it back while onPhoneInput is
                                    // skipped.
                                    verifyKey = data.key;
                                    verifyImage = data.image;
                                    if (!TextUtils.isEmpty(verifyImage) && listener != null) {
                                        listener.onPhoneInput(verifyImage);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * 发送登录短信验证码，需要图形验证码时回调新的图片
     *
     * @param account 账号
     * @param imageCode 图形验证码值
     * @param imageKey 图形验证码key
     */
    public void sendLoginSmsCode(String account, String imageCode, String imageKey) {
        String API_SEND_CODE = "https://emapp.example/user/platformlogin/getloginsmscode";
        CachedApiRequest request = new CachedApiRequest(vmTag).setUrl(API_SEND_CODE);
        request.addParam("accType", 2);
        request.addParam("accId", account);
        // Empty or null captcha values are left out of the post, so a first attempt goes without a
        // captcha.
        if (!TextUtils.isEmpty(imageCode))
            request.addParam("imageCode", imageCode);
        if (!TextUtils.isEmpty(imageKey))
            request.addParam("imageKey", imageKey);
        compose(
                request.post()
                        .flatMap(new ComRespMapper(new TypeToken<ComResp<VerifyNumOrImgData>>() {
                        }.getType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<ComResp<VerifyNumOrImgData>>() {
                            @Override
                            public void onNext(ComResp<VerifyNumOrImgData> verifyNumOrImgDataComResp) {
                                Result result = verifyNumOrImgDataComResp.result;
                                // Code 0 means the SMS was sent, and the listener is told to
                                // reset.
                                if (result.code == 0) {
                                    if (listener != null) {
                                        listener.onReset();
                                    }
                                } else if (result.code == 101) {
                                    VerifyNumOrImgData data = verifyNumOrImgDataComResp.detail;
                                    if (data == null) {
                                        return;
                                    }
                                    verifyKey = data.key;
                                    verifyImage = data.image;
                                    if (!TextUtils.isEmpty(verifyImage) && listener != null) {
                                        listener.onPhoneInput(verifyImage);
                                    }
                                } else if (result.code == 7) {
                                    fetchVerifyImage();
                                } else {
                                    // The fixed retry text is used only when the server message is
                                    // null or empty.
                                    String msg = "发送失败,请重试";
                                    if (!TextUtils.isEmpty(result.msg)) {
                                        msg = verifyNumOrImgDataComResp.result.msg;
                                    }
                                    if (listener != null) {
                                        listener.onEmailInput(msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Index must be 0, 1 or 2, or the array lookup throws. For example, index 1 with
     * countdownSeconds 30 gives "30S".
     */
    public void updateButtonText(int index) {
        if (index == 1) {
            buttonText.set(countdownSeconds + buttonLabels[index]);
        } else {
            buttonText.set(buttonLabels[index]);
        }
        // Notifies observers again, so the bound view refreshes even when set saw no change.
        buttonText.notifyChange();
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }
}
