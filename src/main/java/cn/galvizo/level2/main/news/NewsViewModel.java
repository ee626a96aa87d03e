/*
 * View model behind NewsFrag, holding data providers for the nav tabs, the grid menu pages and the
 * fx ads, plus observable flags for their visibility. loadNavItems orders the shared
 * NewsUtil.channels by the saved menu config, passes the list to the caller and builds NavItems.
 * loadGridMenu fetches a cached menu and splits it into pages of five, and both ad loads update
 * navVisible.
 */
package cn.galvizo.level2.main.news;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.main.news.adapter.NewsAdProvider;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.GridMenu;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AdRepository;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewsViewModel extends BaseViewModel {

    /**
     * Every nav item uses the same news_menu layout.
     */
    public DataProvider navAdapter = new DataProvider() {
        @Override
        public int getLayout(int pos, Object item) {
            return R.layout.news_menu;

        }
    };

    public OnItemEventListener navClickListener = this::onNavItemClick;
    public ObservableBoolean navVisible = new ObservableBoolean();
    public ObservableBoolean gridVisible = new ObservableBoolean();

    public DataProvider gridAdapter = new DataProvider() {

        @Override
        public int getLayout(int pos, Object item) {
            return R.layout.news_nav_grid_page;
        }
    };

    public NewsAdProvider fxAdAdapter = new NewsAdProvider("fxAdItem");

    private void initNavAdapter() {
        LinearLayoutManager lm = new LinearLayoutManager(getApplication());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        navAdapter.layoutManager = lm;
        navAdapter.registerEventListener(navClickListener);
    }

    private void onNavItemClick(View v, Object data, int pos) {
        NavItem.select(navAdapter, pos);
    }

    public NewsViewModel(@NonNull Application application) {
        super(application);
        initNavAdapter();
    }

    /**
     * Sorts the shared list in place. Ids missing from the config get indexOf -1 and sort first:
     * with conf [7,3] and ids 3,9,7 the result is 9,7,3. Collections.sort is stable, so unlisted
     * ids keep their relative order, and a null or empty config leaves the order unchanged.
     */
    private void sortByMenuConfig(List<InfoRootElementResult> channels) {
        List<Integer> conf = SystemInfo.instance.infoMeunConfig;
        if (ArrayUtils.isEmptyList(conf)) return;
        Collections.sort(channels, (a, b) -> {
            int pa = conf.indexOf(a.id);
            int pb = conf.indexOf(b.id);
            return pa - pb;
        });
    }


    private List<CombineAdData.AdItem> adItems;

    /**
     * True when either ad source has at least one item.
     */
    private void updateVisibility() {
        navVisible.set(!ArrayUtils.isEmptyList(fxAdAdapter.datas) || !ArrayUtils.isEmptyList(adItems));
    }

    public void loadAds(ResponseSubscriber<List<CombineAdData.AdItem>> subScriber) {
        compose(AdRepository.loadAds(vmTag, "fxhdgg", new ResponseSubscriber<List<CombineAdData.AdItem>>() {
            @Override
            public void onNext(List<CombineAdData.AdItem> items) {
                // The caller receives the items before adItems is stored and visibility is
                // recomputed.
                subScriber.onNext(items);
                adItems = items;
                updateVisibility();
            }
        }));
    }

    public void loadFxAds() {
        compose(AdRepository.loadAds(vmTag, "fxgg", new ResponseSubscriber<List<CombineAdData.AdItem>>() {

            @Override
            public void onNext(List<CombineAdData.AdItem> items) {
                // Cleared first, so an empty or null result leaves the fx ad list empty rather
                // than stale.
                fxAdAdapter.datas.clear();
                if (!ArrayUtils.isEmptyList(items)) {
                    fxAdAdapter.datas.addAll(items);
                }
                fxAdAdapter.notifyDataChanged();
                updateVisibility();
            }
        }));
    }

    public void loadGridMenu() {
        compose(new CachedApiRequest(vmTag)
                .setCacheName("discoveryGridMenuV860")
                .setUrl("http://api.example/config/system/menu")
                .addParam("location", "discovery")
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<List<GridMenu>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<GridMenu>>>() {


                    @Override
                    public void onNext(ComResp<List<GridMenu>> resp) {
                        // A non-zero result code returns early, so the previously shown grid pages
                        // stay as they are.
                        if (resp.result.code != 0) return;
                        gridAdapter.datas.clear();
                        if (!ArrayUtils.isEmptyList(resp.detail)) {
                            DataProvider page = null;
                            // five menu items per grid page
                            for (int i = 0; i < resp.detail.size(); i++) {
                                // Each index divisible by five starts a new page, and i = 0 always
                                // creates one before use: 12 items give pages of 5, 5 and 2.
                                if ((i % 5) == 0) {
                                    page = new GridPageAdapter();
                                    gridAdapter.datas.add(page);
                                }
                                page.datas.add(resp.detail.get(i));
                            }
                        }
                        gridAdapter.notifyDataChanged();
                        gridVisible.set(!ArrayUtils.isEmptyList(gridAdapter.datas));
                    }
                }));
    }

    /**
     * Inner page provider whose entries all use the news_nav_grid_item layout.
     */
    public class GridPageAdapter extends DataProvider {

        @Override
        public int getLayout(int pos, Object item) {
            return R.layout.news_nav_grid_item;
        }
    }

    /**
     * With no channels it returns without calling the callback, so the caller keeps its old tabs.
     * The callback gets the whole sorted list, including unchecked channels, before the nav items
     * are rebuilt.
     */
    public void loadNavItems(ResultCallback c) {
        if (ArrayUtils.isEmptyList(NewsUtil.channels)) {
            return;
        }
        sortByMenuConfig(NewsUtil.channels);

        c.accept(NewsUtil.channels);

        navAdapter.datas.clear();
        int i = 0;
        for (InfoRootElementResult channel : NewsUtil.channels) {
            if (!channel.isChecked) continue;

            // i counts only checked channels, so only the first checked channel gets 1 in the
            // fourth argument: for unchecked, A, B, A gets 1 and B gets 0.
            NavItem item = new NavItem(channel.name, null, null, i == 0 ? 1 : 0, false, channel.id);
            navAdapter.datas.add(item);
            i++;
        }
        navAdapter.notifyDataChanged();
    }

    public interface ResultCallback {
        void accept(List<InfoRootElementResult> list);
    }

}
