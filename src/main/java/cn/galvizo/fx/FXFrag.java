/*
 * Shows a title-barred feed in a pull-to-refresh RecyclerView and reloads it from one fixed URL
 * each time the fragment is shown or the list is pulled. Each response is flattened into the
 * single mixed list `ItemAdapter.items`: an optional ad, then hot-stock, video and community
 * sections, each with a header and divider rows. The adapter maps each item's class to a holder
 * type. It keeps the ad and hot-stock holders it creates in fields so that `onHidden` can release
 * them. The title bar's progress bar is shown while a request runs and hidden when it finishes.
 */
package cn.galvizo.fx;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.HttpNetHandler;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.FxResult;
import cn.galvizo.ui.BaseHolder;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现Fragment
 */

public class FXFrag extends BaseFragment {
    /**
     * Carries the title, the search icon in button slot 3 and the progress bar that `requestData`
     * shows and hides.
     */
    private CTitleBar titleBar;

    private PullToRefreshRecyclerView refreshLayout;

    private ItemAdapter adapter;

    /**
     * Only the most recently created ad and hot-stock holders are referenced; `onCreateViewHolder`
     * overwrites these fields each time it builds one.
     */
    private AdHolder adHolder;
    private HotStockHolder hotHolder;

    /**
     * Must run before `requestData`, because the request callbacks use `titleBar`, `refreshLayout`
     * and `adapter` without null checks.
     */
    @Override public void initView() {
        setContentView(R.layout.cstock_fx);

        refreshLayout = (PullToRefreshRecyclerView) findView(R.id.prv);

        refreshLayout.getLoadingLayoutProxy().setLastUpdatedLabel(ThemeUtil.getString(this.getActivity(), ResIds.ResValues.refreshLabel));
        // A pull runs the same request as showing the fragment; `onFinish` later calls
        // `onRefreshComplete` to stop the pull animation.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                requestData();
            }
        });

        RecyclerView recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        titleBar = (CTitleBar) findView(R.id.titlebar);
        titleBar.setTitle("发现");
        titleBar.setCustomTitleView(null);
        // Slot 3 is the same index the click listener below switches on.
        titleBar.setIcon(3,  ThemeUtil.getResId(ResIds.Drawables.ico_ifc_title_search));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override public void onTitleButtonClicked(int i) {
                switch (i) {
                    case 3:
                        BaseAty.recordEvent(150006);
                        ((HomeAty) getActivity()).openSearch();
                        break;
                }

            }
        });

        refreshLayout.setBackgroundResource(ThemeUtil.getResId(ResIds.Backgrounds.pageBackground));
    }

    @Override public void onShown() {
        super.onShown();
        // Reloads on every show, so the cached response can repaint the list before fresh data
        // arrives.
        requestData();
    }

    @Override public void onHidden() {
        super.onHidden();

        // Releases the holders but keeps `adapter.items`, so the list still holds the last data
        // when the fragment is shown again.
        if (hotHolder != null) {
            hotHolder.release();
        }

        if (adHolder != null) {
            adHolder.release();
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();

    }

    @Override public void requestData() {
        super.requestData();
        RequestParams params = new RequestParams();
        // `onStart`, `onResult` and `onFinish` are callbacks of `HttpNetHandler`; together they
        // bracket one request.
        HttpNetHandler httpNetHandler = new HttpNetHandler(getActivity()) {
            @Override public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().show();

            }

            @Override public void onResult(Object response, boolean fromCache) {
                // Skips the update once the fragment has lost its activity, such as after a late
                // callback.
                if (FXFrag.this.getActivity() != null) {
                    FxResult result = (FxResult) response;

                    // A null result or null `data` leaves the current list as it is; only a usable
                    // response clears and rebuilds it.
                    if (result != null && result.data != null) {
                        // Sections are appended in a fixed order. For example, an ad, an empty
                        // hotList, 3 videos and 5 bars give ad, divider, title, video, divider,
                        // title, 2 featured posts and 3 posts, which is 11 rows.
                        adapter.items.clear();

                        if (result.data.advImg != null) {
                            adapter.items.add(new AdHolder.AdItem(result.data.advImg));
                            adapter.items.add(new DividerHolder.DividerItem());
                        }

                        if (!ArrayUtils.isEmpty(result.data.hotList)) {
                            adapter.items.add(new TitleHolder.TitleItem(R.drawable.ic_regutuijian, "热股推荐", 80000));
                            // `fromCache` is passed through so the hot-stock item knows whether
                            // the data came from the cache.
                            adapter.items.add(new HotStockHolder.HotStockItem(result.data.hotList, fromCache));
                            adapter.items.add(new DividerHolder.DividerItem());
                        }

                        if (!ArrayUtils.isEmpty(result.data.video)) {
                            adapter.items.add(new TitleHolder.TitleItem(R.drawable.ic_shipinjingxuan, "视频精选", 110600));
                            adapter.items.add(new VideoHolder.VideoItem(result.data.video));
                            adapter.items.add(new DividerHolder.DividerItem());
                        }

                        if (!ArrayUtils.isEmpty(result.data.bar)) {
                            adapter.items.add(new TitleHolder.TitleItem(R.drawable.ic_shequjingxuan, "社区精选", 210000));

                            if (result.data.bar != null) {
                                List<FxResult.Bar> bars = result.data.bar;
                                // the first two posts use the featured layout
                                for (int i = 0; i < bars.size(); i++) {
                                    FxResult.Bar bar = bars.get(i);
                                    // Positions 0 and 1 become `FeaturedPostItem`; every later bar
                                    // becomes a plain `PostItem`, each in its own row.
                                    if(i < 2)
                                        adapter.items.add(new FeaturedPostHolder.FeaturedPostItem(bar));
                                    else{
                                        adapter.items.add(new PostHolder.PostItem(bar));
                                    }
                                }
                            }
                        }

                        // The whole list is rebound, because items may have been added, removed or
                        // reordered.
                        adapter.notifyDataSetChanged();
                    }

                }

            }

            @Override public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                // Undoes both the progress bar from `onStart` and any pull-to-refresh animation.
                titleBar.getProgressBar().hide();
                refreshLayout.onRefreshComplete();
            }

        };
        // Makes the handler parse the response into `FxResult`, which `onResult` casts to without
        // checking.
        httpNetHandler.setResultType(FxResult.class);
        // With caching on under this key, `onResult` can receive stored data with `fromCache`
        // true.
        httpNetHandler.setCache(true, "fragfxrequestData");
        HttpRequester.instance.request(YMUser.appendDoubleInfo("http://mt.quotes.example/platform/discovery/Index"), params, httpNetHandler);
    }

    /**
     * Holds heterogeneous item objects; each row's view type is the `hashCode` of its item's
     * class.
     */
    final class ItemAdapter extends RecyclerView.Adapter {
        List<Object> items;
        ItemAdapter() {
            items = new ArrayList<>();
        }

        // view types are the hash codes of the item classes
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
            LayoutInflater inflater = getInflater();
            BaseHolder h = null;

            // Each branch matches one item class that `onResult` adds; the ad and hot-stock
            // holders are also kept in fields for `onHidden`.
            if (t == AdHolder.AdItem.class.hashCode()) {
                adHolder = new AdHolder(inflater.inflate(R.layout.fx_item_ad, null), FXFrag.this);
                h = adHolder;
            } else if (t == DividerHolder.DividerItem.class.hashCode()) {
                h = new DividerHolder(inflater.inflate(R.layout.fx_item_divider, null));
            } else if (t == TitleHolder.TitleItem.class.hashCode()) {
                h = new TitleHolder(inflater.inflate(R.layout.fx_item_title, null), (BaseAty) getActivity());
            } else if (t == HotStockHolder.HotStockItem.class.hashCode()) {
                hotHolder = new HotStockHolder(inflater.inflate(R.layout.fx_hot_item, null), FXFrag.this);
                h = hotHolder;
            } else if (t == VideoHolder.VideoItem.class.hashCode()) {
                h = new VideoHolder(inflater.inflate(R.layout.fx_item_jxsp, null), FXFrag.this);
            } else if (t == FeaturedPostHolder.FeaturedPostItem.class.hashCode()) {
                h = new FeaturedPostHolder(inflater.inflate(R.layout.fx_zqbg_item, null), FXFrag.this);
            } else if (t == PostHolder.PostItem.class.hashCode()) {
                h = new PostHolder(inflater.inflate(R.layout.fx_item_mszl, null), FXFrag.this);
            }

            return h;
        }

        /**
         * Calls `release()` on every holder as it leaves the screen, not only on the two stored in
         * fields.
         */
        @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled((BaseHolder) holder);
            ((BaseHolder) holder).release();
        }

        /**
         * Hands the raw item object to the holder's `bind`; the view type makes sure it reaches
         * the holder built for that class.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ((BaseHolder) holder).bind(items.get(i));
        }

        @Override public int getItemCount() {
            return items.size();
        }

        @Override public int getItemViewType(int position) {
            // Must produce the same values that `onCreateViewHolder` compares against.
            return items.get(position).getClass().hashCode();
        }
    }
}
