/*
 * Shows a news list that grows in both directions. Pull-to-refresh adds items newer than the first
 * row at the front, and load-more adds items older than the last row at the end, using those rows'
 * ids as topid and lastid. A cached result is shown at once but sets resetPending, so the next
 * result clears the list before adding. Tapping a row opens its url and logs an event, and the
 * byte-argument constructors switch rows to short time display.
 */
package cn.galvizo.info.frags;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.New;
import cn.galvizo.info.pojo.XGResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class GeneralFrag extends ZXBaseFrag implements Refreshable {
    private NewsAdapter adapter;
    /**
     * Set after a cached result is shown; the next successful result clears the list first and
     * then clears the flag.
     */
    private boolean resetPending;
    /**
     * 是否使用短时间显示
     */
    private boolean useShortTime;

    private YMRefreshListView listView;
    private View loadView;
    /**
     * The more value from the latest network response.
     */
    private String moreToken;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // The position counts header views; subtracting them gives the index into
            // adapter.items.
            pos -= listView.getHeaderViewsCount();
            New item = adapter.items.get(pos);
            openPage(item.url);
            Analytics.event("zx_open_detail_" + getModuleName(), item.id);
        }
    };

    /**
     * Constructors with a byte argument enable short time display; the others keep the full time
     * format.
     */
    public GeneralFrag(BaseAty aty, byte minQuotefy) {
        super(aty);
        useShortTime = true;
    }

    public GeneralFrag(BaseFrag frag, byte minQuotefy) {
        super(frag);
        useShortTime = true;
    }

    public GeneralFrag(BaseAty aty) {
        super(aty);
    }

    public GeneralFrag(BaseFrag frag) {
        super(frag);
    }

    @Override
    public final void initView() {
        setContentLayout(R.layout.cstock_zx_common);

        loadView = findView(R.id.fl_load);
        ImageView img = (ImageView) findView(R.id.iv_no_data);
        img.setImageResource(ThemeUtils.getResource(ThemeRes.DimenRes.noData));

        listView = (YMRefreshListView) findView(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        // Zero divider height, since each row draws its own separator in getView.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onScrolled(int firstVisableIndex) {
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for items newer than the current first row.
                loadNews(true, false);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for items older than the current last row.
                loadNews(false, false);
            }
        });

        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.background));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.background));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Analytics.pageResume(getModuleName());
    }

    /**
     * Fetches a page relative to the current list: a newer request sends the first item's id as
     * topid, an older one sends the last item's id as lastid, and an empty list sends neither.
     * block is passed on as the first argument of setCache.
     */
    private void loadNews(final boolean loadNewer, final boolean block) {
        String topNewsId = null;
        String lastNewsId = null;
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (loadNewer) {
            if (!ListUtils.isEmpty(adapter.items))
                topNewsId = adapter.items.get(0).id;
            if (!TextUtils.isEmpty(topNewsId))
                params.addParam("topid", topNewsId);
        } else {
            if (!ListUtils.isEmpty(adapter.items))
                lastNewsId = adapter.items.get(adapter.items.size() - 1).id;
            if (!TextUtils.isEmpty(lastNewsId))
                params.addParam("lastid", lastNewsId);
        }

        RequestCallback callback = new RequestCallback(getContext()) {

            @Override
            public void onSuccess(Object result, boolean fromCache) {
                if (result != null) {
                    XGResult feed = (XGResult) result;
                    if (resetPending) {
                        adapter.items.clear();
                        resetPending = false;
                    }

                    // Newer items go to the front and older ones to the end, keeping the list in
                    // the server's order from newest down.
                    if (loadNewer) {
                        if (!ListUtils.isEmpty(feed.news))
                            adapter.items.addAll(0, feed.news);
                    } else {
                        if (!ListUtils.isEmpty(feed.news))
                            adapter.items.addAll(feed.news);
                    }
                    loadView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    if (!fromCache) {
                        // Load-more stops only when a request for older items gets more equal to
                        // "-1"; a request for newer items always leaves it on.
                        if (feed.more != null && feed.more.equals("-1") && !loadNewer)
                            listView.setLoading(false);
                        else
                            listView.setLoading(true);
                        moreToken = feed.more;
                    } else {
                        // Cached data is replaced by the next network result
                        resetPending = true;
                    }
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                // Ends the refresh or load-more indicator once the request finishes.
                listView.resetRefresh();
            }
        };
        callback.setResultType(XGResult.class);
        callback.setCache(block, "FragXGRequestInfo" + getModuleName());
        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    @Override
    public void refresh() {
        // Runs only when the list reports state 3. Example: with an empty list, block is true and
        // no topid is sent, so the first page is requested.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            loadNews(true, adapter.items.size() == 0);
        }
    }

    final class NewsAdapter extends BaseAdapter {

        /**
         * Newest first, because loadNews adds newer items at the front and older items at the end.
         */
        List<New> items = new ArrayList<>();

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public final long getItemId(int pos) {
            return pos;
        }

        @Override
        public final View getView(int pos, View view, ViewGroup parent) {
            ViewHolder holder;
            // A new row view stores its looked-up child views in a ViewHolder tag, so a recycled
            // view skips the findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = getInflater().inflate(R.layout.cinfo_list_today_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.info_title);
                holder.descView = (TextView) view.findViewById(R.id.info_desc);
                holder.timeView = (TextView) view.findViewById(R.id.info_time);
                holder.flagView = view.findViewById(R.id.info_important_flag);
                holder.jianView = (ImageView) view.findViewById(R.id.iv_jian);
                view.findViewById(R.id.v_sep).setBackgroundResource(ThemeUtils.getResource(ThemeRes.IconAttrs.separator));
                view.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.background));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            New news = (New) getItem(pos);
            holder.titleView.setText(news.title);
            // news.date must be non-null here; useShortTime chooses the short or full format.
            holder.timeView.setText(useShortTime ? NewsUtils.formatShortTime(news.date.getTime()) : NewsUtils.formatTime(news.date.getTime()));

            // Recomputed on every bind, so rows opened since the last draw show as visited.
            news.visited = isUrlValid(news.url) ? 1 : -1;//判断为已访问
            if (news.isSummaryShow) {
                holder.descView.setText(news.summary);
                holder.descView.setVisibility(View.VISIBLE);
            } else {
                holder.descView.setVisibility(View.GONE);
            }
            // Only the title colour depends on visited; time and summary always use the secondary
            // text colour.
            if (news.visited == 1) {
                holder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleVisited));
                holder.timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.textSecondary));
                holder.descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.textSecondary));
            } else {
                holder.titleView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleNormal));
                holder.timeView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.textSecondary));
                holder.descView.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.textSecondary));
            }
            return view;
        }
    }

    private static final class ViewHolder {
        TextView titleView;
        TextView descView;
        TextView timeView;
        View flagView;
        ImageView jianView;
    }
}
