/*
 * Loads the completed orders for the trade-details screen and reports them to the completed-tab
 * fragment callback. loadOrders sends a GET to the orders endpoint with OrderStatus from the
 * complete-type entry of TRADEDETAILS_TYPE and maps the body into TradeDetailResultJs. On the main
 * thread it then sets visibility to 64 and passes the result on. The subscription goes to the base
 * class through compose.
 */
package cn.galvizo.level2.myfunandtradelist.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailCompleteFrag;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：我的-权限与交易记录 交易记录-已完成
 */
public class TradeDetailCompleteViewModel extends BaseViewModel{
    /**
     * Stays null until setListener is called, and onNext calls it without a check, so it must be
     * set before loadOrders replies.
     */
    private TradeDetailCompleteFrag.TradeDetailCallback listener=null;

    public TradeDetailCompleteViewModel(@NonNull Application application) {
        super(application);
    }
    public ObservableIntX visibility = new ObservableIntX();

    public void loadOrders() {

        CachedApiRequest apiRequest = new CachedApiRequest(vmTag)
                .setUrl("http://pay.example/ProductAPI/api/Orders/GetUserOrderInfo")
                .addParam("OrderStatus", String.valueOf(TradeDetailsActivity.TRADEDETAILS_TYPE.TRADEDETAILS_COMPLETE_TYPE.type));

        Observable<RxRequest<TradeDetailResultJs>> obs1 = apiRequest.get().flatMap(new ClassResponseMapper(TradeDetailResultJs.class));
        Observable<RxRequest<TradeDetailResultJs>> obs2 = obs1.observeOn(AndroidSchedulers.mainThread());
        Subscription s = obs2.subscribe(new ResponseSubscriber<RxRequest<TradeDetailResultJs>>() {
            @Override
            public void onNext(RxRequest<TradeDetailResultJs> response) {
                // visibility is set before the listener runs, so its new value is already in place
                // during the callback.
                visibility.set(64);
                TradeDetailResultJs trView=response.getResult();
                listener.onTradeDetailLoaded(trView);

            }
        });
        compose(s);

    }

    public void setListener(TradeDetailCompleteFrag.TradeDetailCallback listener) {
        this.listener = listener;
    }
}
