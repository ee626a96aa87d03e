/*
 * Holds the trade tab's list state. Two network loads fill the ads, account-opening and trade
 * entries, and refreshItems rebuilds the adapter list from whichever of them are non-null, in that
 * fixed order. loadTradeConfig also publishes stockMarketVisible, which the fragment uses to
 * toggle its title option. The adapter maps each model type to an item layout and keeps the ad
 * banner's binding when that item view is created, so the fragment can start and stop its
 * auto-scroll.
 */
package cn.galvizo.level2.main.trade;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.databinding.AdsBannerBinding;
import cn.galvizo.level2.main.trade.pojo.Ads;
import cn.galvizo.level2.main.trade.pojo.Data;
import cn.galvizo.level2.main.trade.pojo.Kaihu;
import cn.galvizo.level2.main.trade.pojo.Trade;
import cn.galvizo.level2.main.trade.pojo.TradeResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AdRepository;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class TradeViewModel extends BaseViewModel {

    /**
     * Each of these three fields is null until its load succeeds; refreshItems skips null ones, so
     * the list grows as responses arrive in either order.
     */
    private Ads ads;
    private Kaihu kaihu;
    private Trade trade;

    /**
     * Set by onInitItemView and null until an ad banner item view has been created.
     */
    public AdsBannerBinding binding;

    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int typeId, Object model) {
            if (model instanceof Ads) {
                return R.layout.trade_ad_item;
            } else if (model instanceof Kaihu) {
                return R.layout.kaihu_item;
            } else if (model instanceof Trade) {
                return R.layout.trade_item;
            }
            // A model of any other type gets layout 0.
            return 0;
        }

        @Override
        public void onInitItemView(ViewDataBinding itemViewBinding) {
            super.onInitItemView(itemViewBinding);
            if (itemViewBinding instanceof AdsBannerBinding) {
                // Keeps the binding of the banner item view most recently created.
                TradeViewModel.this.binding = (AdsBannerBinding) itemViewBinding;
            }
        }
    };

    public ObservableIntX selectedIndex = new ObservableIntX();
    public MutableLiveData<Boolean> stockMarketVisible = new MutableLiveData<>();

    public TradeViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
    }

    /**
     * Example: if only loadAds has returned, the list is [ads]; after loadTradeConfig succeeds it
     * becomes [ads, kaihu, trade].
     */
    private void refreshItems() {
        adapter.datas.clear();
        if (ads != null) {
            adapter.datas.add(ads);
        }
        if (null != kaihu) {
            adapter.datas.add(kaihu);
        }
        if (null != trade) {
            adapter.datas.add(trade);
        }
        adapter.notifyDataChanged();
    }

    /**
     * 拉取广告数据
     */
    public void loadAds() {
        compose(AdRepository
                .loadAds(vmTag, "khgg", new ResponseSubscriber<List<CombineAdData.AdItem>>() {
                    @Override
                    public void onNext(List<CombineAdData.AdItem> adItems) {
                        // Replaces the previous ads entry as a whole, while kaihu and trade keep
                        // their last values.
                        ads = new Ads(adItems);
                        refreshItems();
                    }
                }));
    }

    /**
     * 拉取交易配置
     */
    public void loadTradeConfig() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://mt.trade.example/act/api/mp/OpenAccountTransactionsConfig")
                .addParam("key", System.currentTimeMillis() + "")
                .setCacheName("trade_cache")
                .get()
                .flatMap(new ClassResponseMapper(TradeResp.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<TradeResp>>() {
                    @Override
                    public void onNext(RxRequest<TradeResp> response) {
                        TradeResp tradeResp = response.getResult();
                        // Any status code other than 200 leaves the previous items and the
                        // visibility flag untouched.
                        if (tradeResp.getStatus_code() != 200) {
                            return;
                        }
                        Data data = tradeResp.getData();
                        //还原数据
                        adapter.datas.clear();
                        kaihu = new Kaihu(data.getOpenAccountButtonText());
                        trade = new Trade(data.getDealButtonText());
                        // Example: stockMarket true, isLoginByEM false and isPhoneNumber true post
                        // true; any other combination posts false.
                        stockMarketVisible.postValue(data.getStockMarket() && !YMUser.instance.isLoginByEM() && YMUser.instance.isPhoneNumber());
                        refreshItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


}
