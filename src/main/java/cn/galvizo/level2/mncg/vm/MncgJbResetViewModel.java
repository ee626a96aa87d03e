/*
 * Posts a fund reset for the current zone and hands the server's message to the listener given to
 * setResultCallback. That listener must be set before the response arrives.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.frag.MncgJbResetFrag;
import cn.galvizo.level2.mncg.pojo.MncgFundResetResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

public class MncgJbResetViewModel extends BaseViewModel {
  private MncgJbResetFrag.ResetMessageListener resultCallback;

  public MncgJbResetViewModel(@NonNull Application application) {
    super(application);

  }

  /**
   * No success flag is checked, so the message is forwarded for both successful and failed resets.
   */
  public void resetFund() {
    compose(new CachedApiRequest(vmTag)
        .setUrl("http://t.trade.example/api/mobile/trade/FundReset")
        .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)
        .addParam("OldApp", Boolean.TRUE)
        .post()
        .flatMap(new ClassResponseMapper(MncgFundResetResult.class))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<RxRequest<MncgFundResetResult>>() {
          @Override
          public void onNext(RxRequest<MncgFundResetResult> r) {
            MncgFundResetResult result = r.getResult();
            resultCallback.onMessage(result.message);
          }

          // Only delegates to the base subscriber, so the listener is not called on failure.
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        }));
  }

  public void setResultCallback(MncgJbResetFrag.ResetMessageListener l) {
    resultCallback = l;
  }
}
