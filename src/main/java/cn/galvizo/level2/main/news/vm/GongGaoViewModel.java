/*
 * Loads an announcements page with a cached GET under the cache name zxGongGao and lays it out as
 * a histogram, a top block and two optional sections, each headed by a More row. After the list is
 * built, loadQuotes requests quotes for the top block's goods over a protobuf request and redraws
 * when they return. Tapping a More row that has a url opens a news-more route with that url, the
 * result class and the row's name. type is the request url, so setType must be called before
 * loadData.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.pojo.GGTop;
import cn.galvizo.level2.main.news.pojo.Histogram;
import cn.galvizo.level2.main.news.pojo.More;
import cn.galvizo.level2.main.news.pojo.ZXGongGaoResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import data.Goods;

import json.ClassResponseMapper;
import json.GoodsListMapper;

import java.util.List;

import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongGaoViewModel extends BaseViewModel {


    /**
     * Registered on the adapter in the constructor. Field initializers run before the constructor
     * body, so this listener is already set when it is registered.
     */
    public OnItemEventListener moreClickListener = (view, data, position) -> {
        if (data instanceof More) {
            More more = (More) data;
            // Rows without a url do nothing on tap.
            if (!TextUtils.isEmpty(more.url)) {
                AppRouter.buildRoute("newsmore").withParams("url", more.url).withParams("class", ZXGongGaoResult.class).withParams("title", more.name).open();
            }
        }
    };
    public GongGaoAdapter adapter = new GongGaoAdapter();

    private String type;
    public ObservableIntX loadingState = new ObservableIntX();

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Classes without a case here fall through to the base adapter's layout.
     */
    public class GongGaoAdapter extends PullRefreshAdapter {

        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof Histogram) {
                return R.layout.zx_gg_histogram;
            } else if (item instanceof GGTop) {
                return R.layout.zx_gg_top;
            } else if (item instanceof More) {
                return R.layout.yw_more;
            } else if (item instanceof ZXGongGaoResult.GGInfo) {
                return R.layout.zx_gg_item;
            }
            return super.getLayout(viewType, item);
        }
    }

    public GongGaoViewModel(@NonNull Application application) {
        super(application);
        adapter.registerEventListener(moreClickListener);
    }

    public void loadData() {
        compose(new CachedApiRequest(vmTag)
                .setUrl(type)
                .setCacheName("zxGongGao")
                .get()
                .flatMap(new ClassResponseMapper<>(ZXGongGaoResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<ZXGongGaoResult>>() {
                    @Override
                    public void onNext(RxRequest<ZXGongGaoResult> zxGongGaoResultRxRequest) {
                        // Reset the footer before checking the result, so a null result leaves it
                        // at 64.
                        adapter.setLoadState(64);
                        ZXGongGaoResult result = zxGongGaoResultRxRequest.getResult();
                        // A null result keeps the current rows and only refreshes the empty or
                        // filled state.
                        if (result == null) {
                            loadingState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                            return;
                        }
                        // Each response replaces the whole list; this screen has no load-more.
                        adapter.datas.clear();

                        // The histogram and top block are added even when their source lists are
                        // empty. As a result, a non-null result always yields at least two rows
                        // and sets loadingState to 2.
                        Histogram histogram = new Histogram(result.summaries);
                        adapter.datas.add(histogram);
                        GGTop top = new GGTop(result.topInfos);
                        adapter.datas.add(top);
                        // A section and its More header appear together only when the section has
                        // entries, and recent entries always come before all entries.
                        if (!ArrayUtils.isEmptyList(result.recentInfos)) {
                            adapter.datas.add(new More("近期利好", result.pdUrl3));
                            adapter.datas.addAll(result.recentInfos);
                        }
                        if (!ArrayUtils.isEmptyList(result.allInfos)) {
                            adapter.datas.add(new More("全部利好", result.pdUrl4));
                            adapter.datas.addAll(result.allInfos);
                        }
                        // The whole page arrives in one response, so the footer goes straight to
                        // ended.
                        adapter.setLoadState(65);
                        adapter.notifyDataChanged();
                        // Quotes are requested after the first redraw, so the rows render before
                        // prices arrive.
                        loadQuotes(result.topInfos);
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
     * Builds a sorted-list request whose custom goods list holds each entry's goodCode in order,
     * with a limit equal to the entry count. Three entries give three ids and a limit of three.
     * Null or empty input sends nothing.
     */
    public void loadQuotes(List<ZXGongGaoResult.GGInfo> data) {


        if (ArrayUtils.isEmptyList(data)) return;
        int[] ids = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ids[i] = data.get(i).goodCode;
        }

        SortedListRequest.SortedList_Request request = new SortedListRequest.SortedList_Request();
        SortedListRequest.SortedList_Request.GoodsList custom = new SortedListRequest.SortedList_Request.GoodsList();
        custom.goodsId = ids;
        request.setCustom(custom);
        // Only this single field id is requested for these goods.
        request.fieldsId = new int[]{85};
        request.setLimitSize(data.size());

        RxRequest rxRequest = new RxRequest<>();
        // The protocol id and content type tell the business request layer how to send the
        // protobuf body.
        rxRequest.setProtocolId("2100");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        // Mapping runs on the computation scheduler, and only the redraw returns to the main
        // thread.
        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        adapter.notifyDataChanged();
                    }
                }));
    }
}
