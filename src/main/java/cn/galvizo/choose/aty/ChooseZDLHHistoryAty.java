/*
 * Shows a paged, pull-to-refresh history list of news items for one news category and opens an
 * item's URL in a web page when its row is tapped. initData reads the category from the intent
 * extras, puts it in the title bar and starts the first loadData call. The list view's refresh and
 * load-more callbacks call loadData again. nextPageUrl decides whether a request replaces dataList
 * or appends to it. The adapter renders dataList; tapping a row's stock name opens quotes for the
 * codes of every loaded item.
 */
package cn.galvizo.choose.aty;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.ZDLHEntity;
import cn.galvizo.data.json.ZDLHHistoryJsonData;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

/**
 * 选股：重大利好的历史资讯列表
 *
 */
public class ChooseZDLHHistoryAty extends BaseAty {
    private ChooseZDLHHistoryAty.HistoryAdapter adapter;
    /**
     * Holds the next-page URL from the last successful response; null or empty means the next
     * loadData call requests the first page and replaces dataList.
     */
    String nextPageUrl;
    private YMRefreshListView listView;
    private CTitleBar titleBar;
    /**
     * Backing list for HistoryAdapter; it is cleared only when a first-page response succeeds.
     */
    ArrayList<ZDLHEntity> dataList;
    private String historyType;
    /**
     * Shared list returned by addStockCode; each getView call appends one code, and a stock-name
     * click clears it and refills it.
     */
    private ArrayList<Integer> stockCodes=new ArrayList<>();

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhong_da_li_hao_history);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonId) {
                switch (buttonId) {
                    case 0: {
                        finish();
                        break;
                    }
                }
            }
        });

        dataList = new ArrayList<ZDLHEntity>();

        listView = findViewById(R.id.listView);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int position) {
            }

            @Override
            public void onRefresh() {
                // Clearing nextPageUrl makes loadData request the first page, so a successful
                // response replaces the list instead of appending to it.
                nextPageUrl = "";
                loadData();
            }

            @Override
            public void onLoadMore() {
                // nextPageUrl is left as is here, so the request goes to the URL the last page
                // returned.
                loadData();
            }
        });

        adapter = new ChooseZDLHHistoryAty.HistoryAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of dataList indices, so tapping position 1 opens
                // dataList[0].
                ZDLHEntity item = dataList.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("key_url", item.getUrl());
                bundle.putString("key_title", "示例财经");
                startWebPage(bundle);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // historyType stays null when the extra is absent; loadData then sends a null "type"
            // parameter.
            if (extras.containsKey("historyType")) {
                historyType = extras.getString("historyType");
            }
            if (!TextUtils.isEmpty(historyType)) {
                titleBar.setTitle(historyType);
            }
        }
        loadData();
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_bg"));
    }

    private final class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated and tinted once; recycled rows reuse the ViewHolder kept in
            // the view's tag, so theme colours are not applied again.
            final ChooseZDLHHistoryAty.HistoryAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.choose_zdlh_history_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                holder.rootView.setBackgroundColor(ThemeUtils.getColor(ChooseZDLHHistoryAty.this, "color.sc_system_bg"));
                holder.stockName.setTextColor(ThemeUtils.getColor(ChooseZDLHHistoryAty.this, "color.stock_chooser_lh_list_item_name_clr"));
                holder.title.setTextColor(ThemeUtils.getColor(ChooseZDLHHistoryAty.this, "color.stock_chooser_big_news_item_title"));
                holder.content.setTextColor(ThemeUtils.getColor(ChooseZDLHHistoryAty.this, "color.cinfo_secondary_text"));
                holder.date.setTextColor(ThemeUtils.getColor(ChooseZDLHHistoryAty.this, "color.stock_chooser_lh_list_item_date_clr"));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ZDLHEntity item = (ZDLHEntity) getItem(position);

            String stockName = item.getStockName();
            // Both spans cover the whole stock name, from index 0 to its length, so the name is
            // drawn as a link in the light text colour.
            SpannableStringBuilder sp = new SpannableStringBuilder(stockName);
            URLSpan urlSpan = new URLSpan("");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cinfo_light_text));
            sp.setSpan(urlSpan, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(colorSpan, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.stockName.setText(sp);

            holder.title.setText(item.getTitle());
            holder.content.setText(item.getContent());
            String datetime = item.getDate();
            // The server date is parsed with the first pattern and handed to DateUtil together
            // with the two shorter output patterns.
            String dateStr = DateUtil.formatDate(datetime, "yyyy-MM-dd HH:mm:ss", "HH:mm", "MM/dd HH:mm");
            holder.date.setText(dateStr);

            // The stock code must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException for any other text.
            final int stockCode = Integer.valueOf(item.getStockCode());
            final ArrayList<Integer> codes = addStockCode(stockCode);
            holder.stockName.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZDLHHistoryAty-stockName") {


                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    try {
                        // codes is the shared stockCodes list, so it is rebuilt here from every
                        // loaded entity; the row's own position then selects that stock in the
                        // copied list.
                        codes.clear();
                        for (ZDLHEntity entity : dataList) {
                            codes.add(Integer.valueOf(entity.getStockCode()));
                        }
                        startQuote(null, new ArrayList<Integer>(codes), position);
                    } catch (Exception ex) {
                        // 跳转行情失败时忽略
                    }
                }
            });

            return convertView;
        }

        final class ViewHolder {
            View rootView;
            TextView stockName;
            TextView title;
            TextView content;
            TextView date;

            public ViewHolder(View rootView) {
                this.rootView = rootView.findViewById(R.id.rootView);
                stockName = (TextView) rootView.findViewById(R.id.stockName);
                title = (TextView) rootView.findViewById(R.id.title);
                // The title is given half the screen width, for example 540 px on a screen 1080 px
                // wide.
                ViewGroup.LayoutParams layoutParams = title.getLayoutParams();

                layoutParams.width = CToolsUtils.getWidth(ChooseZDLHHistoryAty.this) / 2;
                title.setLayoutParams(layoutParams);

                content = (TextView) rootView.findViewById(R.id.content);
                date = (TextView) rootView.findViewById(R.id.date);
            }
        }
    }

    /**
     * Requests one page and either replaces or extends dataList. The progress bar shows from
     * onStart until onFinish, which also ends the list's refresh state.
     */
    final void loadData() {
        RequestParams params = new RequestParams();
        // The "type" parameter is added on every request, including requests to a next-page URL
        // taken from the server.
        params.addParam("type", historyType);
        // 有下一页地址时请求下一页，否则请求首页
        String url = TextUtils.isEmpty(nextPageUrl) ? "http://m.service.example/tszx/yx/lsrx" : nextPageUrl;
        HttpClient2.instance.request(url, params, new RequestCallback2() {
            @Override
            public void onStart(Bundle extra) {
                super.onStart(extra);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle extra) {
                super.onFinish(extra);
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onErrorExt(Bundle extra) {
            }

            @Override
            public void onSuccessExt(Bundle extra, String result) {
                // A non-zero status leaves dataList, nextPageUrl and the adapter unchanged.
                ZDLHHistoryJsonData jsonData = new ZDLHHistoryJsonData(result);
                if (jsonData.getStatus() == 0) {
                    ArrayList<ZDLHEntity> tempDataList = jsonData.getDataList();
                    // This check has to run before nextPageUrl is overwritten below, because it
                    // tests the URL that was just requested. For example, a refresh requests the
                    // first page, so the list is cleared; if that response holds a next URL, the
                    // following load-more appends to the list.
                    if (TextUtils.isEmpty(nextPageUrl)) {
                        dataList.clear();
                    }
                    if (!ListUtils.isEmpty(tempDataList)) {
                        dataList.addAll(tempDataList);
                    }
                    nextPageUrl = jsonData.getPageDownUrl();
                    // An empty next-page URL turns load-more off; a present one keeps it on.
                    if (TextUtils.isEmpty(nextPageUrl)) {
                        listView.setLoading(false);
                    } else {
                        listView.setLoading(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Appends the code and returns the same shared list each time.
     */
    public final ArrayList<Integer> addStockCode(int code) {
        stockCodes.add(code);
        return stockCodes;
    }
}
