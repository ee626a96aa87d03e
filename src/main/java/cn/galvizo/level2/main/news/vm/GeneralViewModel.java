/*
 * Loads a news feed for the channel url held in type with a cached POST, optionally adding
 * parameters from a NewsParamsProvider. Banners, pinned items and news rows are shown in one
 * pull-refresh adapter, whose getLayout picks a layout by item class. For news rows it picks
 * through getNewsLayout and the template map filled in the constructor. loadData(false) rebuilds
 * the list and loadData(true) appends to it. setType, and setCacheStore when parameters are
 * needed, must be called before loading.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.logic.NewsParamsProvider;
import cn.galvizo.level2.main.news.pojo.Banner;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.main.news.pojo.NewsResp;
import cn.galvizo.level2.main.news.pojo.Top;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.HashMap;
import java.util.Map;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class GeneralViewModel extends BaseViewModel {

    /**
     * Optional; when null the request is sent without extra parameters.
     */
    private NewsParamsProvider cacheStore;

    private String type;
    public ObservableIntX loadingState = new ObservableIntX();
    /**
     * Maps a news template id to a layout; filled in the constructor and read by getNewsLayout.
     */
    public HashMap<Integer, Integer> layoutIds;
    public PullRefreshAdapter adapter = new PullRefreshAdapter() {
        @Override
        public int getLayout(int viewType, Object item) {
            if (item instanceof Banner) {
                return R.layout.news_banner;
            } else if (item instanceof Top) {
                return R.layout.news_top;
            } else if (item instanceof News) {
                return getNewsLayout((News) item);
            }
            return super.getLayout(viewType, item);
        }
    };

    /**
     * Templates are tried in order and the first one with a mapped layout wins. For templates [3,
     * 4], id 3 has no entry and 4 gives the large image layout. A null or empty template list, or
     * one with no mapped id, falls back to the plain news layout.
     */
    public int getNewsLayout(News news) {
        if (!ArrayUtils.isEmptyList(news.getTemplate())) {
            for (Integer templateId : news.getTemplate()) {
                Integer layout = layoutIds.get(templateId);
                if (layout != null) {
                    return layout;
                }
            }
        }
        return R.layout.news_item;
    }

    public GeneralViewModel(@NonNull Application application) {
        super(application);
        layoutIds = new HashMap<>();
        layoutIds.put(6, R.layout.news_item);
        layoutIds.put(1, R.layout.item_info_news_normal);
        layoutIds.put(4, R.layout.item_info_large_image);
        layoutIds.put(8, R.layout.item_info_zxg);
    }


    public void loadData(final boolean loadMore) {

        CachedApiRequest start = new CachedApiRequest(vmTag);
        // Parameters are looked up per channel url, so channels sharing one provider can send
        // different values.
        Map<String, Object> params = cacheStore != null ? cacheStore.getParams(type) : null;
        if (params != null) start.addParams(params);
        compose(start.
                setUrl(type).
                setDirection(loadMore).
                post().
                flatMap(new ComRespMapper<ComResp<NewsResp>>(new TypeToken<ComResp<NewsResp>>() {
                }.getType())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseSubscriber<ComResp<NewsResp>>() {
                    @Override
                    public void onNext(ComResp<NewsResp> newsRespComResp) {
                        // Set before the list is inspected, so the footer is not left in an end or
                        // more state when this page has no list.
                        adapter.setLoadState(64);
                        NewsResp detail = newsRespComResp.detail;
                        // The banner is only added on a fresh load, which keeps it as the first
                        // row; load-more pages never repeat it.
                        if (!loadMore) {
                            adapter.datas.clear();
                            if (!ArrayUtils.isEmptyList(detail.getBanner())) {
                                adapter.datas.add(new Banner(detail.getBanner()));
                            }
                        }
                        // Unlike the banner, a pinned block is added on every page that carries
                        // one, including load-more pages.
                        if (!ArrayUtils.isEmptyList(detail.getTop())) {
                            adapter.datas.add(new Top(detail.getTop()));
                        }

                        if (!ArrayUtils.isEmptyList(detail.getList())) {
                            adapter.datas.addAll(detail.getList());
                            // The footer only moves to 65 (ended) or 66 (more) when this page has
                            // rows; an empty page leaves it at 64.
                            adapter.setLoadState(detail.isEnd() ? 65 : 66);
                        }
                        adapter.notifyDataChanged();
                        // 1 for an empty list, 2 otherwise. The error path uses the same rule, so
                        // a failed load-more keeps showing the earlier rows.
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

    public void setCacheStore(NewsParamsProvider cacheStore) {
        this.cacheStore = cacheStore;
    }

    public void setType(String type) {
        this.type = type;
    }
}
