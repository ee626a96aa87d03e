/*
 * Shows hot stock bars, each with its stock's price change, view and post counts and a star
 * rating. loadRmgData fetches the whole bar list in one GET, replaces rmgList when the response is
 * non-empty, and copies counts into CounterCache. It then calls loadGoodsQuotes, which requests
 * prices using the bar IDs as goods IDs and rebuilds goodsList in the same order, so adapter
 * position i indexes both lists. Visibility drives the requests: the first load happens while
 * rmgList is empty, hiding the fragment cancels the quote request, and requestData refreshes only
 * the quotes.
 */
package cn.galvizo.community.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.CounterCache;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.community.aty.SQStockBarAty;
import cn.galvizo.community.data.RMGDataItem;
import cn.galvizo.community.data.RMGListJsonData;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class RMGFrag extends BaseFrag {

    private YMRefreshListView listView;
    private RMGAdapter adapter;
    Context context;
    /**
     * Supplied by the host; both the bar request and the quote request use it unchecked to show
     * and hide the progress bar.
     */
    private ProgressBarProvider loadingHelper;
    /**
     * Kept between loads so onFragHidden can cancel it and the next quote load can pass it back to
     * obtain.
     */
    private QuoteRequester quoteRequest;
    /**
     * Holds quotes index-aligned with rmgList. It stays empty until the quotes arrive and is
     * cleared whenever a new bar list replaces the old one.
     */
    private ArrayList<Goods> goodsList = new ArrayList<Goods>();

    public final void setLoadingHelper(ProgressBarProvider loadingHelper) {
		this.loadingHelper = loadingHelper;
	}

    ArrayList<RMGDataItem> rmgList;

    @Override
    public void initBlock() {
        setContentView(R.layout.community_rmg_layout);
        context = getActivity();
        rmgList = new ArrayList<RMGDataItem>();
        listView = (YMRefreshListView) findViewById(R.id.rmg_list);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int firstVisiblePos) {

            }

            @Override
            public void onRefresh() {
                loadRmgData();
            }

            // No paging here: the full list comes in one response, so load-more does nothing.
            @Override
            public void onLoadMore() {

            }
        });
        adapter = new RMGAdapter();
        listView.setAdapter(adapter);
        // Paging is switched off to match the empty onLoadMore: the loading flag is false and the
        // page size is Integer.MAX_VALUE.
        listView.setLoading(false);
        listView.setDefaultPageSize(Integer.MAX_VALUE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one, so list position 1 opens rmgList index 0. hasIndex
                // rejects position 0 and any position past the end.
                if(ListUtils.hasIndex(rmgList,position-1)){
                    RMGDataItem item = rmgList.get(position-1);
                    // Navigation happens only when the host activity is SQHomeAty; elsewhere the
                    // tap does nothing. The numeric bar ID is passed as a string extra.
                    if(context instanceof SQHomeAty){
                        SQHomeAty homeAty = (SQHomeAty) context;
                        Bundle bundle = new Bundle();
                        bundle.putString("barId",""+item.getId());
                        bundle.putString("barName",item.getName());
                        Intent intent = new Intent(homeAty, SQStockBarAty.class);
                        intent.putExtras(bundle);
                        homeAty.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // Loads only while no bars are held; otherwise it redraws the rows with the current quotes
        // and cache counts.
        if (ListUtils.isEmpty(rmgList)) {
            loadRmgData();
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onFragHidden() {
        super.onFragHidden();
        // Stops an in-flight quote request while the fragment is hidden; requestData issues a
        // fresh one later.
        if(quoteRequest!=null){
            quoteRequest.cancel();
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        View view = findViewById(R.id.root_view);
        view.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.borderColor));
    }

    final void loadRmgData() {
        String url = YMUser.appendDoubleInfo("http://mt.stockapp.example/bbs/forum/HotBars");
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        HttpClient2 loader = HttpClient2.requester;
        loader.get(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundleResult) {
                super.onStart(bundleResult);
                loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorExt(Bundle bundleResult) {
            }

            @Override
            public void onSuccessExt(Bundle bundleResult, String data) {
                RMGListJsonData json = new RMGListJsonData(data);
                ArrayList<RMGDataItem> list = json.getRMGDataList();
                // An empty result keeps the previous bars. goodsList is cleared only when the bars
                // are replaced, so old quotes never pair by position with new bars.
                if (!ListUtils.isEmpty(list)) {
                    rmgList.clear();
                    rmgList.addAll(list);
                    goodsList.clear();
                }
                // This runs even when the old list was kept, and it rewrites the cache from the
                // held items. The cache key is the bar ID as a string.
                if(!ListUtils.isEmpty(rmgList)){
                    // keep the cached view/post counts in line with the loaded bars
                    for(RMGDataItem item: rmgList){
                        String key = ""+ item.getId();
                        CounterCache.ReplyInfo info = CounterCache.ReplyInfo.get(key);
                        if(info!=null){
                            info.viewCount = item.getViewCount();
                            info.postCount = item.getPostCount();
                        }else{
                            info = new CounterCache.ReplyInfo();
                            info.viewCount = item.getViewCount();
                            info.postCount = item.getPostCount();
                            CounterCache.ReplyInfo.put(key, info);
                        }
                    }
                }
                // Quotes are requested only after the rows are refreshed, because loadGoodsQuotes
                // builds its ID list from rmgList.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    loadGoodsQuotes();
                }
            }

            @Override
            public void onFinish(Bundle bundleResult) {
                super.onFinish(bundleResult);
                listView.resetRefresh();
                loadingHelper.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    private void loadGoodsQuotes(){
        // Each bar's ID is sent as its goods ID, in rmgList order; that order is what keeps
        // goodsList aligned with the rows.
        ArrayList<Integer> goods = new ArrayList<Integer>();
        if(!ListUtils.isEmpty(rmgList)){
            for (RMGDataItem item: rmgList){
                goods.add(item.getId());
            }
        }

        // No quote request is sent when there are no bars.
        if(!ListUtils.isEmpty(goods)){
            // One request covers every bar: the price field for group ZXG, with offset 0 and len
            // equal to the ID count, for example len 5 for five bars.
            final YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
            gridPackage.group = Goods.GROUP.ZXG;
            gridPackage.id = Goods.ID.PRICE;
            gridPackage.sendGoods.addAll(goods);
            gridPackage.offset = 0;
            gridPackage.len = goods.size();

            RequestParams params = new RequestParams();
            params.content = gridPackage.getData();
            // Passes the previous requester to obtain and stores the result, so the field always
            // refers to the request that onFragHidden should cancel.
            quoteRequest = QuoteRequester.obtain(quoteRequest);
            int group = gridPackage.group.id;
            quoteRequest.setKeys(QuoteKeys.forGroup(group));
            quoteRequest.request(AppContext.getContext(), params, gridPackage, new QuoteRequester.QuoteCallback() {
                @Override
                public void onStart() {
                    loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Bundle result) {
                    // When the package is valid, goodsList is rebuilt by reading each sent ID from
                    // YMDataMemory in send order. goodsList.get(i) then belongs to rmgList.get(i).
                    if (gridPackage.isValidate()) {
                        goodsList.clear();
                        ArrayList<Integer> obs = gridPackage.sendGoods;
                        for (Integer ge : obs) {
                            Goods goods = YMDataMemory.getInstance().getGoods(ge);
                            goodsList.add(goods);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Bundle result) {
                }

                @Override
                public void onFinish() {
                    loadingHelper.getProgressBar().setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Refreshes only the quotes; the bar list itself is reloaded only by pull-to-refresh or by
        // the empty-list check in onFragVisible.
        loadGoodsQuotes();
    }

    private final class RMGAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = rmgList.size();
            return count;
        }

        @Override
        public Object getItem(int position) {
            return rmgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout;
            RMGItemHolder holder;
            // Theme colours and the icon are applied only when a row is inflated, so recycled rows
            // keep the colours they were created with.
            if (convertView == null) {
                layout = getLayoutInflater().inflate(R.layout.community_rmg_list_item, null);
                holder = new RMGItemHolder(layout);
                layout.setTag(holder);
                holder.rootView.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.rootBg));
                holder.itemView.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.itemBg));
                holder.divider1.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.dividerColor));
                holder.divider2.setBackgroundColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.dividerColor));
                holder.zdfView.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.zdfTextColor));
                holder.stocksNameView.setTextColor(ThemeUtils.getThemeColor(context, ThemeRes.ThemeBorderColor.nameTextColor));
                holder.personCountView.setTextColor(ThemeUtils.getThemeColor(context,ThemeRes.ThemeBorderColor.countTextColor));
                holder.replyCountView.setTextColor(ThemeUtils.getThemeColor(context,ThemeRes.ThemeBorderColor.countTextColor));
                holder.dividerLine.setBackgroundColor(ThemeUtils.getThemeColor(context,ThemeRes.ThemeBorderColor.countTextColor));
                holder.detailIconView.setBackgroundResource(ThemeUtils.getThemeIcon(ThemeRes.ThemeIcons.detailIcon));
            } else {
                layout = convertView;
                holder = (RMGItemHolder) layout.getTag();
            }
            RMGDataItem rmgDataItem = (RMGDataItem) getItem(position);

        	// Without a quote at this position, zdfView is cleared.
        	if(ListUtils.hasIndex(goodsList, position)) {
        		Goods goods = goodsList.get(position);
                // A goods flagged by isTingPai shows a fixed label instead of its percentage
                // change. In both cases the background colour comes from PriceColorUtils for the
                // change field.
                if (goods.isTingPai()) {
                    holder.zdfView.setText("停牌");
                } else {
                    holder.zdfView.setText(GoodsUtils.getStr(goods, Goods.ID.ZDF));
                }
                holder.zdfView.setBackgroundColor(PriceColorUtils.getPriceColor(goods, Goods.ID.ZDF));
        	} else {
                holder.zdfView.setText("");
                holder.zdfView.setBackgroundColor(Color.TRANSPARENT);
        	}

            String barName = rmgDataItem.getName();
            String viewCount = rmgDataItem.getViewCount();
            String postCount = rmgDataItem.getPostCount();
            int ratingCount = rmgDataItem.getRating();

            holder.stocksNameView.setText(barName);
            String key = ""+ rmgDataItem.getId();
            // Cached counts take precedence over the item's own values when an entry exists for
            // this bar ID.
            CounterCache.ReplyInfo info = CounterCache.ReplyInfo.get(key);
            if (info != null) {
                viewCount = info.viewCount;
                postCount = info.postCount;
            }
            holder.personCountView.setText("浏览:" + viewCount+"次");
            holder.replyCountView.setText("帖子:" + postCount+"条");
            // A rating of 0 hides the bar but keeps its space. Otherwise the number of stars
            // equals the rating and all of them are filled, so a rating of 3 shows three full
            // stars.
            if (ratingCount == 0) {
                holder.ratingBar.setVisibility(View.INVISIBLE);
            } else {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setNumStars(ratingCount);
                holder.ratingBar.setRating(ratingCount);
            }
            return layout;
        }

        /**
         * Caches the child-view lookups for one row and is stored as the row's tag, so a recycled
         * row skips findViewById.
         */
        final class RMGItemHolder {
            TextView zdfView;// 涨跌幅
            TextView stocksNameView;
            TextView personCountView;
            TextView replyCountView;
            RatingBar ratingBar;
            View rootView;
            View divider1;
            View divider2;
            View itemView;
            View dividerLine;
            View detailIconView;

            RMGItemHolder(View view) {
                this.zdfView = ((TextView) view.findViewById(R.id.zdf));
                this.stocksNameView = ((TextView) view.findViewById(R.id.stocksName));
                this.personCountView = ((TextView) view.findViewById(R.id.personCount));
                this.replyCountView = ((TextView) view.findViewById(R.id.replyCount));
                this.ratingBar = ((RatingBar) view.findViewById(R.id.rating));
                this.rootView = view.findViewById(R.id.rootView);
                this.divider1 = view.findViewById(R.id.divider1);
                this.divider2 = view.findViewById(R.id.divider2);
                this.itemView = view.findViewById(R.id.itemView);
                this.dividerLine = view.findViewById(R.id.dividerLine);
                this.detailIconView = view.findViewById(R.id.detailIcon);
            }
        }
    }
}
