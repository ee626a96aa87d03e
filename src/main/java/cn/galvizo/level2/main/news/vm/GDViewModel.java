/*
 * Loads a paged news list over a cached GET request, groups its entries under day headers and
 * feeds them to a pull-refresh provider. The request url is taken from type, so setType must be
 * called before loadData. loadData(false) replaces the list and loadData(true) appends to it. The
 * response handler runs on the main thread, rebuilds adapter.datas, asks goodsLoader for quotes of
 * each entry's first security and redraws when they arrive. loadingState and latestTime are
 * observable fields for the bound view.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.adapter.NewsRollProvider;
import cn.galvizo.level2.main.news.pojo.GDData;
import cn.galvizo.level2.main.news.pojo.GDResp;
import cn.galvizo.level2.main.news.pojo.GDTime;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.utils.GoodsQuoteLoader;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class GDViewModel extends BaseViewModel {


    /**
     * One loader is reused across pages, so the field ids passed here apply to every quote load it
     * makes.
     */
    public GoodsQuoteLoader goodsLoader = new GoodsQuoteLoader().setFieldIds(new int[]{1, 0, 84, 85, 107, 6});
    private String type;
    public ObservableIntX loadingState = new ObservableIntX();
    public NewsRollProvider adapter = new NewsRollProvider();

    public ObservableField<GDTime> latestTime = new ObservableField<>();

    public GDViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * loadMore is sent as the request direction and also decides below whether existing rows are
     * kept.
     */
    public void loadData(final boolean loadMore) {

        compose(new CachedApiRequest(vmTag).
                setUrl(type).
                setDirection(loadMore).
                get().
                flatMap(new ComRespMapper<ComResp<GDResp>>(new TypeToken<ComResp<GDResp>>() {
                }.getType())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseSubscriber<ComResp<GDResp>>() {
                    @Override
                    public void onNext(ComResp<GDResp> gdRespComResp) {
                        // The footer is reset first, so an early return on a missing detail leaves
                        // it at 64 instead of a stale end or more state.
                        adapter.setLoadState(64);
                        GDResp detail = gdRespComResp.detail;
                        if (detail == null) {
                            return;
                        }
                        // Only a fresh load drops old rows; a load-more response is appended after
                        // them.
                        if (!loadMore) adapter.datas.clear();

                        List<Integer> goodsIds = new ArrayList<>();
                        // day starts empty for each response, so the first entry of every page
                        // takes its day without a header. A header is added only when the day
                        // changes within the page, so days A, A, B become A1, A2, header(B), B1.
                        String day = "";
                        if (!ArrayUtils.isEmptyList(detail.getList())) {
                            for (GDData gdData : detail.getList()) {
                                if (day.equals("")) {
                                    day = gdData.getDay();
                                }
                                // a time header is inserted whenever the day changes
                                if (!day.equals(gdData.getDay())) {
                                    GDTime time = new GDTime(gdData.getDate());
                                    adapter.datas.add(time);
                                    day = gdData.getDay();
                                }

                                if (!ArrayUtils.isEmptyList(gdData.getSecurities())) {
                                    // Only the first security of an entry gets a goods object and
                                    // a queued id; later securities are left out of the quote
                                    // load.
                                    gdData.setGoods(goodsLoader.getGoods(gdData.getSecurities().get(0)));
                                    goodsIds.add(gdData.getSecurities().get(0));

                                }
                                adapter.datas.add(gdData);
                            }
                        }
                        // Quotes arrive asynchronously, and the callback just redraws the list.
                        goodsLoader.setGoodsIds(goodsIds).load(goodsLists -> onGoodsLoaded(goodsLists));
                        // latestTime is updated only when the list starts with a time header;
                        // otherwise it keeps its previous value.
                        if (!ArrayUtils.isEmptyList(adapter.datas) && (adapter.datas.get(0) instanceof GDTime)) {
                            latestTime.set((GDTime) adapter.datas.get(0));
                        }
                        // 65 when the server marks the list as ended, otherwise 66.
                        adapter.setLoadState(detail.isEnd() ? 65 : 66);

                        adapter.notifyDataChanged();
                        // 1 when no rows remain after this response, 2 otherwise. onError uses the
                        // same rule, so an error on a filled list keeps showing its rows.
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }

                    private void onGoodsLoaded(List goodsList) {
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.setLoadState(64);
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));
    }


    public void setType(String type) {
        this.type = type;
    }
}
