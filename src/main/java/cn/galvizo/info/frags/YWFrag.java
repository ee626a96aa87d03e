/*
 * Builds a news tab as a pull-to-refresh list whose header holds an image carousel and one
 * commentary block, followed by a feed split into two titled sections. getHostAty sends the
 * request. When lastId is empty the response is treated as the first page: it rebuilds the
 * carousel, the commentary block and both sections. Otherwise the returned news is appended to the
 * feed. After each network response, the server's more value is stored in lastId and sent as
 * lastid by the next load-more; pull-to-refresh and refresh() clear lastId first.
 * newsAdapter.items mixes section-title Strings with New rows, while newsList keeps only the New
 * rows in the same order.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.New;
import cn.galvizo.info.pojo.YWResult;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CInformationListView;
import cn.galvizo.widget.CSignText;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements Refreshable, so the host can trigger refresh() to scroll to the top and reload
 * the first page.
 */
public class YWFrag extends ZXBaseFrag implements Refreshable {
    private CInformationListView.CImportantNewsView importantNewsView; // 顶部轮播图
    private YMRefreshListView listView; // 资讯列表
    private View loadingView;
    /**
     * Paging cursor taken from the last network response's more field; null or empty means the
     * next request loads the first page.
     */
    String lastId;
    private LinearLayout headerLayout;
    private ArrayList<Integer> blockIds = new ArrayList<>();
    private NewsListAdapter newsAdapter;
    private ImportantNewsAdapter imageAdapter;
    /**
     * First entry of the first page's comments list; it stays null until that page arrives, and
     * clicks on the commentary block do nothing before then.
     */
    New commentItem;
    private CInformationListView.CInfoBlockView infoBlockView; // 品资评日
    private CSignText[] signTexts = new CSignText[3]; // 评日的评级
    private TextView[] summaryTexts = new TextView[3]; // 评日的概要

    /**
     * 所有的 news
     */
    List<New> newsList = new ArrayList<>();

    /**
     * Flags at most the first three items so getView shows their summary text. For a list of 5,
     * indices 0 to 2 are flagged; a list of 2 flags both; an empty list flags none.
     */
    private static void markSummaryShown(List<New> list) {
        for (int i = 0; i < Math.min(3, list.size()); i++) {
            list.get(i).isSummaryShow = true;
        }
    }

    public YWFrag(BaseAty aty) {
        super(aty);
    }

    public YWFrag(BaseFrag frag) {
        super(frag);
    }

