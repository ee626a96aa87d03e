/*
 * Shows a paged list of history entries for one type read from the launching intent's extras.
 * onCreate loads the first page. Each response appends its elements, stores nextPageUrl and
 * rebuilds scrollNews from all loaded elements, then adds the header and footer once and creates
 * or refreshes the adapter. The footer requests the next page. A row tap opens that entry's URL
 * from scrollNews. A stock-name tap opens a route carrying every loaded stock code plus the index
 * of the tapped one. Pending requests are cleared in onDestroy.
 */
package cn.galvizo.level2.zdlh;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.databinding.LinearLayoutBinding;
import cn.galvizo.level2.databinding.CstockHistoryChooseFooterBinding;
import cn.galvizo.level2.databinding.ListPageBinding;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.HomeActsResp;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredHistoryElement;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredHistoryResult;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import json.ClassResponseMapper;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 历史消息列表页
 */
@RouterMap("emstockl2://goodNews/history")
public class HistoryChooseActivity extends BaseActivity {
    /**
     * elements is handed to the adapter as its backing list, so appending to it and calling
     * notifyDataSetChanged is how new pages appear.
     */
    private ListPageBinding binding;
    //标题行
    private View titleView = null;
    //底部更多
    private View footerView = null;
    //适配器
    private HistoryChooseAdapter adapter = null;
    //数据
    private ArrayList<BigNewsUnExpiredHistoryElement> elements = new ArrayList<BigNewsUnExpiredHistoryElement>();
    /**
     * Stays empty unless the intent extras carry a non-empty type. It is used both for the request
     * query and the header text.
     */
    private String historyType = "";
    /**
     * A null or empty value means there is no further page; setupFooter reads it to decide whether
     * the footer is shown.
     */
    private String nextPageUrl = null;
    //滚动新闻
    private ArrayList<HomeActsResp.ScrollNewsResult> scrollNews = new ArrayList<>();
    /**
     * Collects each request subscription so onDestroy can clear them all.
     */
    private SubscriptionManager subscriptions = new SubscriptionManager();

    /**
     * Requests the URL saved from the last response; its elements are appended after those already
     * loaded.
     */
    private void onFooterClick(View v) {
        loadHistory(nextPageUrl);
    }

    /**
     * Index 0 is the back icon set in initTitleBar and closes the page; other indexes do nothing.
     */
    private void onTitleBarClick(int index) {
        switch (index) {

            case 0:
                finish();
                return;

            default:
                return;
        }

    }

