/*
 * Shows a stock discussion board: a header with a price area, an intraday chart and view/topic
 * counts, a paged list of pinned and regular topics, and a bottom bar for publishing a new topic.
 * initData reads the bar id from the intent extras and parses that same id as the goods id. It
 * fills the header counts from CounterCache before any network reply, then loads the first page of
 * topics. loadTopics pages with the lastId cursor, and reload clears the cursor to start again
 * from the first page. RequestData fetches the quote and chart on each resume, and onPause cancels
 * both requests; the adapter reads the shared topicList and treats the first topCount entries as
 * pinned rows.
 */
package cn.galvizo.community.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.CounterCache;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.TipEntity;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMPicCurPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.std.view.TopicTopView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMChartFSSimple;
import cn.galvizo.std.view.YMPriceAreaStrong;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ReplyTopicView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 股票吧
 */
public class SQStockBarAty extends BaseAty {
    /**
     * Slot 0 of the title bar holds the back icon, and clicking it finishes the screen.
     */
    CTitleBar titleBar;

    private YMRefreshListView refreshListView;

    /**
     * Shared with StockBarAdapter, which reads it directly for counts and items; pinned topics
     * come first after a full reload.
     */
    private ArrayList<TopicEntity> topicList;

    /**
     * Added to the list only as a footer, and only when a page returns no topics; loadTopics
     * removes it again when topics arrive.
     */
    private YMRootEmptyView emptyView;

    private StockBarAdapter adapter;
    /*基本资料页面*/
    private View headerView;
    /*下面部分header的部分*/
    private View topicHeaderView;
    /*浏览数*/
    private TextView viewCountText;
    /*帖子数*/
    private TextView topicCountText;
    /**
     * Bottom bar whose click opens the publish screen, gated by barEntity.
     */
    private ReplyTopicView replyTopicView;

    /*股票ID*/
    int goodsId;
    /*股票吧ID*/
    String barId;

