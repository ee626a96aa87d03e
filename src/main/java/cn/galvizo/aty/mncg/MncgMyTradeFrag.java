/*
 * Runs the simulated-trading order screen: the user picks a stock by code or pinyin, sees its
 * quote, limit prices and buy or sell capacity, picks a quantity ratio and submits a buy or sell
 * order. Typing in the code box feeds a delayed local database search. A single match selects the
 * stock at once, and several matches open a drop-down list. Selecting a stock sets the shared
 * stockCode and stockName and fires the fund, quote-list and five-level quote requests, whose
 * callbacks update the views. Each result path ends in showAvailableQty and fillQuantityByRatio,
 * which work out the order quantity from the selected ratio.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.PackageCallback;
import cn.galvizo.PriceColorUtils;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ServerConfig;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.DiagnoseDetailAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.json.MncgEntrustData;
import cn.galvizo.data.json.MncgFundInfoData;
import cn.galvizo.data.json.MncgHqList;
import cn.galvizo.data.json.MncgHqListItem;
import cn.galvizo.data.json.MncgSecushareList;
import cn.galvizo.data.json.MncgSecushareListItem;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.monichaogu.VerticalLinearListView;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.pojo.MncgAccounts;
import cn.galvizo.std.view.YMQuote5;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 委托买卖界面。包括了买卖和查询可卖出股票列表的功能。
 * </p>
 */
public class MncgMyTradeFrag extends BaseFragment {
    /**
     * View cache for one row of the stock drop-down list, stored as the row's tag so the finds run
     * only once per inflated row.
     */
    private static final class GoodsRowHolder {
        TextView codeView;
        TextView nameView;
        View dividerView;
    }

    /**
     * View cache for one row of the sellable-holdings list, stored as the row's tag by
     * SellableAdapter.
     */
    private static final class SellableRowHolder {
        TextView stockNameView;
        TextView stockCodeView;
        TextView profitView;
        TextView amountView;
        TextView secuAmountView;
    }

    /**
     * TextView that paints a filled red circle behind its text; it serves as the clickable entry
     * that opens the diagnosis screen for the current stock.
     */
    public static class ZhenIcon extends TextView {
        private Paint circlePaint;
        private int radius;

        public ZhenIcon(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initPaint(context);
        }

        public ZhenIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint(context);
        }

        public ZhenIcon(Context context) {
            super(context);
            initPaint(context);
        }

        /**
         * Every constructor calls this, so the paint exists before the first onDraw; the colour
         * comes from a resource and is fixed for the view's lifetime.
         */
        private void initPaint(Context context) {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(context.getResources().getColor(R.color.mncg_my_trade_button_red));
            circlePaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Recomputes the radius after each measure pass as half the smaller side, so the circle
         * always fits, for example a 40 by 30 view gets radius 15.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int w = getMeasuredWidth();
            int h = getMeasuredHeight();

            radius = Math.min(w, h) / 2;
        }

        /**
         * The circle is drawn before super.onDraw so the TextView's own text is painted on top of
         * it, centred on the measured size.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int x = getMeasuredWidth() / 2;
            int y = getMeasuredHeight() / 2;
            canvas.drawCircle(x, y, radius, circlePaint);
            super.onDraw(canvas);
        }
    }

    /**
     * 股票搜索结果的回调
     */
    interface StockSearchCallback {
        /**
         * Receives the filtered search result; null stands for both empty input and no matching
         * stocks, and callers treat null as a request to clear the form.
         */
        void onStocksFound(List<Goods> stocks);
    }