    @Override
    public final void initViews() {
        // The shared layout supplies the list, the loading or no-data frame, and its no-data
        // image.
        setContentLayout(R.layout.cstock_zx_common);
        loadingView = findView(R.id.fl_load);
        ImageView noData = (ImageView) findView(R.id.iv_no_data);
        noData.setImageResource(ThemeUtils.getResId(ThemeRes.DimenRes.noDataImage));
        Context context = getActivity();
        // Pixel gap reused as the top margin between header blocks and as the group-title icon
        // padding.
        int block_gap = context.getResources().getDimensionPixelSize(R.dimen.cinfo_block_gap);
        // 创建 listview 的头部 view
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        {
            // 重要资讯
            importantNewsView = new CInformationListView.CImportantNewsView(context);
            headerLayout.addView(importantNewsView);
            // 品资评日
            infoBlockView = new CInformationListView.CInfoBlockView(context);
            infoBlockView.setIcon(R.drawable.ic_zx_circle);
            // The tracked event name carries the module name; the click opens the commentary URL
            // only once the first page has set commentItem.
            infoBlockView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_pzpr_" + getModuleName()) {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (commentItem != null) {
                        openPage(commentItem.url);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = block_gap;
            headerLayout.addView(infoBlockView, params);


            // 评日等级
            LinearLayout signBlock = new LinearLayout(context);
            // Density converts dp to pixels. At density 2.0, for example, the sign's 18dp top
            // margin becomes 36 px.
            float dp = context.getResources().getDisplayMetrics().density;
            // Builds three equal columns, each with a bold sign text above a summary text, both
            // showing a placeholder until data fills them.
            for (int i = 0; i < 3; i++) {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.VERTICAL);
                {
                    root.setBackgroundResource(R.drawable.cinfo_block_bg);
                    root.setGravity(Gravity.CENTER_HORIZONTAL);

                    // The arrays keep each column's views so they can be reached later by index 0
                    // to 2.
                    signTexts[i] = new CSignText(context);
                    CSignText sign = signTexts[i];
                    sign.setTextSize(16);
                    sign.setTypeface(Typeface.DEFAULT_BOLD);
                    sign.setTextColor(context.getResources().getColor(R.color.cinfo_text));
                    sign.setGravity(Gravity.CENTER);
                    sign.setTextWithSign("----", 0);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    p.topMargin = (int) (18 * dp);
                    p.bottomMargin = (int) (10 * dp);
                    root.addView(sign, p);

                    summaryTexts[i] = new TextView(context);
                    TextView text = summaryTexts[i];
                    text.setTextSize(14);
                    text.setTextColor(context.getResources().getColor(R.color.cinfo_secondary_text));
                    text.setBackgroundColor(0xFF272727);
                    text.setGravity(Gravity.CENTER);
                    text.setPadding(0, (int) (4 * dp), 0, (int) (4 * dp));
                    text.setText("----");
                    root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // A weight of 1 with zero share of extra space splits the row equally. The
                    // outer columns get 2dp on their inner side and the middle one gets 1dp on
                    // each side, so each gap between neighbours is 3dp.
                    LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    if (i == 0) {
                        p2.rightMargin = (int) (2 * dp);
                    } else if (i == 2) {
                        p2.leftMargin = (int) (2 * dp);
                    } else {
                        p2.leftMargin = (int) (1 * dp);
                        p2.rightMargin = (int) (1 * dp);
                    }
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    signBlock.addView(root, p2);
                }
            }

            LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p3.topMargin = block_gap;
        }

