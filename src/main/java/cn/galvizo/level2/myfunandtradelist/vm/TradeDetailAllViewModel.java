/*
 * Loads the full order list for the trade-details screen and reports it to a fragment callback.
 * loadOrders sends a GET to the orders endpoint with OrderStatus taken from the all-type entry of
 * TRADEDETAILS_TYPE and maps the body into TradeDetailResultJs. On the main thread it then sets
 * visibility to 64 before passing the result to the listener. The subscription goes to the base
 * class through compose.
 */
package cn.galvizo.level2.myfunandtradelist.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.frags.TradeDetailAllFrag;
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
 * 描述：我的-权限与交易记录 我的交易记录-全部
 */
public class TradeDetailAllViewModel extends BaseViewModel {

    /**
     * Set through setListener, and it must be non-null before a reply arrives, because onNext
     * calls it without a check.
     */
    private TradeDetailAllFrag.TradeDetailCallback listener;

    public TradeDetailAllViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public void init() {

    }

    public ObservableIntX visibility = new ObservableIntX();
    /**
     * Returns layout id 0 for every type and item, whatever is passed in.
     */
    public DataProvider layoutSelector = new DataProvider() {
        @Override
        public int getLayout(int type, Object item) {
            return 0;
        }
    };

    public void loadOrders() {
        CachedApiRequest apiRequest = new CachedApiRequest(vmTag)
                .setUrl("http://pay.example/ProductAPI/api/Orders/GetUserOrderInfo")
                .addParam("OrderStatus", String.valueOf(TradeDetailsActivity.TRADEDETAILS_TYPE.TRADEDETAILS_ALL_TYPE.type));

        Observable<RxRequest<TradeDetailResultJs>> obs1 = apiRequest.get().flatMap(new ClassResponseMapper(TradeDetailResultJs.class));
        Observable<RxRequest<TradeDetailResultJs>> obs2 = obs1.observeOn(AndroidSchedulers.mainThread());
        Subscription s = obs2.subscribe(new ResponseSubscriber<RxRequest<TradeDetailResultJs>>() {
            @Override
            public void onNext(RxRequest<TradeDetailResultJs> response) {


                // visibility already holds 64 when the listener runs, because it is set first.
                visibility.set(64);
                TradeDetailResultJs trView = response.getResult();
                listener.onTradeDetailLoaded(trView);

            }
        });
        compose(s);
    }

    public void setListener(TradeDetailAllFrag.TradeDetailCallback listener) {
        this.listener = listener;
    }
}
