/*
 * Activates an experience card. activate posts the licence code and the logged-in user's name,
 * maps the JSON reply to SystemExpActiveResult, and handles it on the main thread. Any non-empty
 * server message is shown as a short toast, and the callback fires only when success is true. A
 * null body shows a fixed failure toast instead. setCallback must have been called before a
 * successful reply arrives.
 */
package cn.galvizo.level2.rechargecard.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.rechargecard.ExperienceCardActivity;
import cn.galvizo.level2.rechargecard.pojo.SystemExpActiveResult;
import cn.galvizo.level2.user.pojo.YMUser;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class ExperienceCardViewModel extends BaseViewModel{

    public String title;
    private ExperienceCardActivity.ExperienceCallback callback;

    public ExperienceCardViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init(){
        this.title = "体验卡激活";
    }

    /**
     * The username is read from the YMUser singleton while the request is built, so login info
     * must already exist when this is called.
     */
    public void activate(String lecence){
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://t.service.example/api/mobile/LecenceActive")
            .addParam("Lecence", lecence).addParam("UserName", YMUser.instance.getLoginInfo().username)
            .post()
            .flatMap(new ClassResponseMapper(SystemExpActiveResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SystemExpActiveResult>>() {
                    @Override
                    public void onNext(RxRequest<SystemExpActiveResult> eRxRequest) {
                        SystemExpActiveResult result = eRxRequest.getResult();
                        if(result != null) {
                            // The message is toasted before the success check, so a failed reply
                            // that carries text still reaches the user even though no callback is
                            // called.
                            if (!TextUtils.isEmpty(result.message)) {
                                Toast.makeText(getApplication(), result.message, Toast.LENGTH_SHORT).show();
                            }
                            if(result.isSuccess){
                                callback.onActivated();
                            }
                        }else{
                            Toast.makeText(getApplication(), "激活失败！", Toast.LENGTH_SHORT).show();
                        }

                    }
                }));
    }

    public void setCallback(ExperienceCardActivity.ExperienceCallback callback) {
        this.callback = callback;
    }


}