        listView = (YMRefreshListView) findView(R.id.listview);
        // The header is added before setAdapter, which older ListView implementations require; it
        // is then counted in getHeaderViewsCount, which item clicks subtract.
        listView.addHeaderView(headerLayout);
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        newsAdapter = new NewsListAdapter();
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // Pull-to-refresh clears lastId so the callback treats the reply as a first page and
        // rebuilds everything. Load-more keeps lastId so the server returns the page after it.
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastId = null;
                getHostAty();
            }

            @Override
            public void onLoadMore() {
                getHostAty();
            }

            @Override
            public void onScrolled(int firstInex) {
            }
        });
        // The loading or empty frame and the refresh header both take the theme's page background.
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.pageBackground));
    }

    /**
     * Appends three fixed block ids after whatever the base class registers.
     */
    @Override
    public final void initBlockIds() {
        super.initBlockIds();
        blockIds.add(1);
        blockIds.add(1399001);
        blockIds.add(5500001);
    }

    /**
     * Re-binds every row so read or unread title colours follow isUrlValid, then recolours the
     * commentary title the same way.
     */
    @Override
    public final void refreshViews() {
        super.refreshViews();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        if (commentItem != null && infoBlockView != null) {
            boolean visited = isUrlValid(commentItem.url);
            TextView titleView = infoBlockView.getmTxvInfoTitle();
            if (visited) {
                titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.visitedTitle));
            } else {
                titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.normalTitle));
            }
        }
    }

    @Override
    public final void onStopView() {
        super.onStopView();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index_temp, long l) {
            // Adapter positions include the header view, so it is subtracted to index items. Taps
            // on a section-title String are ignored.
            index_temp = index_temp - listView.getHeaderViewsCount();
            if (newsAdapter.items.get(index_temp) instanceof String) {
                return;
            }
            // Counts the titles before the tapped row to map it into newsList. For example, with
            // items [title, A, B, title, C] and one header view, position 5 gives index 4; one
            // title lies before it, so realIndex 3 picks C.
            int sepCount = 0;
            for (int i = 0; i < index_temp; i++) {
                if (newsAdapter.items.get(i) instanceof String) {
                    sepCount++;
                }
            }
            int realIndex = index_temp - sepCount;
            New item = newsList.get(realIndex);
            openPage(item.url);
            // Items with a non-empty tp are logged under a separate event name; both events pass
            // the item id.
            if (TextUtils.isEmpty(item.tp)) {
                Analytics.onEvent("zx_open_detail_" + getModuleName(), item.id);
            } else {
                Analytics.onEvent("zx_open_detail_tj_" + getModuleName(), item.id);
            }
        }
    };

    /**
     * Renders the mixed feed. View type 0 is a section-title String and type 1 is a New row, so a
     * recycled convertView always carries the holder that getView casts its tag to.
     */
    final class NewsListAdapter extends BaseAdapter {
        List<Object> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since items have no stable id of their own.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof String) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (item instanceof String) {
                GroupTitleHolder groupHolder = null;
                String title = (String) item;
                if (convertView == null) {
                    groupHolder = new GroupTitleHolder();
                    // Inflated without a parent; the ListView supplies layout params when it
                    // attaches the row.
                    convertView = LayoutInflater.from(YWFrag.this.getContext()).inflate(R.layout.cinfo_list_group_title, null);
                    groupHolder.titleView = (TextView) convertView.findViewById(R.id.info_group_title);
                    groupHolder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.groupTitleText));
                    groupHolder.moreView = (TextView) convertView.findViewById(R.id.info_group_more);
                    groupHolder.moreView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.groupTitleText));
                    groupHolder.separatorView = convertView.findViewById(R.id.v_block_sep);
                    groupHolder.separatorView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.IconAttrs.blockSeparator));
                    convertView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.groupTitleBackground));
                    convertView.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.groupSeparator));
                    convertView.setTag(groupHolder);
                } else {
                    groupHolder = (GroupTitleHolder) convertView.getTag();
                }
                if (null != groupHolder) {
                    int gap = getContext().getResources().getDimensionPixelSize(R.dimen.cinfo_block_gap);
                    groupHolder.titleView.setText(title);
                    // The block separator appears only in theme 0 and only above the
                    // history-section title.
                    if (ThemeRes.currentTheme == 0 && (title != null && title.equals("历史资讯"))) {
                        groupHolder.separatorView.setVisibility(View.VISIBLE);
                    } else {
                        groupHolder.separatorView.setVisibility(View.GONE);
                    }
                    // Every title gets the theme's group icon on its left, spaced by the block
                    // gap.
                    groupHolder.titleView.setCompoundDrawablePadding(gap);
                    groupHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getDrawable(getContext(), ThemeRes.ColorAttrs.groupTitleIcon), null, null, null);
                    // The more link is always hidden in this tab.
                    groupHolder.moreView.setVisibility(View.GONE);
                }
            } else if (item instanceof New) {
                New info = (New) item;
                NewsHolder infoHolder = null;
                if (null == convertView) {
                    infoHolder = new NewsHolder();
                    convertView = YWFrag.this.getInflater().inflate(R.layout.cinfo_list_today_item, null);
                    infoHolder.titleView = (TextView) convertView.findViewById(R.id.info_title);
                    infoHolder.descView = (TextView) convertView.findViewById(R.id.info_desc);
                    infoHolder.timeView = (TextView) convertView.findViewById(R.id.info_time);
                    infoHolder.importantFlagView = convertView.findViewById(R.id.info_important_flag);
                    infoHolder.jianView = (ImageView) convertView.findViewById(R.id.iv_jian);
                    convertView.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResId(ThemeRes.IconAttrs.itemSeparator));
                    convertView.setTag(infoHolder);
                } else {
                    infoHolder = (NewsHolder) convertView.getTag();
                }
                infoHolder.titleView.setText(info.title);
                // Rows without a date show an empty time rather than keeping a recycled row's old
                // text.
                if (null != info.date) {
                    infoHolder.timeView.setText(NewsUtils.formatTime(info.date.getTime()));
                } else {
                    infoHolder.timeView.setText("");
                }
                infoHolder.descView.setText(info.summary);
                infoHolder.descView.setVisibility(info.isSummaryShow ? View.VISIBLE : View.GONE);
                infoHolder.importantFlagView.setVisibility(info.isImportantNews ? View.VISIBLE : View.GONE);

                // 标记是否已读
                info.visited = isUrlValid(info.url) ? 1 : -1;
                if (info.visited == 1) {
                    infoHolder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.visitedTitle));
                    infoHolder.timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.summaryText));
                    infoHolder.descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.summaryText));
                    // Read rows set the background from a theme resource id, while unread rows set
                    // a resolved theme colour.
                    convertView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.itemBackground));
                } else {
                    infoHolder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.normalTitle));
                    infoHolder.timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.summaryText));
                    infoHolder.descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.summaryText));
                    convertView.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.itemBackground));
                }

                if (info.isJianShow) {
                    infoHolder.jianView.setVisibility(View.VISIBLE);
                    infoHolder.jianView.setImageResource(R.drawable.ic_zx_jian);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space reserved when the mark is
                    // off.
                    infoHolder.jianView.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }
    }

    /**
     * Feeds the carousel. showView builds or reuses a page for one image news and binds its click;
     * hideView does nothing.
     */
    private final class ImportantNewsAdapter extends CInformationListView.CImportantNewsAdapter {

        private Context context = null;
        private LayoutInflater inflater = null;
        private List<YWResult.ImageNew> imageNews = new ArrayList<>();

        ImportantNewsAdapter() {
            this.context = YWFrag.this.getContext();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reports zero when the list is null.
            return null == imageNews ? 0 : imageNews.size();
        }

        @Override
        public Object getItem(int position) {
            return imageNews.get(position);
        }

        @Override
        public View showView(int position, View convertView) {
            ImportantNewsHolder holder = null;
            YWResult.ImageNew news = (YWResult.ImageNew) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cinfo_important_news_item, null);
                holder = new ImportantNewsHolder();
                holder.thumbView = (ImageView) convertView.findViewById(R.id.important_news_thumb);
                holder.titleView = (TextView) convertView.findViewById(R.id.important_news_title);
                holder.flagView = convertView.findViewById(R.id.important_flag);
                final View layout = convertView.findViewById(R.id.ll_root_view);
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // The default thumbnail is set once at inflate time; ImageLoader replaces it only
                // when the item has a non-empty imgurl.
                holder.thumbView.setImageResource(R.drawable.ic_shop_default);
                convertView.setTag(holder);
            } else {
                holder = (ImportantNewsHolder) convertView.getTag();
            }
            if (!TextUtils.isEmpty(news.imgurl)) {
                ImageLoader.load(holder.thumbView, news.imgurl);
            }
            holder.titleView.setText(news.title);
            if (convertView != null) {
                final YWResult.ImageNew imageNew = imageNews.get(position);
                // The listener is set again on every bind so a reused page opens the URL of the
                // item now at this position, and the tracked event records that item's id.
                convertView.setOnClickListener(new ClickTracker.TrackedClickListener("zx_open_detail_ad_" + getModuleName(), imageNew.id) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        openPage(imageNew.url);
                    }
                });
            }
            return convertView;
        }

        @Override
        public void hideView(int position, View convertView) {
        }
    }

    /**
     * Requests one page. lastid is sent only when paging, and caching is enabled only for the
     * first page, under a per-module key.
     */
    final void getHostAty() {
        // 界面刷新需要的数据传入
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(lastId)) {
            params.addParam("lastid", lastId);
        }
        RequestCallback callback = new RequestCallback(getContext()) {
            @Override
            public void onSuccess(Object result, boolean fromCache) {
                // Drops the result if it is null or the fragment no longer has a context.
                if (result == null || null == YWFrag.this.getContext()) {
                    return;
                }
                YWResult re = (YWResult) result;

                if (TextUtils.isEmpty(lastId)) { // 仅在第一次加载数据时调用
                    // 顶部的重要资讯
                    {
                        if (null != re.imgnews) {
                            // A new carousel adapter is built for each first page, then filled
                            // from imgnews and attached.
                            imageAdapter = new ImportantNewsAdapter();
                            imageAdapter.imageNews.clear();
                            imageAdapter.imageNews.addAll(re.imgnews);
                            importantNewsView.setAdapter(imageAdapter);
                        }
                    }
                    // 品资评日
                    {
                        // Only the first comment is used; its caption, title and summary fill the
                        // block, and its title is coloured by read state.
                        if (re.comments != null && re.comments.size() > 0) {
                            importantNewsView.setCursorVisibility(true);
                            commentItem = re.comments.get(0);
                            if (null != commentItem) {
                                infoBlockView.setName(re.commentcaption)
                                        .setInfoTitle(commentItem.title)
                                        .setInfoSummary(commentItem.summary);
                                boolean isVisited = isUrlValid(commentItem.url);
                                TextView titleView = infoBlockView.getmTxvInfoTitle();
                                if (isVisited) {
                                    titleView.setTextColor(ThemeUtils.getColor(YWFrag.this.getContext(), ThemeRes.ColorAttrs.visitedTitle));
                                } else {
                                    titleView.setTextColor(ThemeUtils.getColor(YWFrag.this.getContext(), ThemeRes.ColorAttrs.normalTitle));
                                }
                            }
                        }
                    }
                }

                /*信息流*/
                if (TextUtils.isEmpty(lastId)) { //首次加载
                    // A first page clears both lists so they stay aligned. Each present section
                    // adds its title String, then its items, with the first three showing
                    // summaries.
                    newsAdapter.items.clear();
                    newsList.clear();
                    if (null != re.lastestnews) {
                        newsAdapter.items.add("最新资讯"); // 添加分割线
                        markSummaryShown(re.lastestnews);
                        newsAdapter.items.addAll(re.lastestnews);
                        newsList.addAll(re.lastestnews);
                    }
                    if (null != re.news) {
                        newsAdapter.items.add("历史资讯"); // 添加分割线
                        markSummaryShown(re.news);
                        newsAdapter.items.addAll(re.news);
                        newsList.addAll(re.news);
                    }
                } else { //加载后续页面
                    if (null != re.news) {
                        // Later pages are appended to both lists with no title and no summaries
                        // shown.
                        newsAdapter.items.addAll(re.news);
                        newsList.addAll(re.news);
                    }
                }

                // The loading or no-data frame shows only when the feed holds nothing, not even a
                // title.
                loadingView.setVisibility(newsAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                newsAdapter.notifyDataSetChanged();

                // Only network replies move the cursor and set load-more. A cached first page
                // leaves lastId empty, so the network reply that follows is also treated as a
                // first page and rebuilds the lists. For example, more "123" enables load-more and
                // the next page sends lastid=123, while more "-1" disables load-more.
                if (!fromCache) {
                    if (null != re.more && re.more.equals("-1")) {
                        listView.setLoading(false);
                    } else {
                        listView.setLoading(true);
                    }
                    lastId = re.more;
                }
            }

            @Override
            public void onError(Bundle extra) {
                super.onError(extra);
            }

            @Override
            public void onFinish(Bundle extra) {
                super.onFinish(extra);
                // Runs after success or error, so the refresh header is always reset.
                listView.resetRefresh();
            }
        };
        callback.setResultClass(YWResult.class);
        callback.setCache(TextUtils.isEmpty(lastId), "FragYWRequestInfo" + getModuleName());
        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    @Override
    public final void refresh() {
        // Acts only when the list reports state 3; it then scrolls to the top, shows the refresh
        // header and reloads the first page.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            lastId = null;
            getHostAty();
        }
    }

    /**
     * 重要资讯的 ViewHolder
     */
    private static final class ImportantNewsHolder {
        private ImageView thumbView;
        private TextView titleView;
        private View flagView;
    }

    /**
     * Caches a news row's subviews, stored as the row's tag.
     */
    private static final class NewsHolder {
        TextView titleView;
        TextView descView;
        TextView timeView;
        View importantFlagView;
        ImageView jianView;
    }

    /**
     * Caches a section-title row's subviews, stored as the row's tag.
     */
    private static final class GroupTitleHolder {
        TextView titleView;
        TextView moreView;
        View separatorView;
    }

}
