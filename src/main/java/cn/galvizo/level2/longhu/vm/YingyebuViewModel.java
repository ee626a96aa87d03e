/*
 * Feeds a screen with a six-entry nav bar, a paged department list, a search over stocks and
 * departments, and an update-date broadcast. loadDeparts pages through the list with departTabType
 * as the filter, either replacing or appending rows. search fills searchAdapter, whose taps route
 * to a stock page or a department page. loadUpdateDate posts the date on the EventBus with type 2.
 * The search listener is registered in the constructor and removed in onCleared.
 */
package cn.galvizo.level2.longhu.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.longhu.event.TimeUpdateEvent;
import cn.galvizo.level2.longhu.pojo.SearchResultItem;
import cn.galvizo.level2.longhu.pojo.YingYeBuResp;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.EventBus;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import json.ComRespMapper;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class YingyebuViewModel extends BaseViewModel {

    /**
     * Holds the search results; its taps go to itemClickListener.
     */
    public SearchAdapter searchAdapter;
    /**
     * True while the search text is non-empty; it is set before the request, so it changes even if
     * the request fails.
     */
    public ObservableBoolean hasSearchText = new ObservableBoolean();
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object ob) {
            return R.layout.yingyebu_nav_item;
        }
    };

    /**
     * Department rows get their own layout; any other object falls back to the layout of
     * PullRefreshAdapter.
     */
    public PullRefreshAdapter listProvider = new PullRefreshAdapter() {
        @Override
        public int getLayout(int position, Object obj) {
            if (obj instanceof YingYeBuResp.YingYeBu) {
                return R.layout.yingyebu_item;
            }

            return super.getLayout(position, obj);
        }
    };

    /**
     * Sent as the departTabType parameter on each loadDeparts call.
     */
    public int departTabType = 0;//营业部类型

    /**
     * 1 when the list has no rows after a load, 2 otherwise.
     */
    public ObservableIntX emptyState = new ObservableIntX();


    /**
     * Field initializers run before the constructor body, so itemClickListener is already set here
     * even though it is declared below.
     */
    public YingyebuViewModel(@NonNull Application application) {
        super(application);

        searchAdapter = new SearchAdapter();

        initNav();
        searchAdapter.registerEventListener(itemClickListener);
    }

    /**
     * Casts every item to SearchResultItem, and logs stockName even when the item is a department.
     */
    public OnItemEventListener itemClickListener = (v, ob, pos) -> {
        SearchResultItem item = (SearchResultItem) ob;

        UBLogger.logEventWithAttr("lh_yyb_search_item", item.stockName);
        // isStock picks the stock page keyed by stockId; otherwise the department detail page
        // keyed by departId is opened.
        String url = item.isStock ? String.format("https://appstatic.stocks.example/html/app/stock/DragonTiger/Index/?stockid=%s", item.stockId) : String.format("https://appstatic.stocks.example/html/app/stock/DragonTiger/DepartmentDetail/?id=%s", item.departId);
        AppRouter.waitForRoute(url).open();
    };

    private void initNav() {
        // The last argument runs 0 to 5 in list order; only the first entry passes 1 in the fourth
        // argument.
        navAdapter.datas.add(new NavItem("当日活跃", null, null, 1, false, 0));
        navAdapter.datas.add(new NavItem("30日活跃", null, null, 0, false, 1));

        navAdapter.datas.add(new NavItem("国家队", null, null, 0, false, 2));
        navAdapter.datas.add(new NavItem("敢死队", null, null, 0, false, 3));
        navAdapter.datas.add(new NavItem("游资", null, null, 0, false, 4));
        navAdapter.datas.add(new NavItem("全部", null, null, 0, false, 5));
        navAdapter.notifyDataChanged();
    }

    /**
     * Each call replaces the previous results rather than adding to them.
     */
    public void search(String content) {
        hasSearchText.set(!TextUtils.isEmpty(content));
        String url = "https://api.stocks.example/longhu/business/StockAndDepartSearch";
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url)
                .addParam("content", content);

        TypeToken<ComResp<ArrayList<SearchResultItem>>> type = new TypeToken<ComResp<ArrayList<SearchResultItem>>>(){};
        compose(request.post()
                .flatMap(new ComRespMapper(type.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<ArrayList<SearchResultItem>>>(){

                    @Override
                    public void onNext(ComResp<ArrayList<SearchResultItem>> detail) {
                        // Set with the reply, so it matches the text of the results being shown.
                        searchAdapter.keyword = content;
                        searchAdapter.datas.clear();
                        searchAdapter.datas.addAll(detail.detail);
                        searchAdapter.notifyDataChanged();
                    }
                }));
    }

    /**
     * Fetches pages of 20; direction tells a fresh load from a next-page load.
     */
    public void loadDeparts(final boolean direction) {
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl("https://api.stocks.example/longhu/business/DepartList")
                .addParam("pageSize", 20)
                .setDirection(direction)
                .addParam("departTabType", departTabType);
        TypeToken<ComResp<YingYeBuResp>> typeToken = new TypeToken<ComResp<YingYeBuResp>>() {
        };
        compose(request.get()
                .flatMap(new ComRespMapper(typeToken.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<YingYeBuResp>>() {
                    @Override
                    public void onNext(ComResp<YingYeBuResp> yingYeBuRespComResp) {
                        // Reset to 64 before the early return, so a null reply still ends loading,
                        // with no notify or emptyState update.
                        listProvider.setLoadState(64);

                        if (yingYeBuRespComResp == null) {
                            return;
                        }
                        // When direction is false the list is cleared first and replaced; when
                        // true the new page is appended after the existing rows.
                        if (!direction) {
                            listProvider.datas.clear();
                        }

                        if (!ArrayUtils.isEmptyList(yingYeBuRespComResp.detail.list)) {
                            listProvider.datas.addAll(yingYeBuRespComResp.detail.list);
                            // 65 when the reply marks the last page, otherwise 66; an empty page
                            // leaves the state at 64 from above.
                            listProvider.setLoadState(yingYeBuRespComResp.detail.end ? 65 : 66);
                        }

                        listProvider.notifyDataChanged();
                        emptyState.set(ArrayUtils.isEmptyList(listProvider.datas) ? 1 : 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        listProvider.setLoadState(64);
                        emptyState.set(ArrayUtils.isEmptyList(listProvider.datas) ? 1 : 2);
                    }
                }));
    }

    /**
     * Posts type 2, where GeGuViewModel posts type 1 for its own dates.
     */
    public void loadUpdateDate() {
        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl("https://api.stocks.example/longhu/business/UpdateDate");

        TypeToken<ComResp<Long>> typeToken = new TypeToken<ComResp<Long>>() {
        };
        compose(request.get()
                .flatMap(new ComRespMapper(typeToken.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Long>>() {
                    @Override
                    public void onNext(ComResp<Long> longComResp) {
                        // A reply without a day is swallowed and no event is posted.
                        try {
                            // detail is already epoch milliseconds (the trade day), as in the per-stock list.
                            EventBus.instance.post(new TimeUpdateEvent(2, longComResp.detail));
                        } catch (Exception e ) {
                        }
                    }
                }));
    }

    /**
     * Unregisters the listener added in the constructor, so the adapter no longer holds it.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        searchAdapter.unregisterEventListener(itemClickListener);
    }

    /**
     * keyword keeps the text of the search whose results are shown.
     */
    public class SearchAdapter extends DataProvider {
        public String keyword;
        @Override
        public int getLayout(int position, Object obj) {
            return R.layout.longhu_search_item;
        }
    }
}
