/*
 * Loads a market-commentary page with a cached GET under the cache name zxJp. It lays out index,
 * movers and expert blocks, then three sections each headed by a More row. After the list is
 * built, loadQuotes requests quotes for two fixed ids plus each mover's stock. It publishes them
 * as a SparseArray keyed by goods id in the adapter's observable quotes field. Tapping a More row
 * opens a news-more route with its url, the result class and its name.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.pojo.Dapan;
import cn.galvizo.level2.main.news.pojo.InfoResult;
import cn.galvizo.level2.main.news.pojo.More;
import cn.galvizo.level2.main.news.pojo.YiDong;
import cn.galvizo.level2.main.news.pojo.ZJJP;
import cn.galvizo.level2.main.news.pojo.ZXJiePanResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import data.Field;
import data.Goods;

import json.ClassResponseMapper;
import json.GoodsListMapper;

import java.util.List;

import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JPViewModel extends BaseViewModel {

    public class JPAdapter extends PullRefreshAdapter {
        /**
         * Replaced as a whole on each quote response; bound views read prices from it by goods id.
         */
        public ObservableField<SparseArray<Goods>> quotes = new ObservableField<>();

        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof Dapan) {
                return R.layout.jp_dp_item;
            } else if (item instanceof YiDong) {
                return R.layout.jp_yi_dong;
            } else if (item instanceof ZJJP) {
                return R.layout.jp_zjjp_item;
            } else if (item instanceof More) {
                return R.layout.yw_more;
            } else if (item instanceof InfoResult) {
                return R.layout.yw_info_item;
            }
            return super.getLayout(viewType, item);
        }
    }

    /**
     * Field initializers run in declaration order before the constructor body, so both this
     * adapter and moreClickListener exist when the constructor registers the listener.
     */
    public JPAdapter adapter = new JPAdapter();

    public ObservableIntX loadingState = new ObservableIntX();

    public JPViewModel(@NonNull Application application) {
        super(application);
        adapter.registerEventListener(moreClickListener);
    }

    private OnItemEventListener moreClickListener = (view, data, position) -> {
        if (data instanceof More) {
            AppRouter.buildRoute("newsmore").withParams("url", ((More) data).url).withParams("class", ZXJiePanResult.class).withParams("title", ((More) data).name).open();
        }
    };

    public void loadData() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://quote.example/2pt/zx/GetJiePan")
                .setCacheName("zxJp")
                .get()
                .flatMap(new ClassResponseMapper<>(ZXJiePanResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<ZXJiePanResult>>() {
                    @Override
                    public void onNext(RxRequest<ZXJiePanResult> zxJiePanResultRxRequest) {
                        // Reset the footer before checking the result, so a null result leaves it
                        // at 64.
                        adapter.setLoadState(64);
                        ZXJiePanResult result = zxJiePanResultRxRequest.getResult();
                        // A null result keeps the rows already shown and only updates the empty or
                        // filled state.
                        if (result == null) {
                            loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                            return;
                        }

                        // Each response replaces the whole list; this screen has no load-more.
                        adapter.datas.clear();
                        // Each block is added only when its list has entries, so the list can end
                        // up empty, which sets loadingState to 1.
                        if (!ArrayUtils.isEmptyList(result.daPanInfos)) {
                            Dapan dapan = new Dapan(result.daPanInfos);
                            adapter.datas.add(dapan);
                        }

                        if (!ArrayUtils.isEmptyList(result.yiDongInfos)) {
                            adapter.datas.add(new YiDong(result.yiDongInfos));
                        }

                        if (!ArrayUtils.isEmptyList(result.zjInfos)) {
                            adapter.datas.add(new ZJJP(result.zjInfos));
                        }

                        // A More header is added only with a section that has entries, and its url
                        // comes from the matching pdUrl field.
                        if (!ArrayUtils.isEmptyList(result.ymjp)) {
                            adapter.datas.add(new More("恒远解盘", result.pdUrl4));
                            adapter.datas.addAll(result.ymjp);
                        }

                        if (!ArrayUtils.isEmptyList(result.yiDongInfosSub)) {
                            adapter.datas.add(new More("异动个股", result.pdUrl5));
                            adapter.datas.addAll(result.yiDongInfosSub);
                        }

                        if (!ArrayUtils.isEmptyList(result.zjlsInfos)) {
                            adapter.datas.add(new More("专家论市", result.pdUrl6));
                            adapter.datas.addAll(result.zjlsInfos);
                        }

                        adapter.notifyDataChanged();
                        // The full page arrives in one response, so the footer goes straight to
                        // ended.
                        adapter.setLoadState(65);
                        // Quotes are requested after the rows are shown. The movers come from
                        // result.yiDongInfos, the same list shown in the movers block.
                        loadQuotes(result);

                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        adapter.setLoadState(64);
                        loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                    }
                }));
    }

    /**
     * Always sends at least the two fixed ids, even when there are no movers.
     */
    public void loadQuotes(ZXJiePanResult result) {
        List<ZXJiePanResult.YiDongInfo> yiDongInfos = result.yiDongInfos;
        // A null mover list counts as zero, giving an id array of length two.
        int differ = yiDongInfos != null ? yiDongInfos.size() : 0;
        // the first two slots hold the fixed index ids, followed by the moving stocks
        int goodIds[] = new int[differ + 2];
        goodIds[0] = 1;
        goodIds[1] = 1399001;

        if (!ArrayUtils.isEmptyList(result.yiDongInfos)) {
            // With three movers the array has length five, and slots 2, 3 and 4 take the goodCode
            // of movers 0, 1 and 2.
            for (int i = 2; i < goodIds.length; i++) {
                goodIds[i] = result.yiDongInfos.get(i - 2).goodCode;
            }
        }


        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList list = new SortedListRequest.SortedList_Request.GoodsList();
        list.goodsId = goodIds;
        request.setCustom(list);
        // The same five fields are requested for every id, the fixed ones and the movers alike.
        request.fieldsId = new int[]{data.Field.CLOSE.param, Field.PRICE.param, data.Field.NAME.param, data.Field.ZF.param, Field.ZD.param};
        request.setLimitSize(list.goodsId.length);
        RxRequest rxRequest = new RxRequest<>();
        // Same protocol id and protobuf content type as the announcements quote request.
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        // Keyed by goods id so bound rows can look up a quote regardless of
                        // response order; a duplicate id keeps the last goods.
                        SparseArray<Goods> array = new SparseArray<>();
                        for (Goods goods : goodsList) {
                            array.put(goods.getGoodsId(), goods);
                        }
                        adapter.quotes.set(array);
                    }
                }));
    }
}
