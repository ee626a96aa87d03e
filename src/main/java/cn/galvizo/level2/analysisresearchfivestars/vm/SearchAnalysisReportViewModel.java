/*
 * Backs a search screen that can hide goods the caller already lists. readFilterArgs loads the
 * excluded goods ids from the launching Bundle. search runs GoodsSearch.search on the computation
 * scheduler and then, on the main thread, applyFilter removes the excluded goods and fills
 * resultAdapter. loadHotSearch fetches hot-search entries into recommendAdapter. Each new search
 * unsubscribes the one before it, so a superseded search no longer delivers its result.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import json.ComRespMapper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAnalysisReportViewModel extends BaseViewModel {
    public String keyword = "查询";
    public ObservableBoolean isEmpty = new ObservableBoolean();
    public SearchAnalysisItem resultAdapter;
    public DataProvider recommendAdapter;
    private Subscription subscription;

    /**
     * Goods ids are kept as the strings read from the Bundle and are parsed to int again on every
     * applyFilter.
     */
    private ArrayList<String> goodsIdFilter;

    public SearchAnalysisReportViewModel(@NonNull Application application) {
        super(application);
        goodsIdFilter = new ArrayList<>();
        resultAdapter = new SearchAnalysisItem();
        recommendAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.item_search_recommend_grid;
            }
        };
    }

    /**
     * Runs on the main thread from search's flatMap. It collects the positions in r.goods whose id
     * is in goodsIdFilter, skips positions already collected, removes them, and shows what is
     * left. For example, filter ["5","7"] with goods ids [7,3,5] collects [2,0], and after removal
     * [3] is left.
     */
    private Observable applyFilter(GoodsSearch.SearchResult r) {
        resultAdapter.datas.clear();
        isEmpty.set(r.fromHistory);
        List<Integer> indexList = new ArrayList<>();
        if (!ArrayUtils.isEmptyList(goodsIdFilter)) {
            int goodsid = 0;
            for (int i = 0; i < goodsIdFilter.size(); i++) {
                goodsid = Integer.valueOf(goodsIdFilter.get(i));
                if (!ArrayUtils.isEmptyList(r.goods)) {
                    for (int j = 0; j < r.goods.size(); j++) {
                        if (r.goods.get(j).getGoodsId() == goodsid && !indexList.contains(j)) {
                            indexList.add(j);
                        }
                    }
                }
            }
            if (!ArrayUtils.isEmptyList(indexList)) {
                // remove from the highest index down so earlier removals do not shift later ones
                Collections.sort(indexList, Collections.reverseOrder());
                for (int i = 0; i < indexList.size(); i++) {
                    // The int cast selects remove(int index). Passing the Integer would call
                    // remove(Object) and look for an equal element instead.
                    r.goods.remove((int) indexList.get(i));
                }
            }
        }
        // The goods that are left are always shown, and resultAdapter was cleared at the start of
        // this method.
        resultAdapter.datas.addAll(r.goods);
        resultAdapter.notifyDataChanged();
        return Observable.just(r);
    }

    /**
     * Reads a comma-separated id string under curlistfilter, so "12,34" adds "12" and "34". The
     * ids are appended to goodsIdFilter, so ids from an earlier Bundle stay in it.
     */
    public void readFilterArgs(Bundle data) {
        if (data == null || !data.containsKey("curlistfilter"))
            return;

        String idstrs = data.getString("curlistfilter");
        if (TextUtils.isEmpty(idstrs))
            return;
        String[] ids = idstrs.split(",");
        if (ArrayUtils.isEmptyObjectArray(ids))
            return;
        goodsIdFilter.addAll(Arrays.asList(ids));
    }

    public void loadHotSearch() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("https://emapp.galvizo.cn/stock/search/hot")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<List<HotSearchResp>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<HotSearchResp>>>() {
                    @Override
                    public void onNext(ComResp<List<HotSearchResp>> root) {
                        // The hot entries are appended to recommendAdapter.datas.
                        recommendAdapter.datas.addAll(root.detail);
                        recommendAdapter.notifyDataChanged();
                    }
                }));
    }

    public void search(String keyword) {
        // resultAdapter.keyword changes at once, before the new results arrive.
        resultAdapter.keyword = keyword;
        if (subscription != null)
            subscription.unsubscribe();
        // The Observable emits one result and then completes. subscribeOn moves GoodsSearch.search
        // off the main thread, and observeOn brings applyFilter back to the main thread, where it
        // changes the adapter and isEmpty.
        compose(subscription = Observable.<GoodsSearch.SearchResult>create(subscriber -> {
            subscriber.onNext(GoodsSearch.search(keyword));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(r -> applyFilter(r))
                .subscribe());
    }

    /**
     * Adapter for the result list, with one row layout and the keyword of the latest search.
     */
    public class SearchAnalysisItem extends DataProvider {
        public String keyword;

        @Override
        public int getLayout(int position, Object item) {
            return R.layout.searchanalysis_item;
        }
    }
}