    /**
     * 加载历史新闻列表数据.
     */
    private void loadHistory(String nextUrl) {
        // Builds a GET request stamped with a timestamp, maps the body to
        // BigNewsUnExpiredHistoryResult and delivers it on the main thread so the callbacks can
        // touch views.
        subscriptions.add(new CachedApiRequest(CachedApiRequest.timestamp()).setUrl(nextUrl).get().flatMap(new ClassResponseMapper(BigNewsUnExpiredHistoryResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<BigNewsUnExpiredHistoryResult>>() {

                    @Override
                    public void onNext(RxRequest<BigNewsUnExpiredHistoryResult> rx) {
                        if (rx != null) {
                            BigNewsUnExpiredHistoryResult result = rx.getResult();
                            // A response without an element list leaves elements and nextPageUrl
                            // unchanged and only updates the empty text.
                            if (result.bigNewsUnExpiredHistoryElements != null) {
                                //保存数据
                                nextPageUrl = result.nextPageUrl;
                                // addAll appends, so pages accumulate in arrival order and the
                                // adapter's positions keep matching earlier ones.
                                elements.addAll(result.bigNewsUnExpiredHistoryElements);
                                //更新列表
                                if (nextPageUrl != null || elements.size() >= 0
                                        ) {
                                    updateScrollNews(elements);
                                    refreshViews();
                                }
                            } else {
                                //空数据
                                binding.emptyText.setText("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the empty-text view is updated.
                        super.onError(e);
                        if (binding.emptyText != null)
                            binding.emptyText.setText("");
                    }
                }));
    }

    private void updateScrollNews(ArrayList<BigNewsUnExpiredHistoryElement> result) {

        JSONArray list = new JSONArray();
        for (int i = 0; i < result.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("title", result.get(i).historyStockTitle);//标题
                obj.put("url", result.get(i).historyStockUrl);//URL地址
                list.put(i, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Builds one ScrollNewsResult per element in the same order, so scrollNews index i matches
        // elements index i, which onListItemClick depends on. For example, three loaded elements
        // replace scrollNews with three entries; an empty list leaves scrollNews untouched because
        // mInfos2 stays null.
        HomeActsResp.ScrollNewsResult[] mInfos2 = null;
        int count = result.size();
        if (count > 0) {
            mInfos2 = new HomeActsResp.ScrollNewsResult[count];
            for (int i = 0; i < count; i++) {
                HomeActsResp.ScrollNewsResult info = new HomeActsResp.ScrollNewsResult();
                info.url = result.get(i).historyStockUrl;
                info.title = result.get(i).historyStockTitle;
                mInfos2[i] = info;
            }
        }
        if (mInfos2 != null) {
            if (mInfos2.length > 0) {
                scrollNews.clear();
                HomeActsResp.ScrollNewsResult[] data = mInfos2;
                scrollNews.addAll(Arrays.asList(data));
            }
        }
    }

    //刷新UI
    private void refreshViews() {
        // Header and footer are added before refreshList first sets the adapter, which older
        // ListView versions require.
        setupHeader();
        setupFooter();
        refreshList();
    }

    /**
     * 初始化标题栏.
     */
    private void initTitleBar() {
        // The title bar holds a single back icon at index 0, routed to onTitleBarClick.
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("");
        titleBar.setIcon(0, R.mipmap.ic_back);
        titleBar.setOnClickListener((TitleBar.OnActionListener) index -> {
            onTitleBarClick(index);
        });
    }

    //更新列表
    private void setupListView() {
        // The first call creates the adapter over the shared elements list and wires row and
        // stock-name clicks; later calls only notify it of the appended data.
        if (adapter == null) {
            adapter = new HistoryChooseAdapter(HistoryChooseActivity.this, elements, R.layout.cstock_history_chooose_item);
            adapter.setClickListener((name, code) -> {
                onGoodsClick(name, code);
            });
            binding.listView.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
                onListItemClick(arg0, arg1, arg2, arg3);
            });
            binding.listView.setAdapter(adapter);
            binding.listView.setDivider(null);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupFooter() {
        // After the first call the footer is never re-added; later calls only hide its text once
        // no next page URL remains.
        if (footerView != null) {
            //如果没有下一页url，则不显示“查看更多”
            if (nextPageUrl == null || nextPageUrl != null && nextPageUrl.length() == 0) {
                TextView textView = (TextView) footerView.findViewById(R.id.history_choose_footer_item_text);
                textView.setVisibility(View.GONE);

            }
        } else {
            // On the first call the footer is inflated and stored. It is attached with its click
            // handler only if a next page exists, so a single-page result never shows it.
            CstockHistoryChooseFooterBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.cstock_history_choose_footer, null, false);
            footerView = footerBinding.getRoot();
            // 如果存在下一页时
            if (nextPageUrl != null && nextPageUrl.length() > 0) {
                // 添加更多
                binding.listView.addFooterView(footerView);
                footerView.setOnClickListener((arg) -> {
                    onFooterClick(arg);
                });
            }
        }
    }

    /**
     * Adds the header once; its text is historyType as known at the first successful load.
     */
    private void setupHeader() {
        if (titleView != null) {
            return;
        }
        LinearLayoutBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()), R.layout.cstock_history_choose_title, null, false);
        titleView = headerBinding.getRoot();
        headerBinding.titleText.setText(historyType);
        binding.listView.addHeaderView(titleView);
    }

    private void refreshList() {

        setupListView();
    }

    /**
     * Parses every loaded element's stock code as an int, so a non-numeric code throws
     * NumberFormatException. currentIndex is the last element whose code equals the tapped one, or
     * 0 if none match. For example, codes 11, 22, 33 with 22 tapped give index 1.
     */
    private void onGoodsClick(String name, int code) {
        if (elements != null && elements.size() > 0) {
            List<Integer> stockIds = new ArrayList<>();
            int currentStockIndex = 0;
            for (int i = 0; i < elements.size(); i++) {

                int goodId = Integer.parseInt(elements.get(i).historyStockCode);
                stockIds.add(goodId);
                if (goodId == code) {
                    currentStockIndex = i;
                }
            }
            AppRouter
                    .pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.toParam(stockIds))
                    .withParams("currentIndex", currentStockIndex).open();
        } else {
            // With no elements loaded, the route gets only the tapped code at index 0.
            List<Integer> stockIds = new ArrayList<>();
            stockIds.add(code);
            AppRouter
                    .pageRoute(140000)
                    .withParams("goodIds", GoodsIdUtil.toParam(stockIds))
                    .withParams("currentIndex", 0).open();
        }
    }

    /**
     * The header row takes list position 0, so position 1 is the first element and maps to
     * scrollNews index 0.
     */
    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表首行为标题行
        int adapterPosition = position - 1;
        if (adapterPosition >= 0) {
            //显示ScrollNews
            AppRouter.waitForRoute(scrollNews.get(adapterPosition).url).open();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty view shows in place of the list while the adapter has no rows.
        binding = DataBindingUtil.setContentView(this, R.layout.cstock_historychoose);
        initTitleBar();
        //空列表文本框
        binding.listView.setEmptyView(binding.emptyText);
        // The type extra replaces the default only when it is non-empty, and it is URL-encoded
        // before being appended as the first page's type query value.
        if (getIntent().getExtras() != null) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("goto_history_choose_type"))) {
                historyType = getIntent().getExtras().getString("goto_history_choose_type");
            }
        }
        //加载历史消息列表数据
        loadHistory("http://m.stockapp.example/tszx/yx/history?type=" + URLEncoder.encode(historyType));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions after destruction keeps late responses from reaching the
        // destroyed views.
        subscriptions.clear();
    }

       /**
        * Binds each history element to one row. A stock-name span and click target, a half-width
        * title, content and a formatted date are each hidden when their text is blank.
        */
       class HistoryChooseAdapter extends BaseAdapter {
        protected Context context = null;
        protected ArrayList<BigNewsUnExpiredHistoryElement> items = null;
        protected int gravity = Gravity.CENTER;
        protected int layoutRes;
        private OnGoodsClickListener clickListener;

        public HistoryChooseAdapter(Context context, ArrayList<BigNewsUnExpiredHistoryElement> items,
                              int layoutRes) {
            super();
            this.context = context;
            this.items = items;
            this.layoutRes = layoutRes;
        }

        public void setClickListener(OnGoodsClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
            // items is the activity's elements list, so the count grows as pages are appended.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v;
            // Rows are reused through the ViewHolder, so the row container is looked up only when
            // a view is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                v = DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false).getRoot();
                //初始化一条历史信息
                holder.rowContainer = (ViewGroup) v.findViewById(R.id.big_news_unexpired_history_stock_info_row);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            //设置控件的属性值
            ViewGroup historyRow = holder.rowContainer;
            //设置股票名称
            BigNewsUnExpiredHistoryElement historyElement = (BigNewsUnExpiredHistoryElement) getItem(position);
            if (historyElement != null) {
                TextView stockName = (TextView) historyRow.findViewById(R.id.big_news_unexpired_history_stock_info_row_name);
                CharSequence name = buildTitleSpan(historyElement.historyStockName);
                bindText(stockName, name);
                // A new listener is made on every bind because recycled rows switch elements. The
                // code is parsed here, so a non-numeric code fails while the row is drawn.
                GoodsClickListener goodsListener = new GoodsClickListener(historyElement.historyStockName,
                        Integer.parseInt(historyElement.historyStockCode), clickListener);
                stockName.setOnClickListener(goodsListener);
            }
            //设置消息标题
            if (historyElement != null) {
                TextView stockTitle = (TextView) historyRow.findViewById(R.id.big_news_unexpired_history_stock_info_row_title);
                ViewGroup.LayoutParams lp = stockTitle.getLayoutParams();
                // Fixes the title width to half the activity width for each bind.
                int avgWidth = DisplayUtil.getActivityWidth(HistoryChooseActivity.this) / 2;
                lp.width = avgWidth;
                stockTitle.setLayoutParams(lp);
                bindText(stockTitle, historyElement.historyStockTitle);
            }
            //设置消息内容
            if (historyElement != null) {
                TextView stockContent = (TextView) historyRow.findViewById(R.id.big_news_unexpired_history_stock_info_row_content);
                bindText(stockContent, historyElement.historyStockContent);
            }
            //设置日期
            if (historyElement != null) {
                TextView stockDate = (TextView) historyRow.findViewById(R.id.big_news_unexpired_history_stock_info_row_date);
                CharSequence date = formatDate(historyElement.historyStockDate);
                bindText(stockDate, date);
            }
            return v;
        }

        private CharSequence buildTitleSpan(String text) {
            // The URL span covers the whole name so it renders as a link, and the colour span sets
            // its colour. The span's click is a no-op, so the tap is handled only by the
            // TextView's GoodsClickListener.
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            GoodsNameURLSpan urlSpan = new GoodsNameURLSpan();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Theme.C7);
            sb.setSpan(urlSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(colorSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        }

        private class GoodsNameURLSpan extends URLSpan {

            public GoodsNameURLSpan() {
                super("");
            }

            public void onClick(View widget) {
                // Do nothing.
            }
        }

        class ViewHolder {
            //历史信息，每一条消息单独一行，也就是ViewGroup的一组部件
            ViewGroup rowContainer;
        }


        /**
         * 按日期是否是今天格式化日期，解析失败时返回null。
         */
        private String formatDate(String date) {
            // Parses the yyyy-MM-dd HH:mm:ss form. The today check compares only month and day of
            // month, so the same date in another year also counts as today. A ParseException
            // returns null, which bindText hides.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted = null;
            try {
                Date parsedDate = simpleDateFormat.parse(date);
                //判断时间是否是今天
                Calendar dateSpan = Calendar.getInstance();
                dateSpan.setTime(parsedDate);
                boolean dateSpanIsToday = (dateSpan.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                        && dateSpan.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                //将时间格式化
                formatted = (dateSpanIsToday ? new SimpleDateFormat("").format(parsedDate) : new SimpleDateFormat("").format(parsedDate));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return formatted;
        }

        private void bindText(TextView textView, CharSequence text) {
            // Null, empty or whitespace-only text hides the view; otherwise it is shown again,
            // which matters for recycled rows that were hidden before.
            if (text == null || text.toString().trim().length() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    private interface OnGoodsClickListener {
        void onGoodsClick(String goodsName, int goodsCode);
    }

    /**
     * Captures one row's name and code at bind time and forwards them to the activity's handler
     * when the name is tapped.
     */
    private static class GoodsClickListener implements View.OnClickListener {

        private String goodsName;
        private int goodsCode;
        private OnGoodsClickListener listener;

        GoodsClickListener(String goodsName, int goodsCode, OnGoodsClickListener listener) {
            this.goodsName = goodsName;
            this.goodsCode = goodsCode;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onGoodsClick(goodsName, goodsCode);
            }
        }
    }
}
