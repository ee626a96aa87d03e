/*
 * Holds the data for a market-hotspot screen: each load method fetches one JSON endpoint or
 * protobuf trend request and publishes the result through observable fields or list providers
 * bound by the view. Quotes come through one shared GoodsQuoteLoader, bkRepository, set up with
 * the PRICE, NAME, ZD and ZF fields. loadFengKou, loadPowerThemes and loadLeadingBk each set its
 * ids before loading, and their callbacks read the loaded Goods back from its goodsCache by id.
 * bkAdapter's goodsById refers to that same cache, so list rows can look up quotes by id.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import app.binding.DataProvider;
import app.chart.widgets.HotLabels;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.FengKou;
import cn.galvizo.level2.main.master.pojo.Fkqj;
import cn.galvizo.level2.main.master.pojo.FkqsBKResp;
import cn.galvizo.level2.main.master.pojo.MarketAnalyze;
import cn.galvizo.level2.main.master.pojo.TianYanResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.utils.GoodsQuoteLoader;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Field;
import data.Goods;

import json.ComRespMapper;
import json.TrendLineConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nano.TrendLineRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FKViewModel extends BaseViewModel {
    /**
     * Declared before bkAdapter because BkItemProvider's field initializer reads
     * bkRepository.goodsCache when bkAdapter is created; Java runs field initializers in
     * declaration order, so the reverse order would read a null field.
     */
    public GoodsQuoteLoader bkRepository = new GoodsQuoteLoader();
    public BkItemProvider bkAdapter = new BkItemProvider();
    public ObservableBoolean hasData = new ObservableBoolean();
    public ObservableField<MarketAnalyze> marketAnalyze = new ObservableField<>();
    public ObservableField<Goods> leadingGoods = new ObservableField<>();
    public ObservableField<Goods> selectedGoods = new ObservableField<>();
    public ObservableField<Fkqj.BlockInfo> hotSpotBlock = new ObservableField<>();

    public FKViewModel(@NonNull Application application) {
        super(application);
        bkRepository.setFieldIds(new int[]{
                Field.PRICE.param,
                Field.NAME.param,
                Field.ZD.param,
                Field.ZF.param,
        });
    }

    /**
     * The goodsList argument is not read; the Goods for id 1 is taken from the shared cache.
     * notifyChange is also called because ObservableField.set does not notify when it gets the
     * object it already holds.
     */
    private void updateLeadingGoods(List goodsList) {
        leadingGoods.set(bkRepository.goodsCache.get(1));
        leadingGoods.notifyChange();
    }

    /**
     * Requests the trend line for goods id 1 over protocol 2300; conversion runs on the
     * computation scheduler and the caller's subscriber gets the Integer result on the main
     * thread.
     */
    public void requestTrendLine(ResponseSubscriber<Integer> responseSubscriber) {
        TrendLineRequest.TrendLine_Request request = new TrendLineRequest.TrendLine_Request();
        request.setGoodsId(1);
        RxRequest cache = new RxRequest<>();
        cache.setProtocolId("2300");
        cache.setProtobufBody(request);
        cache.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(cache)
                .observeOn(Schedulers.computation())
                .flatMap(new TrendLineConverter(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseSubscriber));
    }

    public void loadFengKou() {
        String url = "http://api.example/SmartInvestment/PlatformIndex/FengKou";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url);

        compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<List<FengKou>>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<FengKou>>>() {
                    @Override
                    public void onNext(ComResp<List<FengKou>> resp) {
                        // Rows are replaced and drawn straight from the response, then drawn again
                        // once quotes for their ids reach the shared cache.
                        bkAdapter.datas.clear();
                        bkAdapter.datas.addAll(resp.detail);
                        bkAdapter.notifyDataChanged();
                        hasData.set(bkAdapter.datas.size() != 0);
                        // An entry with both a block and a stock adds two ids, and ids are not
                        // deduplicated.
                        List<Integer> ids = new ArrayList<>();
                        //收集板块和个股的 ID，用于加载行情
                        for (FengKou fengKou : resp.detail) {
                            FengKou.BK bb = fengKou.block;
                            if (null != bb) {
                                ids.add(bb.id);
                            }
                            FengKou.Stock ss = fengKou.stock;
                            if (null != ss) {
                                ids.add(ss.id);
                            }
                        }
                        bkRepository.setGoodsIds(ids).load(data -> {
                            bkAdapter.notifyDataChanged();
                        });
                    }

                }));
    }

    public void loadHotSpot() {
        String url = "https://api.example/SmartInvestment/PlatformFengKou/HotSpotView";

        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url);
        compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<List<Fkqj>>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<Fkqj>>>() {
                    @Override
                    public void onNext(ComResp<List<Fkqj>> listComResp) {
                        // Only the first block of the first entry is kept; the rest of the
                        // response is not read.
                        hotSpotBlock.set(listComResp.detail.get(0).blockInfoList.get(0));
                    }
                }));
    }


    public void loadPowerThemes() {
        String url = "https://api.example/SmartInvestment/PlatformFengKou/PowerThemeList";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url);
        compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<FkqsBKResp>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<FkqsBKResp>>() {
                    @Override
                    public void onNext(ComResp<FkqsBKResp> fkqsBKRespComResp) {
                        // Only the first theme's block id is quoted, and the callback reads that
                        // same id back from the shared cache.
                        bkRepository.setGoodsIds(Collections.singletonList(fkqsBKRespComResp.detail.list.get(0).bk.id)).load(data -> {
                            selectedGoods.set(bkRepository.goodsCache.get(fkqsBKRespComResp.detail.list.get(0).bk.id));
                            selectedGoods.notifyChange();
                        });
                    }
                }));
    }

    public void loadMarketAnalyze() {
        String url = "https://api.example/SmartInvestment/PlatformIndex/MarketAnalyze";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url);
        compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<MarketAnalyze>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<MarketAnalyze>>() {
                    @Override
                    public void onNext(ComResp<MarketAnalyze> marketAnalyzeComResp) {
                        marketAnalyze.set(marketAnalyzeComResp.detail);
                    }
                }));
    }

    public void loadLeadingBk() {
        // Sets bkRepository's ids to goods id 1 alone and passes the loaded data to
        // updateLeadingGoods.
        bkRepository.setGoodsIds(Collections.singletonList(1))
                .load(data -> {
                    updateLeadingGoods(data);
                });
    }

    public void loadTianYan(ResponseSubscriber<List<HotLabels.HotLabelItem>> responseSubscriber) {
        String url = "http://api.example/SmartInvestment/PlatformIndex/TianYan";

        CachedApiRequest request = new CachedApiRequest(this.vmTag)
                .setUrl(url);
        this.compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<TianYanResp>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<TianYanResp>>() {
                    @Override
                    public void onNext(ComResp<TianYanResp> resp) {
                        // Each hqTag entry becomes one label in response order, with its block
                        // name and id, its time as timeKey and its color as level.
                        List<HotLabels.HotLabelItem> labels = new ArrayList<HotLabels.HotLabelItem>();
                        // Both the labels and any error are passed on to the caller's subscriber.
                        for (TianYanResp.HqTagBean hq : resp.detail.hqTag) {
                            HotLabels.HotLabelItem label = new HotLabels.HotLabelItem();
                            label.name = hq.block.name;
                            label.stockId = hq.block.id;
                            label.timeKey = hq.time;
                            label.level = hq.color;
                            labels.add(label);
                        }
                        responseSubscriber.onNext(labels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        responseSubscriber.onError(e);
                    }
                }));
    }

    /**
     * Every row uses the same layout; goodsById lets rows read quotes from the shared cache.
     */
    public class BkItemProvider extends DataProvider {
        public SparseArray<Goods> goodsById = bkRepository.goodsCache;

        @Override
        public int getLayout(int position, Object o) {
            return R.layout.fk_bk_item;
        }
    }

    /**
     * Provider whose rows all use one layout; zbIndex is a public int for its users to read or
     * set.
     */
    public class FxZbProvider extends DataProvider {
        public int zbIndex;

        @Override
        public int getLayout(int position, Object o) {
            return R.layout.fx_zb_item;
        }
    }
}