    /**
     * 代码输入框有内容时触发输入提示的类。
     */
    private static final class StockSearchWatcher implements TextWatcher {
        /**
         * listener gets the results, database answers code and pinyin lookups, and dispatching
         * blocks new searches while the listener is running.
         */
        private StockSearchCallback listener = null;
        private DSQLiteDatabase database = null;
        private boolean dispatching = false;
        /**
         * A Handler built with no Looper argument binds to the thread that creates it, here the UI
         * thread in initView, so searches and listener callbacks run there.
         */
        private Handler delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is the only kind used; it carries the search mode in arg1 and the live
                // Editable in obj, so the query uses the text as it is when the delay ends.
                switch (msg.what) {
                    case 1:
                        List<Goods> stocks = null;
                        if (msg.obj != null) {
                            Editable editable = (Editable) msg.obj;
                            CharSequence key = editable;
                            // Input longer than six characters loses its first character,
                            // mirroring formatStockCode, for example "1000001" is searched as
                            // "000001".
                            if (key.length() > 6) {
                                key = key.subSequence(1, key.length());
                            }
                            // arg1 2 means pinyin and 1 means digits; a message with no obj (empty
                            // input) skips both queries and leaves stocks null.
                            if (msg.arg1 == 2) {
                                stocks = database.queryStockInfosByPinyin(key.toString(), 100);
                            } else if (msg.arg1 == 1) {
                                stocks = database.queryStockInfosByCode(key.toString(), 100);
                            }
                        }
                        // Results are narrowed to the stock groups that the submit handler can map
                        // to a market.
                        if (stocks != null) {
                            stocks = filterAStocks(stocks);
                        }
                        // dispatching stays true for the whole listener call, so any text change
                        // the listener triggers does not queue another search; an empty list is
                        // passed on as null.
                        if (listener != null) {
                            dispatching = true;
                            listener.onStocksFound(stocks == null || stocks.isEmpty() ? null : stocks);
                            dispatching = false;
                        }
                        break;
                }
            }
        };

        /**
         * 只保留沪深A股，列表为空时返回null
         */
        static List<Goods> filterAStocks(List<Goods> stocks) {
            // Returns null for a null or empty input, and an empty list when no entry passes,
            // which the handler then turns into null.
            List<Goods> result = null;
            if (stocks != null && stocks.size() > 0) {
                result = new ArrayList<>();
                for (Goods goods : stocks) {
                    short group = GroupTypeUtils.getGroup(goods.id);
                    // Keeps only groups 1, 3, 9 and -14, the same set handleViewClick maps to
                    // "SHA" or "SZA"; all other groups are skipped.
                    if (group != 1 && group != 3 && group != 9 && group != -14) {
                        continue;
                    }
                    result.add(goods);
                }
            }
            return result;
        }

        /**
         * The database is opened on the given context; initView passes the application context,
         * which outlives the fragment.
         */
        StockSearchWatcher(Context context, StockSearchCallback listener) {
            database = new DSQLiteDatabase(context);
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Debounces typing: each edit cancels the pending search and schedules a new one 500 ms
         * later, so only the last edit in a burst of typing runs a query.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            // Edits made while the listener is running are ignored, so its own text changes cannot
            // cause a search loop.
            if (!dispatching) {
                if (delayHandler.hasMessages(1)) {
                    delayHandler.removeMessages(1);
                }
                // The message is always sent, even for empty text; with no obj it makes the
                // listener receive null and clear the form.
                Message msg = delayHandler.obtainMessage(1);
                // isDigitsOnly decides the mode, for example "600" searches by code and "pa" by
                // pinyin.
                if (!TextUtils.isEmpty(editable)) {
                    if (TextUtils.isDigitsOnly(editable)) {
                        msg.arg1 = 1;// 数字代码
                    } else {
                        msg.arg1 = 2;// 拼音
                    }
                    msg.obj = editable;
                }
                // Passing the Editable itself instead of a copy means later edits within the 500
                // ms window are seen by the query.
                delayHandler.sendMessageDelayed(msg, 500);
            }
        }
    }

    /**
     * 在{@link #stockCode}无效时交给quote5View的空{@link Goods}对象，以保证quote5View不会显示错误的数据。
     */
    static final Goods emptyGoods = new Goods();
    /**
     * 当前的标题
     */
    CTitleBar titleBar = null;
    /**
     * 当前选中股票的名称
     */
    String stockName = null;
    /**
     * 当前选中股票的代码，深市代码前面多一个1。
     */
    int stockCode = -1;
    /**
     * 已经提示过“暂无可卖股数”的股票代码
     */
    private int zeroSellWarnedCode = -1;
    /**
     * 当前显示的是买入(1)还是卖出(2)界面。
     */
    int tradeType = 1;
    /**
     * 股票代码输入框
     */
    EditText stockCodeInput = null;
    /**
     * 当前选中的委托比例View的id
     */
    private int selectedRatioId = -1;
    /**
     * 当前的委托价格
     */
    EditText priceInput = null;
    /**
     * 当前的委托数量
     */
    EditText quantityInput = null;
    /**
     * 当前的买卖比例选择View
     */
    private TextView selectedRatioView;
    /**
     * 当前的可用买卖数量
     */
    int selectedQuantity = 0;
    /**
     * 最新价
     */
    TextView latestPriceView;
    /**
     * 诊股入口
     */
    TextView zhenEntryIcon;
    /**
     * 当前的涨停价
     */
    TextView upLimitView;
    /**
     * 跌停 View
     */
    TextView downLimitView;
    /**
     * BS Count View
     */
    TextView bsCountView;
    /**
     * 股票名称
     */
    TextView stockNameView;
    /**
     * 最新价格
     */
    private float latestPrice = 0.0F;
    /**
     * 可用资金
     */
    private float usableBalance = 0.0F;
    /**
     * 当前股票
     */
    Goods selectedGoods = null;
    /**
     * 当前的买卖radio
     */
    private RadioButton buyRadio, sellRadio;
    /**
     * 可买/可卖数量的标题
     */
    private TextView availableQtyLabel;
    /**
     * 可买/可卖数量
     */
    TextView availableQtyValue;
    /**
     * 可用资金
     */
    private TextView availableFundsView;
    /**
     * 股票代码输入框的搜索监听器
     */
    private StockSearchWatcher stockSearchWatcher = null;
    /**
     * 当前的可售股票列表
     */
    SellableItem[] sellableItems = null;
    /**
     * 可售股票列表的适配器
     */
    private SellableAdapter sellableAdapter = null;
    /**
     * 股票下拉选择列表的适配器
     */
    GoodsDropAdapter goodsDropAdapter = null;
    /**
     * 五档行情View
     */
    YMQuote5 quote5View = null;
    /**
     * 底部的买卖按钮
     */
    Button submitButton = null;
    /**
     * 我的交易下方的可卖出股票列表View
     */
    private LinearLayout sellableLayout = null;
    /**
     * 下拉刷新的ScrollView
     */
    PullToRefreshScrollView refreshScrollView = null;
    /**
     * 含输入内容的滚动View
     */
    ScrollView scrollView = null;
    /**
     * 股票下拉列表
     */
    PopupWindow dropPopup = null;
    /**
     * 是否首次显示当前VIEW
     */
    private boolean firstShow = true;

    /**
     * Builds the whole form: title bar with buy/sell switch, pull-to-refresh container, themed
     * labels, ratio selectors, submit button, search watcher, inputs, quote view and sellable
     * list; the listeners set here drive every later data load.
     */
    @Override
    public final void initView() {
        // setContentLayout must come first because every findView below looks up views in this
        // layout.
        setContentLayout(R.layout.frag_mncg_my_trade);
        titleBar = (CTitleBar) findView(R.id.tb_my_trade);

        // 标题栏中间的买卖切换布局
        View nav = getInflater().inflate(R.layout.mncg_frag_title_center, null);
        // The buy and sell radios are created only inside this block, and setTradeType later uses
        // them without a null check, so the title layout has to inflate.
        if (nav != null) {
            LinearLayout layout = (LinearLayout) nav.findViewById(R.id.ll_nav_bg);
            RadioGroup group = (RadioGroup) nav.findViewById(R.id.rg_title);
            buyRadio = (RadioButton) nav.findViewById(R.id.rb_left);
            buyRadio.setText("买入");
            sellRadio = (RadioButton) nav.findViewById(R.id.rb_right);
            sellRadio.setText("卖出");

            // Checking a radio calls setTradeType, and setTradeType checks the radio itself;
            // RadioGroup reports a change only when the checked id changes, so the two do not keep
            // calling each other.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_left:
                            setTradeType(1);
                            break;
                        case R.id.rb_right:
                            setTradeType(2);
                            break;
                    }
                }
            });
            titleBar.setCustomTitleView(layout);
        }

        // Button slots 0 and 3 are the back and menu icons; the click handler below switches on
        // the same slot numbers.
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.TITLE_BACK));
        titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.TITLE_MENU_ICON));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                // Slot 0 goes back; slot 3 first closes the custom keyboard and the drop-down so
                // neither stays over the host activity's menu.
                switch (id) {
                    case 0:
                        getActivity().onBackPressed();
                        break;
                    // The cast assumes the host activity is MncgMyDetailAty, which onResume also
                    // relies on.
                    case 3:// 右侧按钮
                        hideInputs();
                        ((MncgMyDetailAty) getActivity()).showMenu();
                        break;
                }
            }
        });

        // Pull-to-refresh reloads every data source for the current stock; setRefreshing keeps the
        // indicator up until loadHqList's callback completes it.
        refreshScrollView = (PullToRefreshScrollView) findView(R.id.sv_my_trade);
        refreshScrollView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtil.getThemeValue(getActivity(), ResIds.ResValues.REFRESH_LOADING));
        refreshScrollView.setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.PAGE_BACKGROUND));
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Funds, limit prices and the five-level quote are always reloaded; the holdings
                // list only in sell mode, where it is visible.
                refreshScrollView.setRefreshing();
                loadFundInfo();//资金
                loadHqList();//涨停价格等
                loadQuote(stockCode);//五档行情
                if (tradeType == 2) {
                    loadSellableList();
                }
            }
        });

        // The inner ScrollView is the one that scrolls, so touch handling and smoothScrollTo in
        // the list click use it.
        scrollView = refreshScrollView.getRefreshableView();
        // Any touch on the form closes the custom keyboard; returning false lets scrolling
        // continue as normal.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hiding the keyboard here does not consume the touch event.
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });

        // 绑定需要定制主题的TextView。
        // 顶部左侧
        latestPriceView = (TextView) findView(R.id.tv_my_trade_zxj_value);
        TextView zxjLabel = (TextView) findView(R.id.tv_my_trade_zxj_label);
        zxjLabel.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        // 顶部右侧
        downLimitView = (TextView) findView(R.id.tv_my_trade_dt_value);
        TextView dtLabel = (TextView) findView(R.id.tv_my_trade_dt_label);
        dtLabel.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_SECONDARY));
        upLimitView = (TextView) findView(R.id.tv_my_trade_zt_value);
        TextView xtLabel = (TextView) findView(R.id.tv_my_trade_zt_label);
        xtLabel.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_SECONDARY));

        // 下方的可用数量和可用资金
        availableQtyLabel = (TextView) findView(R.id.tv_my_trade_kmsl_label);
        availableQtyLabel.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.FUND_TEXT));

        availableQtyValue = (TextView) findView(R.id.tv_my_trade_kmsl_value);
        availableQtyValue.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.FUND_TEXT));

        TextView availableFundsLabel = (TextView) findView(R.id.tv_my_trade_kyzj_label);
        availableFundsLabel.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.FUND_TEXT));

        availableFundsView = (TextView) findView(R.id.tv_my_trade_kyzj_value);
        availableFundsView.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.FUND_TEXT));

        // 股票名
        stockNameView = (TextView) findView(R.id.tv_my_trade_stock_name);
        stockNameView.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        // B | S
        bsCountView = (TextView) findView(R.id.tv_my_trade_bs_number);
        bsCountView.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        // The layout must declare this view as ZhenIcon or the cast fails; the click is logged by
        // the tracked listener and then handled in handleViewClick.
        zhenEntryIcon = (TextView) findView(R.id.v_my_trade_zhen_entry);
        ((ZhenIcon) zhenEntryIcon)
                .setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-v_my_trade_zhen_entry") {

                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                });

        // 注册委托比例选择View点击监听
        TextView scrollQ = (TextView) findView(R.id.tv_my_trade_number_selector_q);
        // The four ratio selectors (q, t, d, a) share one handler, which only highlights the
        // tapped view and recomputes the quantity.
        scrollQ.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_q") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                }
        );

        TextView scrollT = (TextView) findView(R.id.tv_my_trade_number_selector_t);
        scrollT.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_t") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                }
        );

        TextView scrollD = (TextView) findView(R.id.tv_my_trade_number_selector_d);
        scrollD.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_d") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                }
        );

        TextView scrollA = (TextView) findView(R.id.tv_my_trade_number_selector_a);
        scrollA.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_a") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                }
        );

        // Marks the quarter selector as the starting choice; its id is not stored until
        // selectRatioView runs in onResume, so quantities filled before that use the full amount.
        selectedRatioView = scrollQ;
        // 注册买卖按钮
        submitButton = (Button) findView(R.id.btn_my_trade_submit);
        submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-btn_my_trade_submit") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        handleViewClick(v);
                    }
                }
        );
        // This callback decides what a search result does to the form: one hit selects the stock,
        // several hits fill or open the drop-down, and null clears the form.
        stockSearchWatcher = new StockSearchWatcher(getActivity().getApplicationContext(), new StockSearchCallback() {
            @Override
            public void onStocksFound(List<Goods> stocks) {
                // A non-null list always has at least one entry because the watcher turns empty
                // lists into null.
                if (stocks != null) {
                    // A single hit is selected directly, without the drop-down, and triggers the
                    // same three loads as picking from the list, minus the code-box rewrite.
                    if (stocks.size() == 1) {
                        selectedGoods = stocks.get(0);
                        stockName = selectedGoods.name;
                        stockCode = selectedGoods.id;
                        stockNameView.setText(stockName);
                        dismissDropList();
                        // 刷新数据
                        loadFundInfo();
                        loadHqList();
                        loadQuote(stockCode);
                    } else {
                        // The drop-down is anchored under the code input so it matches its width
                        // and position.
                        Context context = getActivity();
                        View anchor = stockCodeInput;
                        // A new list is shown only when no popup is showing; if one is visible,
                        // only its data is replaced.
                        if (dropPopup == null || !dropPopup.isShowing()) {
                            if (stocks == null || stocks.size() == 0) {
                                return;
                            }
                            // Shows at most four rows, for example seven matches give a popup four
                            // input-heights tall with the rest reachable by scrolling.
                            int itemCount = Math.min(stocks.size(), 4);
                            // Size and background are set only when the popup is created;
                            // dismissDropList nulls it, so the next search creates one sized for
                            // its own row count.
                            if (dropPopup == null) {
                                dropPopup = new PopupWindow(context);
                                dropPopup.setWidth(anchor.getWidth());
                                dropPopup.setHeight(itemCount * anchor.getHeight());
                                dropPopup.setBackgroundDrawable(new ColorDrawable(0x00));
                                dropPopup.setTouchable(true);
                            }

                            // A fresh FrameLayout and ListView are built on every show, while the
                            // adapter is created once and reused.
                            PopupWindow popupWindow = dropPopup;
                            FrameLayout layout = new FrameLayout(context);
                            ListView listView = new ListView(context);
                            listView.setDividerHeight(0);
                            listView.setSelector(new ColorDrawable(0x00));
                            listView.setCacheColorHint(0x00);
                            listView.setFocusable(true);
                            if (goodsDropAdapter == null) {
                                goodsDropAdapter = new GoodsDropAdapter(context);
                            }
                            listView.setAdapter(goodsDropAdapter);
                            goodsDropAdapter.setGoods(stocks);
                            layout.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                                    FrameLayout.LayoutParams.FILL_PARENT));
                            layout.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.INPUT_BACKGROUND));

                            popupWindow.setContentView(layout);
                            // The -1 dp y offset pulls the popup one pixel-density unit upward so
                            // it overlaps the input's bottom edge.
                            dropPopup.showAsDropDown(anchor, 0, (int) (-1.0F * context.getResources()
                                    .getDisplayMetrics().density));
                        } else {
                            // While the popup is showing, new matches replace the adapter data; an
                            // empty result closes it and drops the reference.
                            if (stocks != null && stocks.size() > 0) {
                                if (goodsDropAdapter != null) {
                                    goodsDropAdapter.setGoods(stocks);
                                }
                            } else {
                                // Nulling after dismiss makes the next multi-match result create a
                                // new popup.
                                dropPopup.dismiss();
                                dropPopup = null;
                            }
                        }
                    }
                } else {
                    // A null result resets every stock-dependent view to placeholders and points
                    // the quote view at the empty Goods, but leaves stockCode and stockName as
                    // they were.
                    zhenEntryIcon.setVisibility(View.GONE);
                    // 需要清空输入
                    latestPriceView.setText("----");
                    upLimitView.setText("----");
                    downLimitView.setText("----");
                    availableQtyValue.setText("----");
                    stockNameView.setText("");
                    priceInput.setText("");
                    quantityInput.setText("");
                    bsCountView.setVisibility(View.INVISIBLE);
                    quote5View.setGoodsId(emptyGoods.id);
                    dismissDropList();
                }
            }
        });
        // The code input is the only field wired to the search watcher; price and quantity use the
        // system keyboard.
        stockCodeInput = (EditText) findView(R.id.et_my_trade_stock_code);
        stockCodeInput.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        stockCodeInput.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.INPUT_BACKGROUND));
        stockCodeInput.setHintTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_SECONDARY));
        // From here on, every setText on this field, including those in onResume and the list
        // clicks, schedules a delayed search.
        stockCodeInput.addTextChangedListener(stockSearchWatcher);
        // Touch opens the custom input panel (mode 6) on this field and requests focus; returning
        // true consumes the touch, so the system keyboard does not handle it.
        stockCodeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The last argument is passed as null.
                KeyboardUtilNew.OnYmEditInputMethod(getActivity(), stockCodeInput, 6, null);
                stockCodeInput.requestFocus();
                return true;
            }
        });
        // Price and quantity only hide the custom keyboard on touch and return false, so the
        // normal EditText handling and system keyboard still apply.
        priceInput = (EditText) findView(R.id.et_my_trade_price);
        priceInput.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        priceInput.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.INPUT_BACKGROUND));
        priceInput.setHintTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_SECONDARY));
        // Touching the price field hides the custom keyboard so it does not sit over the system
        // one.
        priceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        quantityInput = (EditText) findView(R.id.et_my_trade_number);
        quantityInput.setTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_PRIMARY));
        quantityInput.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.INPUT_BACKGROUND));
        quantityInput.setHintTextColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.TEXT_SECONDARY));
        quantityInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });

        // The quote view starts on the empty Goods so it shows nothing until loadQuote's callback
        // sets a real id.
        quote5View = (YMQuote5) findView(R.id.quote5_my_trade);
        quote5View.setGoodsId(emptyGoods.id);
        quote5View.init();
        quote5View.refresh();

        sellableLayout = (LinearLayout) findView(R.id.ll_my_trade_sell_able);
        VerticalLinearListView sellableListView = (VerticalLinearListView) findView(R.id
                .lv_my_trade_sell_able);
        // Tapping a holding fills the form for a sale of that stock and reloads its data.
        sellableListView.setOnItemClickListener(new VerticalLinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventTracker.record("MncgMyTradeFrag-sellable");
                // The position indexes sellableItems directly, the same array the adapter reports
                // its count from.
                SellableItem item = sellableItems[position];
                // Writing the code into the input also schedules a watcher search, which may
                // select the stock a second time after 500 ms.
                stockCodeInput.setText(formatStockCode(item.code));
                Editable editable1 = stockCodeInput.getText();
                if (editable1 != null && !TextUtils.isEmpty(editable1))
                    Selection.setSelection(editable1, editable1.length());
                // Uses the holding's raw usable quantity, not the rounded value, for the ratio
                // split.
                fillQuantityByRatio(item.usableQty);
                availableQtyValue.setText("" + item.usableQty);
                selectedQuantity = item.usableQty;
                scrollView.smoothScrollTo(0, 0);
                stockName = item.name;
                // stockCode is set only after the input text, so the loads below and any later
                // callback use this holding's code.
                stockCode = item.code;
                // 刷新数据
                loadFundInfo();
                loadHqList();
                loadQuote(stockCode);
                // Warns right away when the holding has nothing sellable; showAvailableQty can
                // warn separately, but only once per code.
                if (item.usableQty <= 0) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "暂无可卖股数", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The adapter reads sellableItems from the fragment directly, so notifyDataSetChanged
        // after a reload is enough to refresh it.
        sellableAdapter = new SellableAdapter(getActivity());
        sellableListView.setAdapter(sellableAdapter);

        // 下方主要区域
        findView(R.id.rl_my_trade_price).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.FORM_BACKGROUND));
        findView(R.id.v_my_trade_price_divider).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.DIVIDER));
        findView(R.id.v_my_trade_quote5_left_border).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.UpDownColorKeys.QUOTE_BORDER));
        findView(R.id.ll_my_trade_number_selector).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.SELECTOR_BAR_BACKGROUND));
        findView(R.id.v_my_trade_sell_able_header_divider_top).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.DIVIDER));
        findView(R.id.ll_my_trade_sell_able_header).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.LIST_HEADER_BACKGROUND));
        findView(R.id.v_my_trade_sell_able_header_divider_bottom).setBackgroundColor(ThemeUtil.getColor(getActivity(), ResIds.ThemeColorKeys.DIVIDER));
    }

    /**
     * Applies one-time launch extras, restores the input text, puts the form into the current
     * trade mode and reloads funds; the extras are cleared so a later resume does not apply them
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes MncgMyDetailAty hosts this fragment; its extras may hold trade_type,
        // stock_name and stock_code.
        Bundle extras = ((MncgMyDetailAty) getActivity()).getIntentExtras();
        if (extras != null) {
            // A missing trade_type keeps the previous mode, which starts as 1 (buy).
            if (extras.containsKey("trade_type")) {
                tradeType = extras.getInt("trade_type");
            }
            if (extras.containsKey("stock_name")) {
                stockName = extras.getString("stock_name");
            }
            // Data loads only for a positive code; -1 or 0 means no stock was passed.
            if (extras.containsKey("stock_code")) {
                stockCode = extras.getInt("stock_code", -1);
                // Funds are loaded here and again below, so a resume with a stock code sends two
                // fund requests.
                if (stockCode > 0) {
                    loadFundInfo();
                    loadHqList();
                    loadQuote(stockCode);
                }
            }
            ((MncgMyDetailAty) getActivity()).setIntentExtras(null);
        }
        // Fills the code box from whichever of code and name is known; a name with no code goes
        // into the box as search text, and a known pair also sets the name label.
        if (TextUtils.isEmpty(stockName) && stockCode > 0) {
            stockCodeInput.setText(formatStockCode(stockCode));
        } else if (!TextUtils.isEmpty(stockName) && stockCode <= 0) {
            stockCodeInput.setText(stockName);
        } else if (!TextUtils.isEmpty(stockName) && stockCode > 0) {
            stockCodeInput.setText(formatStockCode(stockCode));
            stockNameView.setText(stockName);
        }
        // Moves the cursor to the end of the restored text.
        Editable editable = stockCodeInput.getText();
        if (editable != null && !TextUtils.isEmpty(editable))
            Selection.setSelection(editable, editable.length());

        // setTradeType runs before selectRatioView, so its first quantity fill uses whatever ratio
        // id is stored, -1 (full amount) on the first resume.
        setTradeType(tradeType);
        // Re-applies the current ratio highlight and recomputes the quantity from
        // selectedQuantity.
        selectRatioView(selectedRatioView);

        // Funds are always refreshed on resume, since other screens can change the balance.
        loadFundInfo();
        // Hands the HTTP client's request handle to the base fragment.
        registerRequestHandle(HttpRequester.client.getRequestHandle());
    }

    /**
     * 设置当前买卖方式，值为1(买入)或2(卖出)
     */
    final void setTradeType(int tradeType) {
        // Switches all mode-dependent labels, hints, list visibility and the quantity source;
        // values other than 1 or 2 store the field and change nothing else.
        this.tradeType = tradeType;
        // Buy reads the quantity from balance and last price; sell reads it from the holding that
        // matches stockCode.
        switch (tradeType) {
            case 1:// 买入
                buyRadio.setChecked(true);
                BaseAty.sendEvent(130610);
                availableQtyLabel.setText("可买数量:");
                quantityInput.setHint("买入数量");
                priceInput.setHint("买入价格");
                submitButton.setText("买入");
                sellableLayout.setVisibility(View.GONE);
                // Uses the current balance and latest price; both start at 0, which gives 0 until
                // the fund and quote callbacks arrive.
                updateQuantityFromBalance();
                // 首次进入买入界面时弹出软键盘
                if (firstShow) {
                    // The flag is cleared before the keyboard opens, so the custom keyboard pops
                    // up only on the first switch to buy during the fragment's life.
                    firstShow = false;
                    KeyboardUtilNew.OnYmEditInputMethod(getActivity(), stockCodeInput, 6, null);
                }
                break;
            case 2:// 卖出
                sellRadio.setChecked(true);
                BaseAty.sendEvent(130611);
                availableQtyLabel.setText("可卖数量:");
                quantityInput.setHint("卖出数量");
                priceInput.setHint("卖出价格");
                submitButton.setText("卖出");
                sellableLayout.setVisibility(View.VISIBLE);
                // The list request is asynchronous; the loop below uses the previously loaded
                // items so the quantity shows immediately and is corrected when the response
                // arrives.
                loadSellableList();
                // If no cached holding matches, the quantity is left as it was until
                // loadSellableList's callback.
                if (sellableItems != null && sellableItems.length > 0) {
                    for (SellableItem item : sellableItems) {
                        if (item.code == stockCode) {
                            showAvailableQty(item.usableQty);
                            break;
                        }
                    }
                }
                // Sell mode starts with the custom keyboard closed, since the user usually picks
                // from the holdings list.
                KeyboardUtilNew.HideYmEditInput();
                break;
        }
    }

    /**
     * Closes the drop-down so the PopupWindow does not outlive the visible fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissDropList();
    }

    /**
     * Closes both the custom keyboard and the drop-down whenever the fragment leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtilNew.HideYmEditInput();
        dismissDropList();
    }

    /**
     * 请求指定股票的五档行情。
     */
    final void loadQuote(int code) {
        // Builds a binary quote package for the given goods id, posts it to the quote server, and
        // points the five-level view at the returned goods.
        YMQuotePackage quoteReq = new YMQuotePackage(YMUser.instance, 21119, code);
        RequestParams params = new RequestParams();
        params.body = quoteReq.getData();
        // The package callback parses the response into the shared data memory keyed by goods id,
        // which the success handler reads back.
        HttpRequester.client.postPackage(ServerConfig.getQuoteUrl(), params, new PackageCallback(quoteReq) {
            @Override
            public void onStart(Bundle b) {
                super.onStart(b);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onSuccess(Bundle b) {
                super.onSuccess(b);
                // The goods are looked up by the package's goodsID, not the argument, so the view
                // follows the id the package carries.
                Goods goods = YMDataMemory.getInstance().getGoods(quoteReq.goodsID);
                // 更新五档行情和最新价颜色
                quote5View.setGoodsId(goods.id);
                // The latest-price text colour follows the price colour rule for this goods, while
                // loadHqList sets the text itself.
                latestPriceView.setTextColor(PriceColorUtils.getColor(goods, Goods.ID.PRICE));
            }

            @Override
            public void onError(Bundle b) {
                super.onError(b);
            }

            @Override
            public void onFinish(Bundle b) {
                super.onFinish(b);
                titleBar.getProgressBar().hide();
            }
        });
    }

    /**
     * Removes the leading market digit from seven-digit ids, for example 1000001 gives "000001",
     * while 600000 stays "600000".
     */
    static String formatStockCode(int code) {
        String str = "" + code;
        // Only lengths above six are trimmed; shorter numbers are not zero-padded, so 1 gives "1".
        if (str.length() > 6) {
            str = str.substring(1);
        }
        return str;
    }

    /**
     * 请求当前股票的行情（最新价、涨跌停价、BS点）。
     */
    final void loadHqList() {
        // Requests price data for stockCode; the response sets the latest price, the price input,
        // the limit prices, the B/S label, the canonical code and name, and then recomputes the
        // available quantity.
        RequestParams entrustPkg = YMPackage.createHeader(YMUser.instance);
        // Sends the six-digit form of stockCode; with the initial -1 this sends "-1".
        entrustPkg.put("code", formatStockCode(stockCode));
        String url = "http://mock-trade.example/api/mobile/trade/GetHqJson";
        // Callbacks show and hide the shared title-bar progress bar, which the other loads also
        // use.
        HttpRequester.client.get(url, entrustPkg, new RequestCallback() {
            @Override
            public void onStart(Bundle b) {
                super.onStart(b);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onFinish(Bundle b) {
                super.onFinish(b);
                titleBar.getProgressBar().hide();
            }

            @Override
            public void onResponse(String result) {
                // Only the first item is used; an empty list leaves every view unchanged but still
                // ends the pull-to-refresh.
                MncgHqList hqList = new MncgHqList(result);
                // With no items the form keeps the old values and only the refresh indicator is
                // stopped.
                if (hqList.getCount() > 0) {
                    MncgHqListItem item = hqList.getItemAt(0);
                    // The latest price is stored as well as shown, because
                    // updateQuantityFromBalance divides the balance by it.
                    latestPrice = item.getPrice();
                    // 设置价格控件
                    String upPrice = String.format("%.2f", item.getZT());
                    String downPrice = String.format("%.2f", item.getDT());
                    latestPriceView.setText(String.format("%.2f", latestPrice));
                    // The price input is overwritten with the latest price on each load, so a
                    // typed price is replaced when a refresh or selection comes in.
                    priceInput.setText(String.format("%.2f", latestPrice));
                    // 设置当前的文字索引位
                    Editable priceEdiable = priceInput.getText();
                    // Puts the cursor after the filled-in price.
                    if (priceEdiable != null && !TextUtils.isEmpty(priceEdiable))
                        Selection.setSelection(priceEdiable, priceEdiable.length());
                    upLimitView.setText(upPrice);
                    downLimitView.setText(downPrice);

                    // 设置股票B | S状态
                    int NC = item.getNC();
                    // NC counts days since a signal: positive means B, negative means S, and zero
                    // hides the label; for example -3 gives "已出S点3天".
                    String bsText = null;
                    // The sign of NC picks the label and Math.abs turns a negative count into a
                    // day number.
                    if (NC > 0) {
                        bsText = "已出B点" + NC + "天";
                    } else if (NC < 0) {
                        bsText = "已出S点" + Math.abs(NC) + "天";
                    }
                    if (!TextUtils.isEmpty(bsText)) {
                        bsCountView.setVisibility(View.VISIBLE);
                        bsCountView.setText(bsText);
                    } else {
                        bsCountView.setVisibility(View.INVISIBLE);
                    }

                    // Restores the internal id form: a six-digit code starting with 0 or 3 gets a
                    // leading 1, for example "300001" becomes 1300001, and "600000" stays 600000.
                    String code = item.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        // Only six-digit codes starting with 0 or 3 are prefixed, the same codes
                        // formatStockCode trims back to six digits.
                        if (code.length() == 6 && (code.startsWith("0") || code.startsWith("3"))) {
                            code = "1" + code;
                        }
                        // A code that does not parse leaves stockCode unchanged.
                        try {
                            stockCode = Integer.parseInt(code);
                        } catch (NumberFormatException e) {
                        }
                    }
                    // The name from the server replaces whatever name a search or extra supplied.
                    stockName = item.getName();
                    stockNameView.setText(item.getName());
                    // Buy mode recomputes from the balance; sell mode looks for a holding with the
                    // updated stockCode, and keeps the old quantity if none matches.
                    if (tradeType == 1) {
                        updateQuantityFromBalance();
                    } else if (sellableItems != null && sellableItems.length > 0) {
                        for (SellableItem item1 : sellableItems) {
                            if (item1.code == stockCode) {
                                showAvailableQty(item1.usableQty);
                                break;
                            }
                        }
                    }
                    // The diagnosis entry appears once a name is known and is hidden again only by
                    // the search callback's clear branch.
                    if(!TextUtils.isEmpty(stockName)){
                        if(zhenEntryIcon.getVisibility() == View.GONE){
                            zhenEntryIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 停止顶部列表刷新
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    // Ends the pull-to-refresh on success; other loads do not, so the indicator
                    // follows this request.
                    refreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure() {
                // A failure also ends the refresh, so the indicator does not spin forever.
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 请求模拟账户的可用资金。
     */
    final void loadFundInfo() {
        // Requests the simulated account's usable balance, shows it with two decimals and, in buy
        // mode, recomputes the buyable quantity.
        RequestParams fundParams = YMPackage.createHeader(YMUser.instance);
        String uid = YMUser.instance.currentMncgAccount.counterUserId;
        // A missing counter user id is sent as an empty string; the zone id is sent as it is.
        uid = uid == null ? "" : uid;
        fundParams.put("userid", uid);
        String zoneId = YMUser.instance.currentMncgAccount.zoneId;
        fundParams.put("zoneid", zoneId);

        String url = "http://mock-trade.example/api/mobile/trade/GetFundinfo";
        HttpRequester.client.get(url, fundParams, new RequestCallback() {
            @Override
            public void onStart(Bundle b) {
                super.onStart(b);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onFinish(Bundle b) {
                super.onFinish(b);
                titleBar.getProgressBar().hide();
            }

            @Override
            public void onResponse(String result) {
                // The parsed balance replaces the stored one even when the response is empty, so
                // the parser's default applies.
                MncgFundInfoData fundInfoData = new MncgFundInfoData(result);
                usableBalance = fundInfoData.getUsableBalances();
                availableFundsView.setText(String.format("%.2f", usableBalance));
                // Sell quantities come from holdings, so the balance only matters in buy mode.
                if (tradeType == 1) {
                    updateQuantityFromBalance();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 请求可卖股票列表。
     */
    final void loadSellableList() {
        // Fetches the account's holdings, rebuilds sellableItems, and sets the sellable quantity
        // of the holding matching stockCode, or 0 when none matches.
        RequestParams sellableReq = YMPackage.createHeader(YMUser.instance);
        String uid = YMUser.instance.currentMncgAccount.counterUserId;
        uid = uid == null ? "" : uid;
        sellableReq.put("userid", uid);
        String zoneId = YMUser.instance.currentMncgAccount.zoneId;
        sellableReq.put("zoneid", zoneId);
        String url = "http://mock-trade.example/api/mobile/trade/GetSecushare";
        HttpRequester.client.get(url, sellableReq, new RequestCallback() {
            @Override
            public void onStart(Bundle b) {
                super.onStart(b);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onFinish(Bundle b) {
                super.onFinish(b);
                titleBar.getProgressBar().hide();
            }

            @Override
            public void onResponse(String result) {
                // The same user id and zone parameters as loadFundInfo identify the account.
                MncgSecushareList secushareList = new MncgSecushareList(result);
                int count = secushareList.getCount();
                // Tracks whether any holding matched the current stock, so the quantity can fall
                // back to 0.
                boolean matched = false;
                if (count > 0) {
                    // The array is replaced, not updated in place, so the adapter sees the new
                    // count after notifyDataSetChanged.
                    sellableItems = new SellableItem[count];
                    for (int i = 0; i < count; i++) {
                        SellableItem item = new SellableItem();
                        MncgSecushareListItem itemData = secushareList.getItemAt(i);
                        item.name = itemData.getName();
                        // A code that does not parse leaves code at 0 and codeText null; such a
                        // row never matches a positive stockCode.
                        try {
                            item.code = Integer.parseInt(itemData.getCode());
                            // Converts the raw numeric code into the internal goods id form so it
                            // can be compared with stockCode.
                            item.code = StockCodes.toGoodsId(item.code);
                            item.codeText = StockCodes.toCodeText(item.code);
                        } catch (NumberFormatException e) {
                        }
                        item.profit = itemData.getUnrealizePl();
                        item.usableQty = itemData.getUsableAmount();
                        item.totalQty = itemData.getSecuAmount();
                        // With duplicate codes, each match calls showAvailableQty, so the last
                        // match's quantity is the one shown.
                        if (item.code == stockCode) {
                            // 更新可用数量
                            showAvailableQty(item.usableQty);
                            matched = true;
                        }
                        sellableItems[i] = item;
                    }
                } else {
                    sellableItems = null;
                }
                // No match, including an empty list, shows 0, which in sell mode can raise the
                // one-time "暂无可卖股数" notice.
                if (!matched) {
                    showAvailableQty(0);
                }
                // Redraws the list from the new array, or as empty when it was set to null.
                sellableAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Buy capacity is the balance divided by the latest price, cut to a whole number, and 0 while
     * no price is known; rounding to hundreds happens in showAvailableQty.
     */
    private void updateQuantityFromBalance() {
        // 计算股票数量
        int quantity = latestPrice != 0.0F ? (int) (usableBalance / latestPrice / 100.0F * 100F) : 0;
        // For example a balance of 10000 at price 12.5 gives 800, and abs keeps the value
        // non-negative.
        showAvailableQty(Math.abs(quantity));
    }

    /**
     * 显示当前可用股数
     *
     * @param quantity 原始数量（未整百处理的）
     */
    private void showAvailableQty(int quantity) {
        // Stores the raw quantity, shows it rounded down to whole hundreds, warns once per stock
        // when a sale has nothing available, and refills the quantity input.
        if (quantity < 0) {//不合理，返回清空数量
            selectedQuantity = 0;
            quantityInput.setText(null);
            availableQtyValue.setText("----");
        } else {
            //整百并赋值
            selectedQuantity = quantity;
            // Rounds down to a board lot, for example 850 becomes 800, while selectedQuantity
            // keeps 850 for later ratio changes.
            quantity = (quantity / 100) * 100;
            // With no valid stock the label shows a placeholder, but the quantity is still stored
            // and the input is still filled below.
            if (stockCode <= 0) {
                availableQtyValue.setText("----");
            } else {
                availableQtyValue.setText("" + quantity);
                // zeroSellWarnedCode limits the notice to once per stock code, so repeated
                // refreshes of the same stock do not repeat it.
                if (getActivity() != null && quantity == 0 && tradeType == 2 && zeroSellWarnedCode != stockCode) {
                    zeroSellWarnedCode = stockCode;
                    Toast.makeText(getActivity(), "暂无可卖股数", Toast
                            .LENGTH_SHORT).show();
                }
            }
            // The rounded value is split by the selected ratio, for example 800 at the quarter
            // ratio gives 200.
            fillQuantityByRatio(quantity);
        }
    }

    /**
     * Shared click handler for the diagnosis icon, the four ratio selectors and the submit button.
     */
    public final void handleViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_my_trade_zhen_entry: {
                // The diagnosis screen opens only when both a positive code and a name are known;
                // the code is passed in its internal form with the market digit.
                if (stockCode > 0 && !TextUtils.isEmpty(stockName)) {
                    Bundle b = new Bundle();
                    // For example stockCode 1000001 is passed as "1000001", not the six-digit
                    // display form.
                    b.putString("secucode", "" + stockCode);
                    b.putString("secuname", stockName);
                    Intent intent = new Intent(getActivity(), DiagnoseDetailAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            }

            // All four selectors end up in selectRatioView, which picks the divisor from the
            // view's id.
            case R.id.tv_my_trade_number_selector_q:
            case R.id.tv_my_trade_number_selector_t:
            case R.id.tv_my_trade_number_selector_d:
            case R.id.tv_my_trade_number_selector_a:
                // 选择了新的比例选择项，重新为委托数量赋值
                selectRatioView((TextView) v);
                break;
            // Submits an order: checks the inputs, maps the stock's group to a market, posts the
            // entrust request, and always clears price and quantity afterwards.
            case R.id.btn_my_trade_submit:
                // 提交委托数据
                if (quantityInput.getText() == null
                        || TextUtils.isEmpty(priceInput.getText())
                        || TextUtils.isEmpty(quantityInput.getText())) {
                    // This return comes before the try, so empty inputs are left as they are and
                    // not cleared.
                    return;
                }

                // The quantity must parse as an int; a non-numeric value falls to the empty catch
                // and the finally still clears the form.
                String amountStr = quantityInput.getText().toString();
                try {
                    int amount = Integer.parseInt(amountStr);
                    // A zero or negative quantity sends nothing and shows a notice that depends on
                    // whether anything was available.
                    if (amount > 0) {
                        if (tradeType == 1) {//买入
                            EventTracker.record("MncgMyTradeFrag-mockstock_buy");
                        } else {//卖出
                            EventTracker.record("MncgMyTradeFrag-mockstock_sell");
                        }
                        // Without a positive stockCode nothing is sent, but the finally still
                        // clears the inputs.
                        if (stockCode > 0) {
                            int stockCodes = stockCode;
                            String market = null;
                            // Group 1 maps to "SHA", and groups 3, 9 and -14 to "SZA"; other
                            // groups leave market null.
                            if (GroupTypeUtils.getGroup(stockCodes) == 1) {
                                market = "SHA";
                            } else if ((GroupTypeUtils.getGroup(stockCodes) == 3 ||
                                    GroupTypeUtils.getGroup(stockCodes) == 9) ||
                                    GroupTypeUtils.getGroup(stockCodes) == -14) {
                                market = "SZA";
                            }
                            // This break leaves the switch from inside the try, so the finally
                            // clearing still runs.
                            if (market == null) {
                                break;
                            }
                            // accounts may be null, in which case uid becomes empty and the
                            // shareholder id stays null.
                            MncgAccounts accounts = YMUser.instance.currentMncgAccount;
                            RequestParams entrustPkg = YMPackage.createHeader(YMUser.instance);
                            if (market != null) {
                                String uid = null;
                                String stockHolder = null;
                                if (accounts != null) {
                                    uid = accounts.counterUserId;
                                    // The shareholder id is picked by market prefix: Shenzhen uses
                                    // szStockHolder, Shanghai uses shStockHolder.
                                    if (market.startsWith("SZ")) {
                                        stockHolder = accounts.szStockHolder;
                                    } else {
                                        stockHolder = accounts.shStockHolder;
                                    }
                                }
                                // The request carries account, zone, six-digit code, market, the
                                // raw price and count text, shareholder id and trade type as flag
                                // (1 buy, 2 sell).
                                uid = uid == null ? "" : uid;
                                entrustPkg.put("userid", uid);
                                String zoneId = YMUser.instance.currentMncgAccount.zoneId;
                                entrustPkg.put("zoneid", zoneId);
                                entrustPkg.put("code", formatStockCode(stockCode));
                                entrustPkg.put("market", market);
                                // Price and count are sent exactly as typed, read before the
                                // finally clears the fields.
                                entrustPkg.put("Price", String.valueOf(priceInput.getText()));
                                entrustPkg.put("Count", String.valueOf(quantityInput.getText()));
                                entrustPkg.put("secuid", stockHolder);
                                // flag reuses tradeType directly, so 1 is a buy and 2 a sell.
                                entrustPkg.put("flag", String.valueOf(tradeType));
                            }
                            // Callbacks re-enable the submit button on response or failure, so it
                            // stays disabled only while the order is in flight.
                            HttpRequester.client.post("http://mock-trade.example/api/mobile/trade/Entrust", entrustPkg, new RequestCallback() {
                                @Override
                                public void onStart(Bundle b) {
                                    super.onStart(b);
                                    titleBar.getProgressBar().show();
                                }

                                @Override
                                public void onFinish(Bundle b) {
                                    super.onFinish(b);
                                    titleBar.getProgressBar().hide();
                                }

                                @Override
                                public void onResponse(String result) {
                                    MncgEntrustData entrustData = new MncgEntrustData(result);
                                    // The server message is shown when the response reports
                                    // success or reports no exception.
                                    if (entrustData.isSuccess() || !entrustData.isException()) {
                                        if (!TextUtils.isEmpty(entrustData.getMessage()) && getActivity() != null) {
                                            Toast.makeText(getActivity(), entrustData.getMessage(), Toast
                                                    .LENGTH_SHORT).show();
                                        }
                                        BaseAty.sendEvent(131003);
                                    }
                                    // The button is re-enabled whatever the response says.
                                    submitButton.setEnabled(true);
                                }

                                @Override
                                public void onFailure() {
                                    // A transport failure re-enables the button and shows "委托不成功".
                                    submitButton.setEnabled(true);
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "委托不成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Disabling right after the post is queued blocks a second tap from
                            // sending a duplicate order.
                            submitButton.setEnabled(false);
                        }
                    } else {
                        // With a positive available quantity a zero order shows "委托不成功", otherwise
                        // the "nothing to buy/sell" notice for the current mode.
                        if (selectedQuantity > 0) {
                            Toast.makeText(getActivity(), "委托不成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // The notice wording depends on the trade mode.
                            String msg = tradeType == 2 ? "暂无可卖股数" : "暂无可买股数";
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (NumberFormatException e) {
                } finally {
                    // 清空表单数据
                    priceInput.setText("");
                    // Runs on every path inside the try, including success, zero quantity, parse
                    // failure and unknown market.
                    quantityInput.setText("");
                }
                break;
        }
    }

    /**
     * 切换当前的委托数量比例，并按新比例重新计算委托数量
     */
    private void selectRatioView(TextView view) {
        // Restores the previous selector to the plain style (no background, highlight text) before
        // highlighting the new one.
        if (selectedRatioView != null) {
            selectedRatioView.setBackgroundColor(0x00);
            selectedRatioView.setTextColor(ThemeUtil.getColor(view.getContext(), ResIds.ThemeColorKeys.HIGHLIGHT));
        }
        // The chosen selector is inverted: highlight background with white text (-1 is opaque
        // white).
        view.setBackgroundColor(ThemeUtil.getColor(view.getContext(), ResIds.ThemeColorKeys.HIGHLIGHT));
        view.setTextColor(-1);
        selectedRatioView = view;

        // The stored id is what fillQuantityByRatio reads to pick the divisor.
        selectedRatioId = view.getId();

        // Recomputes from the raw selectedQuantity, not from the rounded value shown on screen.
        fillQuantityByRatio(selectedQuantity);
    }

    /**
     * 根据可操作的股票数量和被选择的比例计算出委托数量，并将此数量显示在界面上。
     *
     * @param maxAmount 可买或可卖数量
     */
    final void fillQuantityByRatio(int maxAmount) {
        // Divides the available quantity by the selected ratio and rounds down to hundreds; with
        // no stock (stockCode below 0) the field is emptied, and with nothing available it shows
        // "0".
        if (stockCode >= 0) {
            // For example 1000 at the third ratio gives 333 and then 300; at the full ratio it
            // gives 1000.
            if (maxAmount > 0) {
                // 求比例值
                int ration = 1;
                // q divides by 4, t by 3 and d by 2; the a selector and the initial -1 id fall
                // through to 1, the full amount.
                switch (selectedRatioId) {
                    case R.id.tv_my_trade_number_selector_q:
                        ration = 4;// 四分之一
                        break;
                    case R.id.tv_my_trade_number_selector_t:
                        ration = 3;
                        break;
                    case R.id.tv_my_trade_number_selector_d:
                        ration = 2;
                        break;
                }

                // Integer division rounds down before the board-lot rounding.
                maxAmount = maxAmount / ration;
                // 按100取整
                maxAmount = (maxAmount / 100) * 100;
                quantityInput.setText("" + maxAmount);
            } else {
                // Zero or a negative amount shows "0" instead of an empty field.
                quantityInput.setText("0");
            }
        } else {
            // stockCode is -1 until a stock is chosen, so an unselected form has an empty
            // quantity.
            quantityInput.setText("");
        }
        // 设置当前光标位于文本后
        Editable editable = quantityInput.getText();
        // Keeps the cursor at the end of any filled value.
        if (editable != null && !TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * Dismisses the popup if it is showing and always drops the reference, so the next multi-match
     * result builds a fresh popup.
     */
    final void dismissDropList() {
        if (dropPopup != null) {
            if (dropPopup.isShowing()) {
                dropPopup.dismiss();
            }
            // Nulling even when the popup is hidden lets its size be recomputed next time.
            dropPopup = null;
        }
    }

    /**
     * 关闭软键盘和已经弹开的下拉列表
     */
    public final void hideInputs() {
        // Used before leaving this view, such as opening the menu, so no keyboard or list floats
        // over other content.
        KeyboardUtilNew.HideYmEditInput();
        dismissDropList();
    }

    /**
     * 可卖股票列表中的一项
     */
    static final class SellableItem {
        /**
         * Display name from the holdings response.
         */
        String name;
        /**
         * Internal goods id (market digit plus code); 0 if the server code did not parse.
         */
        int code;
        /**
         * Display form of the code, built from the internal id; null if parsing failed.
         */
        String codeText;
        /**
         * Unrealised profit or loss; its sign picks the row colour.
         */
        float profit;
        /**
         * Shares that can be sold now, the value used for the sell quantity.
         */
        int usableQty;
        /**
         * Total shares held, shown next to the usable amount.
         */
        int totalQty;
    }

    /**
     * 卖出股票列表的适配器
     */
    private final class SellableAdapter extends VerticalLinearListView.Adapter {
        /**
         * Context used to inflate rows and resolve theme colours.
         */
        private Context context = null;

        SellableAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the fragment's array on every call, so a null array shows an empty list.
            return sellableItems != null ? sellableItems.length : 0;
        }

        /**
         * Inflates and themes a row only when no recycled root is given, then binds name, code
         * text, profit, usable and total amounts.
         */
        @Override
        public View getView(View root, int position) {
            SellableRowHolder holder = null;
            // Colours are applied once at inflation; only the profit colour changes on rebinding
            // because it depends on the value.
            if (root == null) {
                holder = new SellableRowHolder();
                root = LayoutInflater.from(context).inflate(R.layout.mncg_sellable_list_item, null);
                if (root != null) {
                    View target = root.findViewById(R.id.mncg_sellable_list_item_wrapper);
                    target.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.LIST_ROW_BACKGROUND));
                    holder.stockNameView = (TextView) target.findViewById(R.id.mncg_sellable_list_item_stock_name);
                    holder.stockNameView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_PRIMARY));
                    holder.stockCodeView = (TextView) target.findViewById(R.id.mncg_sellable_list_item_stock_code);
                    holder.stockCodeView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_SECONDARY));
                    holder.profitView = (TextView) target.findViewById(R.id.mncg_sellable_list_item_yk);
                    holder.amountView = (TextView) target.findViewById(R.id.mncg_sellable_list_item_amount);
                    holder.amountView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_PRIMARY));
                    holder.secuAmountView = (TextView) target.findViewById(R.id.mncg_sellable_list_item_secu_amount);
                    holder.secuAmountView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_PRIMARY));

                    target = root.findViewById(R.id.mncg_sellable_list_item_border);
                    target.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.DIVIDER));
                    // The holder is stored as the tag so recycled roots skip findViewById.
                    root.setTag(holder);
                }
            } else {
                // A recycled root is assumed to come from this adapter and so to carry a
                // SellableRowHolder tag.
                holder = (SellableRowHolder) root.getTag();
            }

            // position indexes the current array, which is valid as long as getCount was read from
            // the same array.
            SellableItem item = sellableItems[position];
            holder.stockNameView.setText(item.name);
            holder.stockCodeView.setText(item.codeText);
            holder.profitView.setText(item.profit + "");

            // Negative profit uses the down colour, positive the up colour, and exactly zero the
            // flat colour.
            if (item.profit < 0.0F) {
                holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.DOWN));
            } else if (item.profit > 0.0F) {
                holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.UP));
            } else {
                holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.FLAT));
            }

            holder.amountView.setText("" + item.usableQty);
            holder.secuAmountView.setText(item.totalQty + "");
            return root;
        }
    }

    /**
     * 股票代码输入框的下拉候选列表适配器
     */
    private final class GoodsDropAdapter extends BaseAdapter {
        /**
         * goodsList is replaced as a whole by setGoods, never changed in place.
         */
        private Context context = null;
        private List<Goods> goodsList = null;

        GoodsDropAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the list and redraws; the list passed in is kept by reference.
         */
        public final void setGoods(List<Goods> goods) {
            goodsList = goods;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return goodsList != null ? goodsList.size() : 0;
        }

        @Override
        public Object getItem(int index) {
            return getGoodsAt(index);
        }

        /**
         * Returns the entry without a bounds check; the click handler checks the position against
         * getCount first.
         */
        public Goods getGoodsAt(int index) {
            return goodsList.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        /**
         * Binds code and name, hides the divider under the last row, and sets a click listener
         * that selects that row's stock.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            GoodsRowHolder holder;
            if (convertView == null) {
                holder = new GoodsRowHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mncg_trade_goods_drop_list_item, null);
                if (convertView != null) {
                    holder.codeView = (TextView) convertView.findViewById(R.id.mncg_trade_drop_list_item_code);
                    holder.codeView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_PRIMARY));
                    holder.nameView = (TextView) convertView.findViewById(R.id.mncg_trade_drop_list_item_name);
                    holder.nameView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.TEXT_PRIMARY));
                    holder.dividerView = convertView.findViewById(R.id.mncg_trade_drop_list_item_divider);
                    holder.dividerView.setBackgroundColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.DIVIDER));
                    convertView.setTag(holder);
                }
            } else {
                holder = (GoodsRowHolder) convertView.getTag();
            }
            Goods goods = goodsList.get(position);
            holder.codeView.setText(StockCodes.toCodeText(StockCodes.toGoodsId(goods.id)));
            holder.nameView.setText(goods.name);
            // Only the last row loses its divider, so the list has no trailing line at its bottom
            // edge.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            if (convertView != null) {
                // A new listener is attached on each bind, capturing this position, so a recycled
                // row always selects the stock it shows now.
                convertView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-mncg_trade_goods_drop_list_item") {

                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (goodsDropAdapter != null) {
                            // The position is checked again against the current count because the
                            // data may have been replaced since the row was bound.
                            if (position < goodsDropAdapter.getCount()) {
                                Goods goods1 = goodsDropAdapter.getGoodsAt(position);
                                Editable getCode = stockCodeInput.getText();
                                if (getCode != null && !TextUtils.isEmpty(getCode)) {
                                    // Digit input puts the name in the label and the six-digit
                                    // code in the box; text input swaps them, putting the code in
                                    // the label and the name in the box.
                                    if (TextUtils.isDigitsOnly(getCode)) {// 输入的是代码，显示名字
                                        stockNameView.setText(goods1.name);
                                        stockCodeInput.setText(formatStockCode(goods1.id));
                                    } else {
                                        // For name searches the label shows the code and the input
                                        // keeps the name, so the field still reads as what was
                                        // typed.
                                        stockNameView.setText(formatStockCode(goods1.id));
                                        stockCodeInput.setText(goods1.name);
                                    }
                                }
                                // setText above schedules another watcher search; the cursor is
                                // moved to the end of the new text.
                                getCode = stockCodeInput.getText();
                                if (!TextUtils.isEmpty(getCode)) {
                                    Selection.setSelection(getCode, getCode.length());
                                }

                                // Selection updates the shared stock fields before the quote
                                // loads, which both read stockCode.
                                selectedGoods = goods1;
                                stockName = goods1.name;
                                stockCode = goods1.id;
                                // 刷新数据
                                loadHqList();
                                loadQuote(stockCode);
                            }
                        }
                        // 关闭List
                        dismissDropList();
                    }
                });
            }
            return convertView;
        }
    }
}
