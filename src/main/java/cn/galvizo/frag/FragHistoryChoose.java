/*
 * Shows a paged list of history entries of one type and opens a detail page or stock page from it.
 * readArguments stores the type and prepareRequest turns it into the first request URL. Each
 * successful response is appended to the shared items list, its next-page key is kept for the
 * footer, and a handler message rebinds the list on the handler's thread. The footer click
 * re-requests with the saved next-page URL, so pages accumulate in one list rather than replacing
 * it. Row taps pass scrollInfos and a row index to InfoDetailFragment, and name taps collect
 * numeric symbols for openStocks.
 */
package cn.galvizo.frag;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.JsonDataParser;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;

import com.galvizo.data.CBigNewsUnExpiredHistoryData;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.json.CBigNewsUnExpiredHistoryElement;
import com.galvizo.data.json.CScrollInfo;
import com.galvizo.pack.param.json.YMJsonParam;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FragHistoryChoose extends BaseFragment2 {

    ListView listView = null;
    private CTitleBar titleBar = null;
    private View footerView = null;
    private HistoryChooseAdapter adapter = null;
    /**
     * The one list that both the fragment and the adapter use: onRequestSuccess appends to it and
     * the adapter reads the same instance, so new pages appear after notifyDataSetChanged without
     * rebuilding the adapter.
     */
    ArrayList<CBigNewsUnExpiredHistoryElement> items = new ArrayList<CBigNewsUnExpiredHistoryElement>();
    private int itemLayoutRes = R.layout.cstock_history_chooose_item;

    String historyType = "";
    private CBigNewsUnExpiredHistoryData data = null;
    /**
     * Next-page URL from the last response. Null or empty means there are no more pages: the
     * footer text is hidden and footer clicks do nothing.
     */
    private String nextPageUrl = null;

    private String requestUrl = null;
    /**
     * One entry per item in list order, so a row index minus header views also indexes this array
     * for the detail page.
     */
    CScrollInfo[] scrollInfos = null;
    private TextView emptyView = null;

    /**
     * Looks up the same title bar held in titleBar. It runs from readArguments and again on every
     * list update, so the title follows historyType.
     */
    private void updateTitle() {
        CTitleBar ttbSubTitle = (CTitleBar) findView(R.id.hq_titlebar);
        ttbSubTitle.setTitle(historyType);
    }

    @Override
    public final void initView() {
        // Created before the layout is set up, because onRequestSuccess posts to it as soon as a
        // response arrives.
        handler = new WeakHandler(this);
        setContentLayout(R.layout.cstock_historychoose);

        titleBar = (CTitleBar) findView(R.id.hq_titlebar);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                // Button id 0 is the slot that applyTheme gives the back icon. It pops the
                // activity back stack to the entry tagged "HISOTRY_CHOOSE".
                if (id == 0)
                    ((CStock) getActivity()).popBackTo("HISOTRY_CHOOSE");
            }
        });

        listView = (ListView) findView(R.id.history_choose_listview);

        emptyView = (TextView) findView(R.id.big_news_unexpired_listview_empty);

        // 增加页脚
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        footerView = inflater.inflate(R.layout.cstock_history_choose_footer,
                null);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a next page there is nothing to load. Otherwise requestUrl is switched
                // to that page and reload fetches it, and its items are appended to the current
                // ones.
                if (nextPageUrl == null || nextPageUrl.length() <= 0)
                    return;
                requestUrl = nextPageUrl;
                FragHistoryChoose.this.reload();
            }
        });

        // Adding the footer once in initView keeps the load-more row below all entries, however
        // many pages are appended.
        listView.addFooterView(footerView);
    }

    @Override
    public final void applyTheme() {
        Resources r = getResources();

        View rootView = getContentView();
        rootView
                .setBackgroundColor(r.getColor(ColorResolver
                        .resolve("color.stock_chooser_bg")));

        titleBar.setIcon(0,
                ColorResolver.resolve("drawable.stock_chooser_titlebar_back"));
        listView.setBackgroundColor(r.getColor(ColorResolver
                .resolve("color.stock_chooser_bg")));
        listView.setDivider(new ColorDrawable(r.getColor(ColorResolver
                .resolve("color.stock_chooser_main_lst_divider_clr"))));
        // setDivider takes the drawable's intrinsic height, and a ColorDrawable has none, so the
        // height must be set after the divider or the lines may vanish.
        listView.setDividerHeight(1);
        listView.setSelector(new ColorDrawable(r.getColor(ColorResolver
                .resolve("color.stock_chooser_bg_transparent"))));

        // 加载更多
        TextView wm = (TextView) (footerView
                .findViewById(R.id.history_choose_footer_item_text));
        wm.setTextColor(r.getColor(ColorResolver
                .resolve("color.stock_chooser_hsitory_choose_footer_txt_clr")));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final CTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void reload() {
        super.reload();
        requestData();
    }

    @Override
    public final List<YMJsonParam> createParams() {
        List<YMJsonParam> paramList = new ArrayList<YMJsonParam>();
        // requestUrl must already be set by prepareRequest or a footer click, because the
        // StringBuffer constructor throws on null. Each reload therefore sends exactly one
        // request.
        StringBuffer url = new StringBuffer(requestUrl);
        YMJsonParam param = new YMJsonParam(url.toString());
        param.jsonBody = JsonDataParser.class
                .getName();
        paramList.add(param);
        return paramList;
    }

    @Override
    public final boolean onRequestError(YMJsonParam httpRequestParam,
            String cacheKey) {
        // On failure the loading page is hidden and the empty area shows a retry message.
        // completeLoading runs only when the empty text view exists.
        findView(R.id.big_news_history_choose_listview_empty)
                .setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView
                    .setText("数据请求失败，请稍后重试。");
            completeLoading();
        }
        findView(R.id.loading_page).setVisibility(View.GONE);
        return super.onRequestError(httpRequestParam, cacheKey);
    }

    @Override
    public final void onRequestSuccess(YMJsonParam param, Bundle b) {
        // The parcelable is an app class, so the bundle needs this class loader before
        // getParcelable can rebuild it.
        b.setClassLoader(CBigNewsUnExpiredHistoryData.class
                .getClassLoader());
        data = (CBigNewsUnExpiredHistoryData) b.getParcelable("json");
        if (data != null) {
            nextPageUrl = data.getNextPageKey();
            // Appends rather than replaces, so a page fetched by the footer extends the earlier
            // ones. A page with no elements leaves the list unchanged.
            items.addAll(data.getElements());

            // A list size is never negative, so every non-null response takes this branch. The
            // code after the block runs only when the bundle held no data.
            if (nextPageUrl != null || items.size() >= 0) {
                Message msg = handler.obtainMessage();
                msg.what = Handlers_UNEXPIRED;
                // Rebuilt over all accumulated items, not just the new page. A null result (no
                // items) keeps the previous array.
                CScrollInfo[] infos = buildScrollInfos(items);
                if (infos != null) {
                    scrollInfos = infos;
                }
                handler.sendMessage(msg);
                completeLoading();
                return;
            }
        }

        // When no data could be read, the loading page and the empty area are both hidden.
        findView(R.id.loading_page).setVisibility(View.GONE);
        findView(R.id.big_news_history_choose_listview_empty)
                .setVisibility(View.GONE);
    }

    @Override
    protected final void prepareRequest() {
        // The type is URL-encoded with the platform default charset and sent as the type query
        // parameter of the history URL. reload then fetches the first page.
        requestUrl = HistoryUrls.getHistoryChooseUrl() + "?type="
                + URLEncoder.encode(historyType);
        reload();
    }

    @Override
    protected final void readArguments(Bundle argument) {
        if (argument == null)
            return;

        // Bundle.getString gives null when the key is absent, which replaces the empty default.
        historyType = argument.getString("goto_history_choose_type");
        updateTitle();
    }

    /**
     * Binds each entry into a row: the name as styled text with a click listener, then title,
     * short message and formatted time, and it hides any field with no visible text.
     */
    final static class HistoryChooseAdapter extends BaseAdapter {
        protected Activity activity = null;
        /**
         * The fragment's items list itself, not a copy, so the count changes whenever the fragment
         * appends a page.
         */
        protected ArrayList<CBigNewsUnExpiredHistoryElement> items = null;
        protected int itemLayoutRes;

        public HistoryChooseAdapter(Activity a, ArrayList<CBigNewsUnExpiredHistoryElement> data,
                int itemLayoutRes) {
            this.activity = a;
            this.items = data;
            this.itemLayoutRes = itemLayoutRes;
        }

        private ItemChooseListener chooser;

        public final void setOnItemChosenListener(ItemChooseListener chooser) {
            this.chooser = chooser;
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Null or whitespace-only text collapses the view with GONE so it takes no space.
         * Otherwise the view is made visible again, because a recycled row may have hidden it
         * before.
         */
        private static void setTextOrHide(TextView tv, CharSequence text) {
            if (text == null || text.toString().trim().length() == 0) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Theme colours are set only when a row is first inflated. Recycled rows keep them, so
            // only text, listeners and width are set on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        itemLayoutRes, null);

                Resources r = convertView.getResources();
                convertView.setBackgroundColor(r.getColor(ColorResolver
                        .resolve("color.sc_system_bg")));
                ((TextView) convertView
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_name))
                        .setTextColor(r
                                .getColor(ColorResolver
                                        .resolve("color.stock_chooser_lh_list_item_name_clr")));
                ((TextView) convertView
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_title))
                        .setTextColor(r
                                .getColor(ColorResolver
                                        .resolve("color.stock_chooser_big_news_item_title")));
                ((TextView) convertView
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_content))
                        .setTextColor(r.getColor(ColorResolver
                                .resolve("color.cinfo_secondary_text")));
                ((TextView) convertView
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_date))
                        .setTextColor(r
                                .getColor(ColorResolver
                                        .resolve("color.stock_chooser_lh_list_item_date_clr")));
            }

            ViewGroup stockInfoRow = (ViewGroup) convertView
                    .findViewById(R.id.big_news_unexpired_history_stock_info_row);
            CBigNewsUnExpiredHistoryElement e = (CBigNewsUnExpiredHistoryElement) getItem(position);
            if (e != null) {
                TextView tv = (TextView) stockInfoRow
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_name);
                String txtStrockName = e.getName();
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        txtStrockName);
                // The URL span has an empty URL and a click handler that does nothing, so taps on
                // the name are handled by the view listener set below.
                GoodsNameURLSpan span = new GoodsNameURLSpan();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.cinfo_light_text));
                builder.setSpan(span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                setTextOrHide(tv, builder);

                // The symbol is parsed when the row is bound. Rows with an empty symbol get no
                // listener; other symbols must parse as an int.
                tv.setOnClickListener(TextUtils.isEmpty(e.getSymbol()) ? null
                        : new StockNameClickListener(e.getName(), Integer.parseInt(e.getSymbol()), chooser));

                tv = (TextView) stockInfoRow
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_title);
                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                // Recomputed on every bind: the title is limited to half the screen width.
                lp.width = ChartDrawer.getScreenWidth(activity) / 2;
                tv.setLayoutParams(lp);
                setTextOrHide(tv, e.getMessage());
                tv = (TextView) stockInfoRow
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_content);
                setTextOrHide(tv, e.getShortMessage());
                tv = (TextView) stockInfoRow
                        .findViewById(R.id.big_news_unexpired_history_stock_info_row_date);

                // formatTime returns null for an unparsable date, and setTextOrHide then hides the
                // date view.
                setTextOrHide(tv, formatTime(e.getDate()));
            }

            return convertView;
        }

        // Shows only the time for today's entries, otherwise month/day and time; null if unparsable
        private static String formatTime(String time) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String date = null;
            try {
                // The input must match year-month-day hour:minute:second exactly, or parse throws.
                // The exception is caught and null is returned.
                Date d = sdf.parse(time);

                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DATE);

                cal.setTime(new Date());
                int newYear = cal.get(Calendar.YEAR);
                int newMonth = cal.get(Calendar.MONTH);
                int newDay = cal.get(Calendar.DATE);

                // Compares calendar fields in the default time zone. An entry from today at 09:30
                // shows "09:30". The same month and day in another year does not count as today,
                // so it shows month/day and time.
                boolean isSameDay = (year == newYear && month == newMonth && day == newDay) ? true
                        : false;
                if (isSameDay)
                    date = new SimpleDateFormat("HH:mm").format(d);
                else
                    date = new SimpleDateFormat("MM/dd HH:mm").format(d);
            } catch (ParseException e) {

            }
            return date;
        }

        /**
         * Subclasses URLSpan only to override onClick with an empty body, so the span gets link
         * styling without opening anything.
         */
        private class GoodsNameURLSpan extends URLSpan {
            public GoodsNameURLSpan() {
                super("");
            }

            @Override
            public void onClick(View widget) {

            }
        }

    }

    /**
     * Holds the numeric symbol that was parsed when its row was bound. A tap does nothing unless a
     * chooser was set on the adapter.
     */
    private static final class StockNameClickListener implements
            View.OnClickListener {

        private int stockId;
        private String stockName;
        private ItemChooseListener chooser;

        StockNameClickListener(String stockName, int stockId,
                ItemChooseListener chooser) {
            this.stockName = stockName;
            this.stockId = stockId;
            this.chooser = chooser;
        }

        @Override
        public final void onClick(View v) {
            if (chooser == null)
                return;
            chooser.onItemChosen(stockId);
        }
    }

    /**
     * Callback from a tapped stock name to the fragment. The fragment's handler turns the id into
     * a list of stocks to open.
     */
    interface ItemChooseListener {
        void onItemChosen(int stockId);
    }

    protected Handler handler;
    private final static int Handlers_UNEXPIRED = 0;

    /**
     * Holds the fragment only weakly, so a queued message does not keep a closed fragment alive.
     * If the fragment has been collected, the message is dropped.
     */
    private static final class WeakHandler extends Handler {
        WeakReference<FragHistoryChoose> fragment;

        WeakHandler(FragHistoryChoose fragment) {
            this.fragment = new WeakReference<FragHistoryChoose>(
                    fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
            case Handlers_UNEXPIRED:
                FragHistoryChoose f = fragment
                        .get();
                if (f != null) {
                    f.updateTitle();

                    // With no next page left, the footer's text is hidden. The footer row stays in
                    // the list, and its click guard ignores taps.
                    if (f.footerView != null
                            && (f.nextPageUrl == null || (f.nextPageUrl != null && f.nextPageUrl
                                    .length() == 0))) {
                        ((TextView) f.footerView
                                .findViewById(R.id.history_choose_footer_item_text))
                                .setVisibility(View.GONE);
                    }

                    // The first message creates the adapter and wires both listeners. Later
                    // messages only notify, because the adapter already reads the shared items
                    // list.
                    if (f.adapter == null) {
                        f.adapter = new HistoryChooseAdapter(
                                f.getActivity(), f.items, f.itemLayoutRes);
                        f.adapter
                                .setOnItemChosenListener(new ItemChooseListener() {
                                    @Override
                                    public void onItemChosen(int stockId) {
                                        // Passes every numeric symbol so the opened page can move
                                        // between entries. If several items share the symbol, the
                                        // last match is selected. If none match, index 0 is used.
                                        if (f.items != null && f.items.size() > 0) {
                                            int size = f.items.size();
                                            int[] symbols = new int[size];
                                            int selectedIndex = 0;
                                            // count is the next free slot in the packed array.
                                            // Skipped symbols do not advance it, so selectedIndex
                                            // indexes that array, not items. For example, symbols
                                            // "12","x","7","12" with stockId 12 give [12,7,12] and
                                            // selectedIndex 2.
                                            int count = 0;
                                            for (int i = 0; i < size; i++) {
                                                // Symbols that are not decimal integers are left out.
                                                try {
                                                    symbols[count] = Integer.parseInt(f.items.get(i).getSymbol());
                                                } catch (NumberFormatException ex) {
                                                    continue;
                                                }
                                                if (symbols[count] == stockId) {
                                                    selectedIndex = count;
                                                }
                                                count++;
                                            }
                                            // copyOf cuts off the unused tail left by skipped
                                            // symbols. If every symbol was skipped, this passes an
                                            // empty array with index 0.
                                            f.openStocks(Arrays.copyOf(symbols, count), selectedIndex);
                                        } else {
                                            // With no items loaded, only the tapped stock is
                                            // opened.
                                            f.openStock(stockId);
                                        }
                                    }
                                });
                        f.listView
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            View view, int position, long id) {
                                        // Header views come before the data rows, so subtracting
                                        // their count turns the list position into the index used
                                        // for scrollInfos and items.
                                        int index = position
                                                - f.listView
                                                        .getHeaderViewsCount();

                                        Bundle b = new Bundle();
                                        // Passes the whole accumulated scrollInfos array, which
                                        // may be null if nothing has loaded, so the detail page
                                        // can move between entries starting at the tapped one.
                                        b.putParcelableArray(
                                                "key_infolist",
                                                f.scrollInfos);
                                        b.putInt("key_listindex",
                                                index);

                                        b.putString(
                                                "key_infotitle",
                                                f.historyType);
                                        InfoDetailFragment fragment = new InfoDetailFragment();
                                        fragment.setArguments(b);
                                        ((CStock) f
                                                .getActivity())
                                                .showFragmentByTag(
                                                        fragment,
                                                        "INFO_DETAIL");
                                    }
                                });
                        f.listView.setAdapter(f.adapter);
                    } else {
                        f.adapter.notifyDataSetChanged();
                    }

                    // The list is populated at this point, so the loading page and the empty area
                    // are both hidden.
                    f.findView(R.id.loading_page).setVisibility(
                            View.GONE);
                    f.findView(
                            R.id.big_news_history_choose_listview_empty)
                            .setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    // Builds the title/url entries passed to the detail page; null when there are none
    CScrollInfo[] buildScrollInfos(ArrayList<CBigNewsUnExpiredHistoryElement> items) {
        // Each item's message becomes the title and its URL becomes the url. Both are put at the
        // item's own index, which keeps the array in list order.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", items.get(i).getMessage());
                jsonObject.put("url", items.get(i).getUrl());
                jsonArray
                        .put(i, jsonObject);
            } catch (final JSONException e) {

            }
        }

        Vector<CScrollInfo> list = new Vector<CScrollInfo>();

        try {
            // Each JSON object is handed to CScrollInfo as its string form. A JSONException stops
            // the loop, and only the entries built before it are kept.
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(new CScrollInfo(jsonArray
                        .getJSONObject(i).toString()));
            }
        } catch (JSONException e) {

        }

        CScrollInfo[] tempInfos = null;
        // With no entries the result stays null, which onRequestSuccess treats as keep the
        // previous array.
        if (list.size() > 0) {
            tempInfos = new CScrollInfo[list.size()];
            for (int i = 0; i < list.size(); ++i) {
                tempInfos[i] = list.get(i);
            }
        }

        return tempInfos;
    }
}