    /*最后一条帖子ID*/
    private String lastId;
    /*打开行情页时传入的股票ID列表*/
    private ArrayList<Integer> pageHistory = new ArrayList<Integer>();
    /**
     * Latest bar details from the server; it stays null until the first successful response, so
     * publishing does nothing before then.
     */
    BarEntity barEntity;
    YMPriceAreaStrong priceArea;
    YMChartFSSimple chartView;
    /**
     * Both requesters are recycled through QuoteRequester.obtain on every RequestData and
     * cancelled in onPause.
     */
    private QuoteRequester quoteTask;
    private QuoteRequester picCurTask;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_sq_stock_bar);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                if (id == 0) {
                    SQStockBarAty.this.finish();
                }
            }
        });
        topicList = new ArrayList<TopicEntity>();
        refreshListView = (YMRefreshListView) findViewById(R.id.listView);
        // Pull-to-refresh restarts from the first page, while load-more asks for the page after
        // lastId.
        refreshListView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                loadTopics();
            }

            @Override
            public void onScrolled(int firstItem) {
            }
        });
        /*header*/
        headerView = getLayoutInflater().inflate(R.layout.community_stock_bar_header, null);
        topicHeaderView = headerView.findViewById(R.id.topicHeader);
        viewCountText = (TextView) topicHeaderView.findViewById(R.id.lookupText);
        topicCountText = (TextView) topicHeaderView.findViewById(R.id.topicText);
        refreshListView.addHeaderView(headerView);
        priceArea = (YMPriceAreaStrong) headerView.findViewById(R.id.priceAreaStrong);
        chartView = (YMChartFSSimple) headerView.findViewById(R.id.cur_chart_release_view);
        chartView.setOnClickListener(new ClickTracker.TrackedClickListener("SQStockBarAty-home_cur_chart") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Each click appends goodsId to pageHistory and passes the same list, so two
                // clicks on a goods 600000 pass [600000, 600000].
                SQStockBarAty.this.startQuote(null, SQStockBarAty.this.recordPage(SQStockBarAty.this.goodsId), 0);
            }
        });

        //listView数据处理
        adapter = new StockBarAdapter(this);
        refreshListView.setAdapter(adapter);
        // Not attached yet; loadTopics attaches it as a footer when a page comes back empty.
        emptyView = new YMRootEmptyView(this);
        emptyView.setProgressBarVisible(false);
        /*底部发表帖子按钮*/
        replyTopicView = (ReplyTopicView) findViewById(R.id.replyTopic);
        replyTopicView.setOnReplyViewClickListener(new ReplyTopicView.OnReplyViewClickListener() {
            @Override
            public void onReplyTopicClick() {
                // Nothing happens while no bar data has arrived or while the bar disallows
                // posting; the bar's title flag and word limit go to the publish screen.
                if (barEntity != null && barEntity.isAllowPost()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasTitle", barEntity.isHasTitle());
                    bundle.putInt("contentLimit", barEntity.getWordsLimit());
                    bundle.putString("barId", barId);
                    bundle.putString("barType", "1");
                    Navigator.openPublishTopic(SQStockBarAty.this, bundle);
                }
            }
        }, "SQStockBarAty-replyTopic");
    }

    @Override
    protected void applyTheme() {
        // Uses headerView, topicHeaderView and the count views, so it depends on initBlock having
        // created them first.
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.rootBackground));
        /*header 背景色设置*/
        headerView.findViewById(R.id.home_cur_chart).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.chartBackground));
        topicHeaderView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.headerBackground));
        refreshListView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.DrawableIds.listBackground));
        viewCountText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.headerText));
        topicCountText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.headerText));
        priceArea.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.PriceColors.priceBackground));
		/*空白footer背景色处理*/
        emptyView.setLoadingIcon(ThemeUtils.getDrawable(getApplicationContext(), ThemeRes.DrawableAttrs.loadingIcon));
        emptyView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.DrawableIds.listBackground));
        emptyView.setEmptyTextSize(18);
        emptyView.setEmptyTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ColorAttrs2.emptyText));
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //股票吧ID
            if (extras.containsKey("barId")) {
                this.barId = extras.getString("barId");
            }
            //股票吧名称
            if (extras.containsKey("barName")) {
                String barName = extras.getString("barName");
                if (titleBar != null && !TextUtils.isEmpty(barName)) {
                    titleBar.setTitle(barName);
                }
            }
            //浏览数、帖子数的初始化
            CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(barId);
            if (replyInfo != null) {
                this.setHeaderCounts(replyInfo.viewCount, replyInfo.topicCount);
            }
            // The bar id doubles as the goods id, so it is expected to be a decimal integer
            // string; the price area and chart are bound to it here.
            this.goodsId = Integer.valueOf(barId);
            priceArea.update(goodsId, null, null);
            chartView.setData(goodsId);
        }
        // The first page is requested even when no extras were passed.
        this.loadTopics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (quoteTask != null) {
            quoteTask.cancel();
        }
        if (picCurTask != null) {
            picCurTask.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quote and chart data are fetched again on every resume.
        RequestData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live history list rather than a copy, so every entry added so far goes with it.
     */
    public final ArrayList<Integer> recordPage(int id) {
        pageHistory.add(id);
        return pageHistory;
    }

    /**
     * 重新加载数据
     */
    final void reload() {
        // An empty cursor makes loadTopics omit "lastid" and makes its success handler clear the
        // list before adding rows.
        this.lastId = "";
        this.loadTopics();
    }

    /**
     * 加载帖子
     */
    final void loadTopics() {
        String urlBar = "http://mt.forum.example/bbs/bar";
        // The user's details are appended to the URL, and the request header comes from the same
        // user.
        urlBar = YMUser.instance.appendDoubleInfo(urlBar);
        RequestParams globalRp = YMPackage.createHeader(YMUser.instance);
        globalRp.addParam("barid", this.barId);
        // The cursor is captured now so the reply can be matched to it; if reload sets lastId to
        // "" while a load-more for "abc" is in flight, that reply carries "abc" and is dropped.
        final String requestLastId = this.lastId;
        if (!TextUtils.isEmpty(this.lastId)) {
            globalRp.addParam("lastid", this.lastId);
        }

        HttpClient2.instance.request(urlBar, globalRp, new RequestCallback2() {
            @Override
            public void onStart(Bundle extraData) {
                super.onStart(extraData);
                SQStockBarAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle extraData, String value) {
                // A response for a page that no longer follows the current list is dropped.
                if (!TextUtils.equals(requestLastId, lastId)) {
                    return;
                }
                TopicJsonData data = new TopicJsonData(value);
                // Only status 0 changes anything; on other statuses the list stays as it was, but
                // onFinish still stops the refresh spinner.
                if (data.getStatus() == 0) {
                    //数据处理
                    BarEntity barEntity = data.getTopicDataEntity().getBar();
                    if (barEntity != null) {
                        //更新浏览数、帖子数
                        setHeaderCounts(barEntity.getViewCount(), barEntity.getTopicCount());
                        SQStockBarAty.this.barEntity = barEntity;
                    }
                    //数据全部刷新，清空同时带上置顶帖子
                    if (TextUtils.isEmpty(lastId)) {
                        topicList.clear();
                        // The pinned count is reset with the list, so a page without pinned topics
                        // leaves every row as a regular row.
                        adapter.setTopCount(0);
                    }
                    TopicDataEntity tde = data.getTopicDataEntity();
                    ArrayList<TopicEntity> topList = tde.getTopTopics();
                    ArrayList<TopicEntity> listItems = tde.getTopics();

                    // Pinned topics are appended and topCount becomes this page's pinned count; on
                    // a full reload they sit at positions 0 to topCount-1, as the adapter expects.
                    if (!ListUtils.isEmpty(topList)) {
                        topicList.addAll(topList);
                        adapter.setTopCount(topList.size());
                    }
                    if (ListUtils.isEmpty(listItems)) {//无数据，显示emptyview
                        TipEntity tipEntity = data.getTipEntity();
                        // The tip text is followed by the coin count in orange HTML font, which
                        // Html.fromHtml turns into styled text.
                        Spanned spanned = Html.fromHtml(tipEntity.getText() + "<font color='#F08616'>" + tipEntity.getCoins() + "</font>金币...");
                        emptyView.setEmptyText(spanned);
                        Rect frame = new Rect();
                        SQStockBarAty.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                        // The footer fills the visible space left under the title bar, header and
                        // reply bar; a 1800 px frame with heights 120, 600 and 150 gives a 930 px
                        // footer.
                        float height = frame.height() - titleBar.getHeight() - headerView.getHeight() - replyTopicView.getMeasuredHeight();
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) height);
                        emptyView.setLayoutParams(layoutParams);
                        // Removing first keeps repeated empty pages from adding the footer twice.
                        refreshListView.removeFooterView(emptyView);
                        refreshListView.addFooterView(emptyView);
                    } else {//有数据，显示列表
                        refreshListView.removeFooterView(emptyView);
                        topicList.addAll(listItems);
                    }
                    //缓存帖子浏览量和回响量
                    cacheTopicStats(data);
                    // The server's cursor drives the next load-more, and hasNextPage decides
                    // whether the list keeps offering more.
                    lastId = data.lastId;
                    refreshListView.setLoading(data.hasNextPage);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish(Bundle extraData) {
                //停止刷新和对应的loading
                refreshListView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle extraData) {
            }
        });
    }

    /**
     * 设置股票吧相应的浏览数、帖子数
     *
     * @param viewCount  股票吧浏览数
     * @param topicCount 股票吧帖子数
     */
    private void setHeaderCounts(String viewCount, String topicCount) {
        String viewString = "浏览" + viewCount + "次";
        String topicString = "帖子" + topicCount + "条";
        // Navigator.highlight receives the full label and the number within it, so only the number
        // is styled.
        viewCountText.setText(Navigator.highlight(viewString, viewCount, -65536, 16));
        topicCountText.setText(Navigator.highlight(topicString, topicCount, -65536, 16));
    }

    /**
     * 缓存帖子的浏览量和回响量
     *
     * @param data
     */
    private void cacheTopicStats(TopicJsonData data) {
        //股票吧
        BarEntity barEntity = data.getTopicDataEntity().getBar();
        if (barEntity != null) {
            // Bar entries hold view and topic counts, while topic entries below hold view and
            // reply counts.
            CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(barEntity.getBarId());
            if (replyInfo != null) {
                replyInfo.viewCount = barEntity.getViewCount();
                replyInfo.topicCount = barEntity.getTopicCount();
            } else {
                replyInfo = new CounterCache.ReplyInfo();
                replyInfo.viewCount = barEntity.getViewCount();
                replyInfo.topicCount = barEntity.getTopicCount();
                CounterCache.ReplyInfo.put(barEntity.getBarId(), replyInfo);
            }
        }
        //帖子列表
        if (!ListUtils.isEmpty(topicList)) {
            // If a topic id appears twice in the list, the later entry's counts win.
            for (TopicEntity topicEntity : topicList) {
                String topicId = topicEntity.getTopicId();
                CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(topicId);
                if (replyInfo != null) {
                    replyInfo.viewCount = topicEntity.getViewCount();
                    replyInfo.replyCount = topicEntity.getReplyCount();
                } else {
                    replyInfo = new CounterCache.ReplyInfo();
                    replyInfo.viewCount = topicEntity.getViewCount();
                    replyInfo.replyCount = topicEntity.getReplyCount();
                    CounterCache.ReplyInfo.put(topicId, replyInfo);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*重新刷新当前帖子数据*/
        if (1 == requestCode &&
                1 == resultCode) {
            reload();
        }
    }

    @Override
    public void RequestData() {
        super.RequestData();
        // Builds the quote package for the current goodsId and sends its encoded data as the
        // request content.
        YMQuotePackage ymqp = new YMQuotePackage(YMUser.instance, 21123, goodsId);
        RequestParams params = new RequestParams();
        params.content = ymqp.getData();
        // obtain receives the previous requester (null on the first call), and the key ties the
        // request to this goods.
        quoteTask = QuoteRequester.obtain(quoteTask);
        quoteTask.setKey(QuoteKeys.ofGoods(goodsId));
        quoteTask.request(AppContext.getContext(), params, ymqp, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle data) {
                // The price area is refreshed only for a valid package whose goods, read from the
                // shared memory store, is still the goods shown here.
                if (ymqp.isValidate()) {
                    Goods goods = YMDataMemory.getInstance().getGoods(ymqp.goodsID);
                    if (goods != null && goods.id == goodsId) {
                        priceArea.update(goods.id, null, null);
                    }
                }
            }

            @Override
            public void onError(Bundle data) {

            }

            @Override
            public void onStart() {
                // The quote, chart and topic requests share the title progress bar, so whichever
                // finishes first hides it while others may still run.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
        // Same flow as the quote request, but for the intraday chart package.
        YMPicCurPackage ympcp = new YMPicCurPackage(YMUser.instance, 21319, goodsId);
        RequestParams picCurParams = new RequestParams();
        picCurParams.content = ympcp.getData();
        picCurTask = QuoteRequester.obtain(picCurTask);
        picCurTask.setKey(QuoteKeys.ofGoods(goodsId));
        picCurTask.request(AppContext.getContext(), picCurParams, ympcp, new QuoteRequester.QuoteCallback() {
            @Override
            public void onSuccess(Bundle data) {
                if (ympcp.isValidate()) {
                    Goods goods = YMDataMemory.getInstance().getGoods(ympcp.goodsID);
                    if (goods != null && goods.id == goodsId) {
                        // The goods name from memory replaces the title, including any barName
                        // taken from the extras.
                        titleBar.setTitle(GoodsUtils.getStr(goods, Goods.ID.NAME));
                        chartView.refreshData();
                    }
                }
            }

            @Override
            public void onError(Bundle data) {

            }

            @Override
            public void onStart() {
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Feeds topicList to the list with two row kinds: pinned rows drawn by TopicTopView and
     * regular rows drawn by TopicView.
     */
    private final class StockBarAdapter extends BaseAdapter {
        private Context context;
        /**
         * Number of leading list positions drawn as pinned rows; set by loadTopics.
         */
        private int topCount = 0;

        public StockBarAdapter(Context context) {
            this.context = context;
        }

        /**
         * 设置置顶帖子的数量
         *
         * @param count 置顶帖子的数量
         */
        public void setTopCount(int count) {
            this.topCount = count;
        }

        public int getCount() {
            return topicList.size();
        }

        public Object getItem(int arg0) {
            return topicList.get(arg0);
        }

        public long getItemId(int arg0) {
            // The position serves as the id, so ids change when the list is reloaded.
            return arg0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the list recycle each row kind separately, which the casts in
            // getView rely on.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With topCount 2, positions 0 and 1 are pinned (type 0) and position 2 onward is
            // regular (type 1).
            return position < topCount ? 0 : 1;
        }

        public View getView(int i, View convertView, ViewGroup arg2) {
            int type = this.getItemViewType(i);
            TopicTopView topicTopView = null;
            TopicView topicView = null;

            // 1.计算View对象。
            if (null == convertView) {
                switch (type) {
                    case 0:
                        convertView = topicTopView = new TopicTopView(getApplicationContext());
                        break;
                    case 1:
                        convertView = topicView = new TopicView(getApplicationContext());
                        // Regular rows hide their source label, since every topic here belongs to
                        // this bar.
                        topicView.setTopicFromVisible(false);
                        break;
                }
            } else {
                // A recycled view always matches the type asked for at this position, so the cast
                // matches the type.
                switch (type) {
                    case 0:
                        topicTopView = (TopicTopView) convertView;
                        break;
                    case 1:
                        topicView = (TopicView) convertView;
                        break;
                }
            }

            // 2.填充View对象。
            final TopicEntity topic = (TopicEntity) getItem(i);
            switch (type) {
                case 0:
                    topicTopView.setData(topic);
                    // The listener is replaced on each bind so that it captures this position's
                    // topic rather than a recycled one.
                    topicTopView.setOnTopicTopViewListener(new TopicTopView.OnTopicTopViewListener() {
                        @Override
                        public void onTopItemClick() {
                            // Columnist topics log their own event; other pinned topics log this
                            // screen's event, and both then open the topic.
                            if (topic.getAuthor().isColumnist()) {
                                Analytics.onEvent("dmjd_topic_click", "");
                            } else {
                                Analytics.onEvent("SQStockBarAty-topicTopView", "");
                            }
                            Navigator.openTopic(context, topic.getTopicType(), topic.getTitle(), topic.getDetailUrl());
                        }
                    });
                    topicTopView.refresh();
                    break;
                case 1:
                    topicView.setData(topic);
                    topicView.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
                        @Override
                        public void onFromClick() {

                        }

                        @Override
                        public void onHeaderClick() {
                            AuthorEntity user = topic.getAuthor();
                            // A topic without an author does nothing on a header click.
                            if (user != null) {
                                Navigator.openUserHome(context, user.getUserId());
                            }
                        }

                        @Override
                        public void onContentClick() {
                            if (topic.getAuthor().isColumnist()) {
                                Analytics.onEvent("dmjd_topic_click", "");
                            }
                            Navigator.openTopic(context, topic.getTopicType(), topic.getTitle(), topic.getDetailUrl());
                        }

                        @Override
                        public void onReplyClick() {
                            Navigator.openTopic(context, topic.getTopicType(), topic.getTitle(), topic.getDetailUrl());
                        }

                        @Override
                        public void onRewordClick(int x, int y) {
                            // The tap coordinates are passed on with the topic id.
                            Navigator.openReward(context, topic.getTopicId(), x, y);
                        }
                    });
                    topicView.bindData();
                    break;
            }
            return convertView;
        }
    }

}
