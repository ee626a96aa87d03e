/*
 * Shows the detail page of one theme: a header with the theme index value and change rate, its
 * start date, an expandable drive-event text, an index curve, and a sortable list of the theme's
 * stocks. initData reads the theme name, code, date, text and stock codes from the launching
 * intent. It then sends a K-line request whose result feeds the curve, and a quote request whose
 * reply has the theme index first and its stocks after it. onStocksLoaded splits that reply,
 * re-sorts the stocks by the shared sortField and sortOrder, and refreshes the adapter. Sibling
 * classes in this package handle clicks and callbacks by reaching into the package-private fields.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.ui.CStockChooseTopicCurve;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class ChooseZTTZDetailAty extends BaseAty {

    /**
     * Theme code from the intent. requestQuotes sends nothing while it is null, and it must parse
     * as an integer because it is sent as a goods id.
     */
    String themeCode;
    //标题栏
    CTitleBar titleBar;

    /**
     * Inflated list header that holds every theme widget. applyTheme looks its widgets up through
     * it, so it must exist before applyTheme runs.
     */
    private View headerView;
    //题材所包含的股票
    private ArrayList<Goods> stocks;

    //题材指数数值
    private TextView blockValueView;
    //题材指数涨跌幅百分比
    private TextView blockPercentView;
    //题材创建日期
    private TextView startDateValue;
    //题材推动事件详情
    TextView driveEventDetail;
    //题材列表上方最新价
    TextView newestPriceView;
    //题材列表上方涨跌幅
    TextView upsAndDownsView;
    //题材指数曲线视图
    CStockChooseTopicCurve curve;
    //关联股票数量
    private TextView relatedStocksNum;
    //创建日期
    private String createdDate;

    //标记题材推动事件详情的展开折叠状态
    boolean detailExpanded;
    //加载视图
    private View loadingView;
    //数据加载辅助
    private QuoteRequester quoteHelper;

    //题材股票列表适配器
    StockListAdapter adapter;
    private final int headerIndex = 3;
    /**
     * Two full-width spaces put before the drive-event text to indent its first line.
     */
    private final String indent = "　　";

    //记录排序顺序，1升序，-1降序
    int sortOrder = -1;
    //记录排序字段
    Goods.ID sortField = Goods.ID.ZDF;

    //点击列表项时传给startQuote的股票代码
    private ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * Inflates the layout, wires the title bar and header click listeners, and attaches the header
     * and adapter to the list. initData and applyTheme use the views found here without null
     * checks.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhu_ti_tou_zi_detail);
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0,
                ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setIcon(2,
                ThemeUtils.getResId("drawable.stock_chooser_titlebar_enter_block"));
        titleBar.setOnClickListener(new TitleButtonClickListener(this));

        loadingView = findViewById(R.id.loading);
        // The loading view stays visible until onStocksLoaded hides it, so a quote request that
        // never succeeds leaves it showing.
        loadingView.setVisibility(View.VISIBLE);


        // The list must exist before initData adds codes to it and before the adapter counts it.
        stocks = new ArrayList<Goods>();
        //获取动态列表，集成到listview
        ListView lv = (ListView) findViewById(R.id.listView);
        // Inflated with no parent because addHeaderView attaches it below.
        headerView = getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_detail_header, null);

        blockValueView = (TextView) headerView.findViewById(R.id.block_value);
        blockPercentView = (TextView) headerView.findViewById(R.id.block_value_percent);
        startDateValue = (TextView) headerView.findViewById(R.id.start_date_value);
        driveEventDetail = (TextView) headerView.findViewById(R.id.drive_event_detail);
        // Each listener gets a tracking id string for ClickTracker, plus the activity whose fields
        // it changes.
        driveEventDetail.setOnClickListener(new DriveEventClickListener(this, "ChooseZTTZDetailAty-drive_event_detail"));
        curve = (CStockChooseTopicCurve) headerView.findViewById(R.id.stock_choose_topic_curve);
        relatedStocksNum = (TextView) headerView.findViewById(R.id.related_stocks_num);
        newestPriceView = (TextView) headerView.findViewById(R.id.zttz_detail_list_newest_price);
        newestPriceView.setOnClickListener(new NewestPriceClickListener(this, "ChooseZTTZDetailAty-zttz_detail_list_newest_price"));
        upsAndDownsView = (TextView) headerView.findViewById(R.id.zttz_detail_list_ups_and_downs);
        upsAndDownsView.setOnClickListener(new UpsAndDownsClickListener(this, "ChooseZTTDetailAty-zttz_detail_list_ups_and_downs"));
        //加入表头视图
        lv.addHeaderView(headerView, null, false);
        // The adapter reads the activity's stocks list directly, so changes to that list show only
        // after notifyDataSetChanged.
        adapter = new StockListAdapter();
        lv.setAdapter(adapter);
    }


    /**
     * Reads the optional intent extras; a missing key leaves its field or view unchanged. Then it
     * requests the curve data and the quotes.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        Bundle ex = intent.getExtras();
        //获取个股题材传入的信息
        if (ex != null) {
            //题材名称
            if (ex.containsKey("Theme_Name")) {
                String themeName = ex.getString("Theme_Name");
                if (titleBar != null) {
                    titleBar.setTitle(themeName);
                }
                // curve is not null-checked here, unlike titleBar, so initBlock must have run
                // first.
                curve.setBlockName(themeName);
            }
            //题材代码
            if (ex.containsKey("Theme_Code")) {
                themeCode = ex.getString("Theme_Code");
            }
            //启动日期
            if (ex.containsKey("Created_date")) {
                createdDate = ex.getString("Created_date");
                startDateValue.setText(createdDate);
            }
            //题材推动事件详情
            if (ex.containsKey("Theme_Info")) {
                String content = ex.getString("Theme_Info");
                // For example, a content of "X" is shown as the indent followed by "X".
                driveEventDetail.setText(indent + content);
            }
            //相关股票代码集合
            if (ex.containsKey("SecuCode")) {
                ArrayList<String> sCodes = ex.getStringArrayList("SecuCode");
                if (!ListUtils.isEmpty(sCodes)) {
                    for (String code : sCodes) {
                        Goods goods = new Goods();
                        // Each code must be a decimal integer string, or Integer.valueOf throws
                        // NumberFormatException; leading zeros are lost, so "000001" becomes id 1.
                        goods.id = Integer.valueOf(code);
                        stocks.add(goods);
                    }
                    //相关股票数量
                    relatedStocksNum.setText("(" + sCodes.size() + "个)");
                }
            }
        }

        // Theme code and created date are sent as the "code" and "date" params; either can be null
        // if its extra was absent.
        RequestParams rp = YMPackage.createHeader(YMUser.instance);
        rp.addParam("code", themeCode);
        rp.addParam("date", createdDate);

        String url = "http://api.example/platform/theme/GetKLine";
        url = YMUser.instance.appendDoubleInfo(url);
        // KLineCallback gives the parsed rate history to curve and toggles the title-bar progress
        // bar.
        HttpClient2.requester.request(url, rp, new KLineCallback(this));

        // onResume also calls requestQuotes; each call stores a requester from
        // QuoteRequester.obtain in quoteHelper.
        requestQuotes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // quoteHelper is null until the first requestQuotes call that has a theme code.
        if (quoteHelper != null) {
            quoteHelper.cancel();
        }
    }


    @Override
    protected void onResume() {
        // Requests quotes again on every resume, after onPause cancelled the previous request.
        super.onResume();

        requestQuotes();
    }

    /**
     * Colors the root, the header widgets and the curve from theme color names that ThemeUtils
     * resolves to resource ids. It reads headerView, newestPriceView and curve, so initBlock must
     * have run. List rows get their colors in getView instead.
     */
    @Override
    protected void applyTheme() {
        int resId;
        int color;

        //背景图
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_root_layout_bg");
        color = getResources().getColor(resId);
        ((LinearLayout) findViewById(R.id.rootView)).setBackgroundColor(color);

        //题材指数所在layout背景
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_block_value_layout_bg");
        color = getResources().getColor(resId);
        ((LinearLayout) headerView.findViewById(R.id.block_value_layout)).setBackgroundColor(color);

        //题材指数百分比文字颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_block_percent");
        color = getResources().getColor(resId);
        blockPercentView.setTextColor(color);

        //各标题文字颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_title_text");
        // The same title color also goes to both sort headers here and to the curve titles further
        // down.
        color = getResources().getColor(resId);
        TextView dr = (TextView) headerView.findViewById(R.id.drive_event);
        TextView rs = (TextView) headerView.findViewById(R.id.related_stocks);
        TextView zlt = (TextView) headerView.findViewById(R.id.zttz_detail_list_title_name);
        dr.setTextColor(color);
        rs.setTextColor(color);
        zlt.setTextColor(color);
        newestPriceView.setTextColor(color);
        upsAndDownsView.setTextColor(color);

        //起势时间文字颜色、启动日期字体颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_start_date");
        color = getResources().getColor(resId);
        TextView tv1 = (TextView) headerView.findViewById(R.id.start_date_text);
        TextView tv2 = (TextView) headerView.findViewById(R.id.start_date_value);
        tv1.setTextColor(color);
        tv2.setTextColor(color);

        //题材推动事件详情文字颜色、相关股票数量字体颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_content_text");
        color = getResources().getColor(resId);
        TextView tv3 = (TextView) headerView.findViewById(R.id.drive_event_detail);
        TextView tv4 = (TextView) headerView.findViewById(R.id.related_stocks_num);
        tv3.setTextColor(color);
        tv4.setTextColor(color);

        //题材推动详情背景色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_drive_event_layout");
        color = getResources().getColor(resId);
        ((RelativeLayout) headerView.findViewById(R.id.drive_event_layout)).setBackgroundColor(color);

        //各分离线颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_divide_line");
        color = getResources().getColor(resId);
        // All six header divider lines share one color.
        View divideLine1 = headerView.findViewById(R.id.zttz_detail_divide_line1);
        View divideLine2 = headerView.findViewById(R.id.zttz_detail_divide_line2);
        View divideLine3 = headerView.findViewById(R.id.zttz_detail_divide_line3);
        View divideLine4 = headerView.findViewById(R.id.zttz_detail_divide_line4);
        View divideLine5 = headerView.findViewById(R.id.zttz_detail_divide_line5);
        View divideLine6 = headerView.findViewById(R.id.zttz_detail_divide_line6);
        divideLine1.setBackgroundColor(color);
        divideLine2.setBackgroundColor(color);
        divideLine3.setBackgroundColor(color);
        divideLine4.setBackgroundColor(color);
        divideLine5.setBackgroundColor(color);
        divideLine6.setBackgroundColor(color);

        //曲线背景色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_bg");
        color = getResources().getColor(resId);
        curve.setBackgroundColor(color);
        //题材指数曲线颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_block");
        color = getResources().getColor(resId);
        curve.setBlockCurveColor(color);
        //指数曲线颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_index");
        color = getResources().getColor(resId);
        curve.setIndexCurveColor(color);
        //曲线标题文字颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_title_text");
        color = getResources().getColor(resId);
        curve.setTitleTextColor(color);
        //曲线其他文字颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_text");
        color = getResources().getColor(resId);
        curve.setOtherTextColor(color);
        //曲线之间的分离线颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_divide_line");
        color = getResources().getColor(resId);
        curve.setDivideLineColor(color);
        //坐标线颜色
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_curve_coordinate_line");
        color = getResources().getColor(resId);
        curve.setCoordinateLineColor(color);

        //相关股票layout背景
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_related_stocks_layout");
        color = getResources().getColor(resId);
        ((LinearLayout) headerView.findViewById(R.id.related_stocks_layout)).setBackgroundColor(color);
        //股票列表标题layout背景
        resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_list_title_layout");
        color = getResources().getColor(resId);
        ((LinearLayout) headerView.findViewById(R.id.zttz_detail_list_title_layout)).setBackgroundColor(color);
    }

    /**
     * 按最新价或涨跌幅进行排序
     */
    void sortStocks(final ID field) {
        // Sorts stocks in place, multiplying each value by sortOrder so one ascending comparator
        // serves both directions. With ZDF values 3 and 5 and sortOrder -1, the keys are -3 and
        // -5, so 5 comes first (descending). With sortOrder 1, the keys stay 3 and 5 and 3 comes
        // first.
        Collections.sort(stocks, new Comparator<Goods>() {
            @Override
            public int compare(Goods lhs, Goods rhs) {
                long p1 = lhs.get(field) * sortOrder;
                long p2 = rhs.get(field) * sortOrder;
                // Equal keys return 0, and Collections.sort is stable, so tied stocks keep their
                // previous order.
                if (p1 == p2) {
                    return 0;
                } else if (p1 > p2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

    }

    /**
     * 请求股票列表及题材指数涨幅
     */
    private void requestQuotes() {
        // Without a theme code nothing is requested and the loading view stays visible.
        if (themeCode != null) {
            ArrayList<Integer> sendGoods = new ArrayList<Integer>();
            // The theme code goes first; StockQuoteCallback keeps this order and onStocksLoaded
            // treats index 0 as the theme index.
            sendGoods.add(Integer.valueOf(themeCode));
            if (!ListUtils.isEmpty(stocks)) {
                for (Goods goods : stocks) {
                    sendGoods.add(goods.id);
                }
            }
            YMGridPackage pkg = new YMGridPackage(YMUser.instance);
            pkg.group = Goods.GROUP.ZXG;
            pkg.id = ID.PRICE;
            pkg.sendGoods.addAll(sendGoods);

            //定义分页个股起始终止信息
            pkg.offset = 0;
            // One page covers every id; for example, a theme with 8 stocks sends offset 0 and len
            // 9.
            pkg.len = sendGoods.size();

            RequestParams params = new RequestParams();
            params.content = pkg.getData();

            // obtain is given the previous requester, and the result is stored back so onPause can
            // cancel it.
            quoteHelper = QuoteRequester.obtain(quoteHelper);
            quoteHelper.setKey(QuoteKeys.keyOf(pkg.group.id));
            // StockQuoteCallback gets pkg so it can rebuild the reply in sendGoods order.
            quoteHelper.request(AppContext.getContext(), params, pkg, new StockQuoteCallback(this, pkg));
        }
    }

    /**
     * 股票数据请求成功的回调，第一项为题材指数，其余为题材股票
     */
    public final void onStocksLoaded(Vector<Goods> stocksArray) {
        // Entry 0 is the theme index: its change rate fills the percent badge and its price fills
        // the value view.
        if (stocksArray.size() > 0) {
            Goods goods = stocksArray.get(0);
            String pStr = GoodsUtils.getStr(goods, ID.ZDF);
            blockPercentView.setText(pStr);
            // The value text is colored from the price, while the percent view gets a rounded
            // background in the change-rate color. Its text color comes from applyTheme.
            int color = PriceColorUtils.getColor(goods, ID.PRICE);
            blockValueView.setTextColor(color);
            color = PriceColorUtils.getColor(goods, ID.ZDF);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(color);
            gd.setCornerRadius(4f);
            blockPercentView.setBackgroundDrawable(gd);

            String zdf = GoodsUtils.getStr(goods, ID.PRICE);
            blockValueView.setText(zdf);
        }
        // Entries from index 1 on replace the stock list, so a reply of 9 goods leaves 8 stocks,
        // and a reply holding only the theme empties the list.
        stocks.clear();
        if (!ListUtils.isEmpty(stocksArray)) {
            for (int i = 1; i < stocksArray.size(); i++) {
                stocks.add(stocksArray.get(i));
            }
        }
        // Sorting with the current field and order keeps the user's chosen sort across quote
        // refreshes.
        sortStocks(sortField);
        adapter.notifyDataSetChanged();

        loadingView.setVisibility(View.GONE);
    }

    /**
     * 题材股票列表适配器类
     */
    final class StockListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return stocks.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; rows have no stable id.
            return position;
        }

        /**
         * Reuses convertView and its ListItemHolder when one is given, fills the text from the
         * stock at this position, and reapplies every color on each bind, because a recycled row
         * may still carry another stock's price colors.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListItemHolder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.cstock_hq_stock_choose_zttz_detail_list_item, null);
                holder = new ListItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ListItemHolder) convertView.getTag();
            }
            final Goods stock = (Goods) getItem(position);
            // Row numbers start at 1: position 0 shows "1".
            int no = position + 1;
            holder.lineNoView.setText(no + "");
            holder.nameView.setText(GoodsUtils.getStr(stock, ID.NAME));
            holder.codeView.setText(GoodsUtils.getStr(stock, ID.CODE));
            holder.priceView.setText(GoodsUtils.getStr(stock, ID.PRICE));
            holder.upsAndDownsView.setText(GoodsUtils.getStr(stock, ID.ZDF));

            //根据主题设置颜色
            ListItemHolder holder2 = (ListItemHolder) convertView.getTag();
            int resId;
            int color;

            //整行的背景颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_list_item_bg");
            color = getResources().getColor(resId);
            holder2.layout.setBackgroundColor(color);

            //股票行号颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_list_item_line_no");
            color = getResources().getColor(resId);
            holder2.lineNoView.setTextColor(color);

            //股票名称颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_content_text");
            color = getResources().getColor(resId);
            holder2.nameView.setTextColor(color);

            //股票代码颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_title_text");
            color = getResources().getColor(resId);
            holder2.codeView.setTextColor(color);

            //股票最新价的字体颜色
            color = PriceColorUtils.getColor(stock, ID.PRICE);
            holder2.priceView.setTextColor(color);

            //股票涨跌幅背景色
            color = PriceColorUtils.getColor(stock, ID.ZDF);
            GradientDrawable tvNach = new GradientDrawable();
            tvNach.setColor(color);
            tvNach.setCornerRadius(4f);
            holder2.upsAndDownsView.setBackgroundDrawable(tvNach);
            //股票涨跌幅字体颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_block_percent");
            color = getResources().getColor(resId);
            holder2.upsAndDownsView.setTextColor(color);

            //每行分割线颜色
            resId = ThemeUtils.getResId("color.stock_chooser_zttz_detail_divide_line");
            color = getResources().getColor(resId);
            holder2.dividerView.setBackgroundColor(color);

            // A new listener is set on each bind so that it captures this row's position.
            convertView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZTTZDetailAty-_stock_list_item") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    ArrayList<Integer> list = null;
                    // Builds a fresh id list of all stocks in their current sorted order, so
                    // startQuote gets the whole list and the clicked row's index within it. list
                    // stays null only if stocks is empty.
                    selectedIds = new ArrayList<Integer>();
                    for (int i = 0; i < stocks.size(); i++) {
                        Goods goods = stocks.get(i);
                        list = addSelectedId(goods.id);
                    }
                    startQuote(null, list, position);
                }
            });
            return convertView;
        }

        /**
         * 股票列表项的ViewHolder类
         *
         */
        final class ListItemHolder {
            LinearLayout layout;
            /**
             * 股票行号
             */
            TextView lineNoView;
            /**
             * 股票名称
             */
            TextView nameView;
            /**
             * 股票代码
             */
            TextView codeView;
            /**
             * 股票最新价
             */
            TextView priceView;
            /**
             * 股票涨跌幅
             */
            TextView upsAndDownsView;
            /**
             * 分割线
             */
            View dividerView;

            /**
             * Looks each child view up once, so rebinding a recycled row needs no findViewById
             * calls.
             */
            ListItemHolder(View parentView) {
                layout = (LinearLayout) parentView.findViewById(R.id.zttz_detail_list_item_layout);
                lineNoView = (TextView) parentView.findViewById(R.id.line_no);
                nameView = (TextView) parentView.findViewById(R.id.name);
                codeView = (TextView) parentView.findViewById(R.id.code);
                priceView = (TextView) parentView.findViewById(R.id.newest_price);
                upsAndDownsView = (TextView) parentView.findViewById(R.id.ups_and_downs);
                dividerView = parentView.findViewById(R.id.divide_line);
            }
        }

    }

    /**
     * 记录股票代码，返回记录的列表
     */
    public final ArrayList<Integer> addSelectedId(int second) {
        // Appends to the shared selectedIds and returns that same list, so repeated calls in the
        // row click build up one list.
        selectedIds.add(second);
        return selectedIds;
    }

}
