/*
 * Shows a paged broadcast news feed as a list in which a date row comes before the first news item
 * of each day. A floating header follows the date of the topmost visible news row.
 * Pull-to-refresh, load-more and refresh() all call getHostAty, which sends lastId as a page
 * cursor. An empty lastId means the next result replaces the list; otherwise the result is
 * appended. ItemAdapter holds the mixed Date and GDResult.Item rows plus the index of the one
 * expanded row, which ItemNormal reads when binding and changes through select on a click.
 */
package cn.galvizo.info.frags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.BaseItem;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.info.NewsUtils;
import cn.galvizo.info.Refreshable;
import cn.galvizo.info.pojo.GDResult;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.SpanUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GDFrag extends ZXBaseFrag implements Refreshable {
    private ItemAdapter adapter;
    private LinearLayout timeTitleLayout;
    private TextView dateText;
    private TextView monthText;
    private TextView yearText;

    /**
     * Both constructors set the same request URL and formatters, so a change to one must be made
     * in the other as well.
     */
    public GDFrag(BaseAty aty) {
        super(aty);
        this.requestUrl = "http://news.example/platform/news/Broadcast";
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("MM-dd");
        fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public GDFrag(BaseFrag frag) {
        super(frag);
        this.requestUrl = "http://news.example/platform/news/Broadcast";
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("MM-dd");
        fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private YMRefreshListView listView;
    private View loadView;
    /**
     * Day, month and year formatters shared by the floating header in onScrolled and by
     * ItemDate.bindData.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Day of month of the last item added, set to -1 on reset so the next item always gets a date
     * row. It is kept between pages, so a page whose first item has the same day as the previous
     * page's last item adds no new date row.
     */
    private int lastDay;
    private Date today = new Date(System.currentTimeMillis());
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat fullFormat;

    @Override
    public final void initView() {
        setContentLayout(R.layout.cstock_zx_gd);
        timeTitleLayout = (LinearLayout) findView(R.id.ll_zx_gd_time_title);
        dateText = (TextView) findView(R.id.tv_date);
        monthText = (TextView) findView(R.id.tv_month);
        yearText = (TextView) findView(R.id.tv_year);
        timeTitleLayout.setVisibility(View.GONE);
        listView = (YMRefreshListView) findView(R.id.listview);
        listView.setHeaderDividersEnabled(false);
        listView.setDivider(new ColorDrawable(Color.parseColor("#cacaca")));
        loadView = findView(R.id.fl_load);
        ImageView img = (ImageView) findView(R.id.iv_no_data);
        img.setImageResource(ThemeUtils.getResource(ThemeRes.DimenRes.noData));

        adapter = new ItemAdapter();
        listView.setAdapter(adapter);

        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes onSuccess drop the current rows and reset the expanded
                // row and day grouping before adding the new page.
                lastId = null;
                getHostAty();
            }

            @Override
            public void onLoadMore() {
                // Keeps lastId, so the request asks for the page after the last one received.
                getHostAty();
            }

            @Override
            public void onScrolled(int firstVisableIndex) {
                // Skipped on an empty list because the loop below indexes into items.
                if (adapter.items.size() > 0) {
                    // The header shows only past index 0, where the inline date row at the top has
                    // scrolled out of view.
                    if (firstVisableIndex > 0) {
                        timeTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        timeTitleLayout.setVisibility(View.GONE);
                    }
                    // Show the date of the nearest news row at or above the first visible one
                    for (int i = firstVisableIndex; i >= 0; i--) {
                        // Example: rows [Date 5th, news A, news B, Date 4th, news C]; index 3
                        // walks back to news B and shows the 5th, and index 4 shows news C's date,
                        // the 4th.
                        Object o = adapter.items.get(i);
                        if (o instanceof GDResult.Item) {
                            GDResult.Item item = (GDResult.Item) o;
                            dateText.setText(dayFormat.format(item.createTime));
                            String monthStr = "";
                            // The two-digit month text, e.g. "11", parses to 11 and selects the
                            // matching numeral, so the header reads 十一月.
                            int month = Integer.valueOf(monthFormat.format(item.createTime));
                            switch (month) {
                                case 1:
                                    monthStr = "一";
                                    break;
                                case 2:
                                    monthStr = "二";
                                    break;
                                case 3:
                                    monthStr = "三";
                                    break;
                                case 4:
                                    monthStr = "四";
                                    break;
                                case 5:
                                    monthStr = "五";
                                    break;
                                case 6:
                                    monthStr = "六";
                                    break;
                                case 7:
                                    monthStr = "七";
                                    break;
                                case 8:
                                    monthStr = "八";
                                    break;
                                case 9:
                                    monthStr = "九";
                                    break;
                                case 10:
                                    monthStr = "十";
                                    break;
                                case 11:
                                    monthStr = "十一";
                                    break;
                                case 12:
                                    monthStr = "十二";
                                    break;
                            }
                            monthText.setText(monthStr + "月");
                            yearText.setText(yearFormat.format(item.createTime));
                            // Stops at the first news row found, so only the nearest one sets the
                            // header.
                            break;
                        }
                    }
                }
            }

        });
        listView.setNeedListenScroll(true);

        listView.setSelector(new ColorDrawable(Color.WHITE));
        listView.setRefreshHeadTheme(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.background));

        // The floating header uses white in theme 0 and a dark grey otherwise, the same colours as
        // ItemDate rows, so the two match when it covers one.
        findView(R.id.ll_zx_gd_time_title).setBackgroundColor(ThemeRes.themeType == 0 ? Color.WHITE : Color.rgb(23, 23, 25));
        findView(R.id.fl_load).setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.background));
    }

    @Override
    public final void onResume() {
        // Rebinding visible rows re-runs isUrlValid, so items read since the last draw repaint in
        // the visited colour. adapter is null until initView has run.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Paging cursor taken from the last network response; null or empty means the next response
     * starts a fresh list.
     */
    private String lastId;

    /**
     * Requests one page of the feed. First load, refresh and load-more all use it and differ only
     * in whether lastId is set.
     */
    private void getHostAty() {
        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        if (!TextUtils.isEmpty(lastId))
            params.addParam("lastid", lastId);

        RequestCallback callback = new RequestCallback(getContext()) {
            @Override
            public void onSuccess(Object result, boolean fromCache) {
                if (result != null) {
                    GDResult calendar = (GDResult) result;
                    // An empty cursor marks a first page or a refresh, so the old rows, the
                    // expanded index and the day grouping are reset before adding.
                    if (TextUtils.isEmpty(lastId)) {
                        adapter.items.clear();
                        adapter.selected = -1;
                        lastDay = -1;
                    }
                    if (calendar.data != null) {
                        // cal is reused for each item only to read its day of month.
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date());
                        int day;
                        // A date row is inserted before the first news of each day
                        for (GDResult.Item item : calendar.data) {
                            cal.setTime(item.createTime);
                            day = cal.get(Calendar.DAY_OF_MONTH);
                            // Example: items dated the 5th, 5th and 4th give rows [Date, item,
                            // item, Date, item].
                            if (lastDay != day) {
                                adapter.items.add(item.createTime);
                                lastDay = day;
                            }
                            adapter.items.add(item);
                        }
                    }
                    // The no-data view shows only when the list ends up with no rows.
                    loadView.setVisibility(adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    // A cached result updates the rows but leaves paging alone, so only a network
                    // result moves the cursor or changes load-more.
                    if (!fromCache) {
                        // hasNextPage decides whether the list keeps offering load-more.
                        if (!calendar.hasNextPage)
                            listView.setLoading(false);
                        else
                            listView.setLoading(true);
                        // An empty lastid in the response keeps the previous cursor.
                        if (!TextUtils.isEmpty(calendar.lastid))
                            lastId = calendar.lastid;
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                // Ends the refresh or load-more indicator once the request finishes.
                listView.resetRefresh();
            }
        };
        callback.setResultType(GDResult.class);
        // The first argument is true only while the list holds no rows; the cache key is separate
        // for each module.
        callback.setCache(adapter.items.size() == 0, "FragZXZBRequestInfo" + getModuleName());
        HttpClient2.instance.request(YMUser.appendDoubleInfo(requestUrl), params, callback);
    }

    @Override
    public void refresh() {
        // Runs only when the list reports state 3. It scrolls to the top, shows the refresh header
        // and reloads from the first page.
        if (listView != null && listView.getState() == 3) {
            listView.setSelection(0);
            listView.beginRefresh();
            lastId = null;
            getHostAty();
        }
    }

    /**
     * Builds the HH:mm time text for a row, coloured and weighted by importance in the same way as
     * the row content in ItemNormal.bindData.
     */
    private Spannable formatTime(GDResult.Item item) {
        String time = null;
        if (item.createTime != null) {
            try {
                // A formatting failure leaves time null, as does a missing createTime.
                time = timeFormat.format(item.createTime);
            } catch (Exception e) {}
        }
        Spannable spannable;
        // An importCount of 4 or more is red, darker when visited; below 4 the text takes the
        // theme's visited or normal title colour. Example: importCount 5 with visited 1 gives
        // rgb(185, 63, 58) text, which is then made bold.
        if (item.importCount >= 4) {
            spannable = SpanUtils.color(getContext(), time, time, item.visited == 1 ? Color.rgb(185, 63, 58) : Color.RED);
        } else {
            spannable = SpanUtils.color(getContext(), time, time,
                    item.visited == 1 ? ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleVisited)
                            : ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.titleNormal));
        }
        return item.importCount >= 5 ? SpanUtils.bold(spannable) : spannable;
    }

    final class ItemAdapter extends BaseAdapter {
        /**
         * Holds Date objects for date rows and GDResult.Item objects for news rows, in display
         * order.
         */
        List<Object> items = new ArrayList<>();
        /**
         * Index in items of the expanded news row, or -1 when none is expanded; it is reset to -1
         * whenever the list is rebuilt.
         */
        int selected = -1;//选中投的位置

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // News rows are type 0 and date rows type 1. Because getViewTypeCount returns 2, a
            // recycled convertView is reused only for a row of the same type, so the tag cast in
            // getView matches.
            return items.get(position) instanceof GDResult.Item ? 0 : 1;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            BaseItem baseItem;
            // Each new row view keeps its BaseItem in its tag, so a recycled view is rebound
            // without running initView again.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    baseItem = new ItemNormal(getContext());
                } else {
                    baseItem = new ItemDate(getContext());
                }
                baseItem.initView();
                convertView = baseItem.getContentView();
                convertView.setTag(baseItem);
            } else {
                baseItem = (BaseItem) convertView.getTag();
            }
            baseItem.bindData(items.get(position), position);
            return convertView;
        }

        // Toggles the expanded row; the previously expanded row is marked as read
        void select(int position) {
            // Example: with row 3 expanded, tapping 3 marks it read and collapses it; tapping 5
            // marks 3 read, logs an open event for 5 and expands 5. The casts need selected and
            // position to point at news rows.
            if (selected != -1) {
                NewsUtils.markRead(getContext(), "" + ((GDResult.Item) items.get(selected)).newsId);
            }
            if (selected == position) {
                selected = -1;
            } else {
                GDResult.Item item = (GDResult.Item) items.get(position);
                // Open events are split by whether the item carries a comment.
                if (TextUtils.isEmpty(item.comment)) {
                    Analytics.event("zx_open_detail_" + getModuleName(), "" + item.newsId);
                } else {
                    Analytics.event("zx_open_detail_com_" + getModuleName(), "" + item.newsId);
                }
                selected = position;
            }
        }
    }

    /**
     * 正常行
     */
    public class ItemNormal extends BaseItem {
        private TextView tvTitle;
        private TextView tvDP;
        private TextView tvScanNum;
        private TextView tvTime;

        public ItemNormal(Context context) {
            super(context);
        }

        @Override
        public void initView() {
            setItemView(R.layout.item_info_zb);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvDP = (TextView) findViewById(R.id.tv_dp);
            tvScanNum = (TextView) findViewById(R.id.tv_scan_num);
            tvTime = (TextView) findViewById(R.id.tv_time);
            contentView.setBackgroundColor(Color.parseColor(ThemeRes.themeType == 0 ? "#efeff4" : "#111112"));
            tvTime.setBackgroundColor(Color.parseColor(ThemeRes.themeType == 0 ? "#efeff4" : "#111112"));
            findViewById(R.id.ver_sep).setBackgroundColor(Color.parseColor(ThemeRes.themeType == 0 ? "#e1e4e9" : "#171719"));
            findViewById(R.id.ll_right).setBackgroundResource(ThemeUtils.getResource(ThemeRes.ColorAttrs.itemBackground));
        }

        @Override
        public void bindData(Object object, final int position) {
            final GDResult.Item item = (GDResult.Item) object;
            if (!TextUtils.isEmpty(item.comment)) {
                tvDP.setText("点评：" + item.comment);
                // Expanded rows allow up to 1000 comment lines, collapsed rows 2.
                tvDP.setMaxLines(position == adapter.selected ? 1000 : 2);
                tvDP.setVisibility(View.VISIBLE);
            } else {
                tvDP.setVisibility(View.GONE);
            }
            tvScanNum.setText("浏览 " + item.accessNum);
            // visited is recomputed on every bind, so a change in read state shows on the next
            // redraw.
            item.visited = isUrlValid("" + item.newsId) ? 1 : -1;
            String content = "";
            boolean isSel = position == adapter.selected;
            if (!TextUtils.isEmpty(item.title))
                content += item.title;
            if (!TextUtils.isEmpty(item.summary))
                content += item.summary;
            // Collapsed rows cut title plus summary to 100 characters; e.g. 150 characters become
            // the first 100 followed by "...".
            if (!isSel && content.length() > 100)
                content = content.substring(0, 100) + "...";

            Spannable spannable;
            // Uses the same importance and visited colour rules as formatTime, so content and time
            // always match.
            if (item.importCount >= 4)
                spannable = SpanUtils.color(GDFrag.this.getContext(), content, content, item.visited == 1 ? Color.rgb(185, 63, 58) : Color.RED);
            else
                spannable = SpanUtils.color(GDFrag.this.getContext(), content, content,
                        item.visited == 1 ? ThemeUtils.getColor(GDFrag.this.getContext(), ThemeRes.ColorAttrs.titleVisited)
                                : ThemeUtils.getColor(GDFrag.this.getContext(), ThemeRes.ColorAttrs.titleNormal));

            if (item.importCount >= 5)
                spannable = SpanUtils.bold(spannable);

            tvTitle.setText(spannable);
            tvTime.setText(formatTime(item));

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The news id also serves as the read-state key.
                    final String url = "" + item.newsId;
                    // Only an unread item raises its local view count and reports an access with
                    // type 3; the response is not used.
                    if (!NewsUtils.isRead(GDFrag.this.getContext(), url)) {
                        item.accessNum++;
                        RequestParams p = new RequestParams();
                        p.addParam("type", "3");
                        p.addParam("id", url);
                        RequestCallback c = new RequestCallback(GDFrag.this.getContext()) {
                            @Override
                            public void onSuccess(Object o, boolean fromCache) {
                            }

                            @Override
                            public void onError(Bundle bundle) {
                                super.onError(bundle);
                            }
                        };
                        c.setResultType(Object.class);
                        HttpClient2.instance.request(YMUser.appendDoubleInfo(CUrlConstant.URL_SET_MSG_ACCESS), p, c);
                    }
                    // select runs before the redraw, so bindData sees the new expanded index.
                    adapter.select(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 日期行
     */
    public class ItemDate extends BaseItem {
        private TextView tvItemDate;
        private TextView tvItemMonth;
        private TextView tvItemYear;

        public ItemDate(Context context) {
            super(context);
        }

        @Override
        public void initView() {
            setItemView(R.layout.item_info_zb_date);
            contentView.setBackgroundColor(ThemeRes.themeType == 0 ? Color.WHITE : Color.rgb(23, 23, 25));
            tvItemDate = (TextView) contentView.findViewById(R.id.tv_date);
            tvItemMonth = (TextView) contentView.findViewById(R.id.tv_month);
            tvItemYear = (TextView) contentView.findViewById(R.id.tv_year);
        }

        @Override
        public void bindData(Object object, int position) {
            tvItemDate.setText(dayFormat.format(object));

            String monthStr = "";
            int month = Integer.valueOf(monthFormat.format(object));
            switch (month) {
                case 1:
                    monthStr = "一";
                    break;
                case 2:
                    monthStr = "二";
                    break;
                case 3:
                    monthStr = "三";
                    break;
                case 4:
                    monthStr = "四";
                    break;
                case 5:
                    monthStr = "五";
                    break;
                case 6:
                    monthStr = "六";
                    break;
                case 7:
                    monthStr = "七";
                    break;
                case 8:
                    monthStr = "八";
                    break;
                case 9:
                    monthStr = "九";
                    break;
                case 10:
                    monthStr = "十";
                    break;
                case 11:
                    monthStr = "十一";
                    break;
                case 12:
                    monthStr = "十二";
                    break;
            }
            tvItemMonth.setText(monthStr + "月");

            tvItemYear.setText(yearFormat.format(object));
        }
    }

}
