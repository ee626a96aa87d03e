/*
 * Runs a simulated stock trading screen. The user picks a security in one of three ways: by typing
 * a code and choosing from a dropdown of matches, by tapping a row in the holdings list, or
 * through a page bundle handed over by the hosting activity. Picking a security starts separate
 * network requests for fund balance, price snapshot, quote and holdings. Their callbacks write to
 * shared fields (usableBalance, price, sellables, maxCount) and recompute the quantity shown.
 * tradeType decides the source of that quantity: buying divides balance by price, while selling
 * takes the usable amount of the matching holding. Quantities are rounded down to multiples of 100
 * and split by the divisor set through the quarter/third/half/all buttons, and initBlock must run
 * first because it binds every view the other methods touch.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import cn.galvizo.AppContext;
import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.GoodsMatchWatcher;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.Theme;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.data.json.MncgEntrustData;
import cn.galvizo.data.json.MncgFundInfoData;
import cn.galvizo.data.json.MncgHqList;
import cn.galvizo.data.json.MncgHqListItem;
import cn.galvizo.data.json.MncgSecushareList;
import cn.galvizo.data.json.MncgSecushareListItem;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.DiagnoseDetailAty;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.mncg.views.VerticalLinearListView;
import cn.galvizo.mncg.views.ZhenIcon;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.pojo.MncgAccounts;
import cn.galvizo.std.view.YMQuote5;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 我的模拟炒股-交易界面.
 *
 */
public class MncgMyTradeFrag extends BaseFrag {
    /**
     * 表示当前选择的股票.
     */
    String stockName = "";
    /**
     * Code of the chosen security, -1 when none is chosen; the submit, pull-refresh and diagnose
     * paths act only on a positive value.
     */
    int stockCode = -1;
    /**
     * 记录可卖数量不足一手时的股票.
     */
    private int pendingCode = -1;

    /**
     * 表示当前交易类型. 默认为买入.
     */
    int tradeType = 1;
    /**
     * 标题栏.
     */
    CTitleBar titleBar;
    /**
     * Pull-to-refresh wrapper; its refresh spinner is stopped in refreshFund's onFinish, so the
     * fund request decides when a pull ends.
     */
    PullToRefreshScrollView refreshScrollView;
    /**
     * Inner scroll view; touching it hides the custom keyboard, and it is scrolled back to the top
     * when a holding is picked.
     */
    ScrollView scrollView;
    /**
     * 交易类别切换按钮.
     */
    private RadioButton buyRadio;
    /**
     * Checked by setTradeType(2), so the title toggle follows the mode even when the mode comes
     * from the page bundle rather than a tap.
     */
    private RadioButton sellRadio;
    /**
     * 显示最新价格.
     */
    TextView latestPriceText;
    /**
     * 诊断入口 icon.
     */
    TextView zhenIcon;
    /**
     * 显示涨停价格.
     */
    TextView limitUpText;
    /**
     * 显示跌停价格.
     */
    TextView limitDownText;
    /**
     * 当前 买/卖 点.
     */
    TextView bsNumberText;
    /**
     * 报价.
     */
    YMQuote5 quoteView;
    /**
     * 输入代码.
     */
    EditText codeEdit;
    /**
     * 输入价格.
     */
    EditText priceEdit;
    /**
     * 输入数量.
     */
    EditText numberEdit;
    /**
     * 输入数量快捷选择.
     * 四分之一 : 4
     * 三分之一 : 3
     * 二分之一 : 2
     * 全仓 : 1
     */
    private TextView selectedSelector;
    /**
     * Divisors used by fillNumber and the price watcher, so 4 yields a quarter of the count before
     * rounding to 100.
     */
    final static int N_SEL_Q = 4;
    final static int N_SEL_T = 3;
    final static int N_SEL_D = 2;
    /**
     * 1 means the full count with no split.
     */
    final static int N_SEL_A = 1;
    /**
     * Stays -1 until selectNumberButton runs at the end of initBlock; the price watcher skips
     * while it is -1, and fillNumber divides by it, so it must be set before any positive count is
     * filled.
     */
    int divisor = -1;
    /**
     * 显示可买/可卖 字样.
     */
    private TextView buyableLabel;
    /**
     * 显示当前股票可买/可卖数量.
     */
    TextView buyableValue;
    /**
     * 计算后的最大交易数.
     */
    int maxCount = 0;
    /**
     * 显示可用资金.
     */
    private TextView availableFundsText;
    /**
     * 显示当前股票名称.
     */
    TextView stockNameText;
    /**
     * 委托提交按钮.
     */
    Button submitButton;
    /**
     * 下拉列表，用于自动完成菜单.
     */
    PopupWindow goodsPopup;
    /**
     * Created on the first multi-match and reused by later popups; the row click handlers read the
     * clicked security from it.
     */
    GoodsAdapter goodsAdapter;
    /**
     * 当前股票现价.
     */
    private float price = 0;
    /**
     * 可用资金.
     */
    float usableBalance = 0;
    /**
     * 可卖股票.
     */
    SellableItem[] sellables;
    /**
     * Holdings list container, visible only in sell mode.
     */
    private LinearLayout sellAbleContainer;
    /**
     * Binds rows straight from the sellables array, so it must be notified whenever that array is
     * replaced.
     */
    private SellableAdapter sellableAdapter;
    /**
     * True until the first onFragVisible opens the code keyboard, which makes that automatic
     * opening happen only once.
     */
    private boolean keyboardPending = true;
    /**
     * 格式化股票代码.
     *
     * @return 去掉首位，只保留六位股票代码的字符串.
     */
    static String formatCode(int code) {
        // Drops the first digit of ids longer than six digits, e.g. 1000001 becomes "000001",
        // while 600000 is returned unchanged.
        String codeStr = String.valueOf(code);
        return codeStr.length() > 6 ? codeStr.substring(1) : codeStr;
    }

    /**
     * Places the cursor after the last character; an empty field is left alone, since there is
     * nothing to move past.
     */
    private static void moveCursorToEnd(EditText et) {
        Editable editable = et.getText();
        if(editable != null && !TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }
    }
    /**
     * Binds and themes every view, wires all listeners, then sets the default quantity button and
     * trade mode; the other methods rely on the fields assigned here.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.frag_mncg_my_trade);
        // 初始化基本交易界面设置.
        titleBar = (CTitleBar) findViewById(R.id.tb_my_trade);
        // The custom title holds the buy/sell radio pair; if inflation returns null, the radio
        // fields stay null and setTradeType would fail.
        View titleView = getLayoutInflater().inflate(R.layout.mncg_frag_title_center, null);
        if(titleView != null) {
            LinearLayout navBg = (LinearLayout) titleView.findViewById(R.id.ll_nav_bg);
            RadioGroup group = (RadioGroup) titleView.findViewById(R.id.rg_title);
            // Left button selects buy (1) and right selects sell (2); both go through
            // setTradeType, so labels and data refresh the same way as a programmatic change.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public final void onCheckedChanged(RadioGroup arg0, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_left:
                            setTradeType(1);
                            break;
                        case R.id.rb_right:
                            setTradeType(2);
                            break;
                        default:
                            break;
                    }
                }
            });
            buyRadio = (RadioButton) titleView.findViewById(R.id.rb_left);
            buyRadio.setText("买入");
            sellRadio = (RadioButton) titleView.findViewById(R.id.rb_right);
            sellRadio.setText("卖出");
            titleBar.setCustomTitleView(navBg);
        }
        // Position 0 is the back icon and position 3 the search icon, matching the cases in the
        // click listener below.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.backIcon));
        titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.searchIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            public final void onTitleButtonClicked(int titlePosition) {
                switch (titlePosition) {
                    case 0:
                        getActivity().onBackPressed();
                        break;
                    case 3:
                        // Hides the keyboard and closes the dropdown before the activity opens its
                        // search, so neither is left over the next screen.
                        KeyboardUtilNew.HideYmEditInput();
                        dismissGoodsPopup();
                        ((MncgMyDetailAty) getActivity()).startGoodSeach();
                        break;
                    default:
                        break;
                }
            }
        });
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_my_trade);
        refreshScrollView.getLoadingLayoutProxy().setLoadingDrawable(ThemeUtils.getDrawable(getActivity(),
                ThemeRes.DrawableIds.loadingIcon));
        //设置PullToRefreshView背景色。
        refreshScrollView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.pageBackground));
        // A pull always reloads funds, reloads price and quote only when a security is chosen, and
        // reloads holdings only in sell mode.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshScrollView.setRefreshing();
                refreshFund();
                if(stockCode > 0) {
                    refreshPrice();
                    refreshQuote();
                }
                if(tradeType == 2) {
                    refreshSellable();
                }
            }
        });
        scrollView = refreshScrollView.getRefreshableView();
        // Returning false lets the scroll view still handle the touch after the keyboard is
        // hidden.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View arg0, MotionEvent arg1) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        latestPriceText = ((TextView) findViewById(R.id.tv_my_trade_zxj_value));
        ((TextView) findViewById(R.id.tv_my_trade_zxj_label))
                .setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        limitDownText = ((TextView) findViewById(R.id.tv_my_trade_dt_value));
        ((TextView) findViewById(R.id.tv_my_trade_dt_label))
                .setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.secondaryText));
        limitUpText = ((TextView) findViewById(R.id.tv_my_trade_zt_value));
        ((TextView) findViewById(R.id.tv_my_trade_zt_label))
                .setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.secondaryText));
        buyableLabel = (TextView) findViewById(R.id.tv_my_trade_kmsl_label);
        buyableLabel.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.accountText));
        buyableValue = (TextView) findViewById(R.id.tv_my_trade_kmsl_value);
        buyableValue.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.accountText));
        ((TextView) findViewById(R.id.tv_my_trade_kyzj_label))
                .setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.accountText));
        availableFundsText = (TextView) findViewById(R.id.tv_my_trade_kyzj_value);
        availableFundsText.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.accountText));
        stockNameText = (TextView) findViewById(R.id.tv_my_trade_stock_name);
        stockNameText.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        bsNumberText = (TextView) findViewById(R.id.tv_my_trade_bs_number);
        bsNumberText.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        zhenIcon = (ZhenIcon) findViewById(R.id.v_my_trade_zhen_entry);
        // Opens the diagnosis screen only when both code and name are known; the code is passed as
        // a decimal string under "secucode".
        zhenIcon.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-v_my_trade_zhen_entry") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (stockCode > 0 && !TextUtils.isEmpty(stockName)) {
                    Bundle b = new Bundle();
                    b.putString("secucode", stockCode + "");
                    b.putString("secuname", stockName);
                    Intent intent = new Intent(getActivity(), DiagnoseDetailAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });

        // 快捷选择数量按钮.
        TextView numberQuarter = (TextView) findViewById(R.id.tv_my_trade_number_selector_q);
        // The four quantity buttons share selectNumberButton, which maps each view id to its
        // divisor.
        numberQuarter.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_q") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                selectNumberButton((TextView) view);
            }
        });
        TextView numberThird = (TextView) findViewById(R.id.tv_my_trade_number_selector_t);
        numberThird.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_t") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                selectNumberButton((TextView) view);
            }
        });
        TextView numberHalf = (TextView) findViewById(R.id.tv_my_trade_number_selector_d);
        numberHalf.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_d") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                selectNumberButton((TextView) view);
            }
        });
        TextView numberAll = (TextView) findViewById(R.id.tv_my_trade_number_selector_a);
        numberAll.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-tv_my_trade_number_selector_a") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                selectNumberButton((TextView) view);
            }
        });
        // Starts with the quarter button selected; the call near the end of initBlock applies its
        // highlight and divisor.
        selectedSelector = numberQuarter;
        //委托
        submitButton = (Button) findViewById(R.id.btn_my_trade_submit);
        // Validates the selection and inputs, maps the security to a market, builds the order
        // request and disables the button until a reply arrives.
        submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-btn_my_trade_submit") {
            public void onClick(View view) {
                super.onClick(view);
                // These early returns happen outside the try, so the price and quantity fields are
                // kept when nothing is entered or no security is chosen.
                if(stockCode <= 0 || TextUtils.isEmpty(priceEdit.getText()) || TextUtils.isEmpty(numberEdit.getText())) {
                    return;
                }
                // maxCount comes from applyAvailableCount, a holding click or selectNumberButton;
                // zero means no shares can be traded in the current mode.
                if(maxCount <= 0) {
                    String info;
                    if(tradeType == 2) {
                        info = "暂无可卖股数";
                    } else {
                        info = "暂无可买股数";
                    }
                    ((BaseAty) getActivity()).showTip(info);
                    return;
                }
                // The finally block below clears price and quantity on every exit from this try,
                // including the parse failure, a non-positive quantity and an unknown market.
                try{
                    int number = Integer.parseInt(numberEdit.getText().toString());
                    if(number <= 0) {
                        ((BaseAty) getActivity()).showTip("委托不成功");
                        return;
                    }
                    // Group 1 maps to "SHA" and groups 3, 9 and -14 map to "SZA"; any other group
                    // leaves market null and the order is dropped.
                    String market = null;
                    if (GroupTypeUtils.getGroup(stockCode) == 1) {
                        market = "SHA";
                    } else if (GroupTypeUtils.getGroup(stockCode) == 3
                            || GroupTypeUtils.getGroup(stockCode) == 9
                            || GroupTypeUtils.getGroup(stockCode) == -14) {
                        market = "SZA";
                    }
                    if (market == null) {
                        return;
                    }
                    // The account may be null here for user id and holder id, but zoneid below
                    // reads currentMncgAccount directly and so needs an account.
                    MncgAccounts account = YMUser.instance.currentMncgAccount;
                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    if (market != null) {
                        String string = null;
                        String secuId = null;
                        if(account != null) {
                            string = account.counterUserId;
                            // Picks the Shenzhen holder id for markets starting with "SZ" and the
                            // Shanghai holder id otherwise.
                            secuId = market.startsWith("SZ") ? account.szStockHolder : account.shStockHolder;
                        }
                        params.addParam("userid", string == null ? "" : string);
                        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                        params.addParam("code", formatCode(stockCode));
                        params.addParam("market", market);
                        params.addParam("Price", String.valueOf(priceEdit.getText()));
                        params.addParam("Count", String.valueOf(numberEdit.getText()));
                        params.addParam("secuid", secuId);
                        // flag carries tradeType as sent, so 1 submits a buy and 2 a sell.
                        params.addParam("flag", String.valueOf(tradeType));
                    }
                    HttpClient2.instance.submit("http://trade.example/api/mobile/trade/Entrust", params, new RequestCallback2() {
                        @Override
                        public void onStart(Bundle bundle) {
                            super.onStart(bundle);
                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish(Bundle bundle) {
                            super.onFinish(bundle);
                            titleBar.getProgressBar().setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccessExt(Bundle bundle, String s1) {
                            MncgEntrustData entrustData = new MncgEntrustData(s1);
                            // Treats the reply as accepted when it reports success or no
                            // exception; then any server message is shown and the activity is told
                            // to finish the task.
                            if (entrustData.isSuccess() || !entrustData.isException()) {
                                if (!TextUtils.isEmpty(entrustData.getMessage())) {
                                    ((BaseAty) getActivity()).showTip(entrustData.getMessage());
                                }
                                ((BaseAty) getActivity()).finishTask(131003);
                            }
                            // Re-enabled on every success reply, accepted or not, so a rejected
                            // order can be retried.
                            submitButton.setEnabled(true);
                        }

                        @Override
                        public void onErrorExt(Bundle bundle) {
                            // Re-enabled before the null check, so the button recovers even if the
                            // activity is gone.
                            submitButton.setEnabled(true);
                            if (getActivity() != null) {
                                ((BaseAty) getActivity()).showTip("委托不成功");
                            }
                        }
                    });
                    // Disabled only after the request is handed to the client, which blocks double
                    // submission while the reply is pending.
                    submitButton.setEnabled(false);
                    return;
                }catch (NumberFormatException nfe){
                    return;
                }finally {
                    // Clearing the price field also fires its watcher, which returns early on
                    // empty text.
                    priceEdit.setText("");
                    numberEdit.setText("");
                }
            }
        });

        // 监听输入股票代码变化事件，计算自动匹配股票.
        GoodsMatchWatcher goodsWatcher = new GoodsMatchWatcher(getActivity(), new Theme() {
            // Receives the matches for the typed code: none resets the form, exactly one selects
            // that security, and more than one opens or updates the dropdown.
            @Override
            public void onGoodsMatched(List<Goods> list) {
                // Clears the form when no security matches, though resetInput leaves stockCode at
                // its old value.
                if(ListUtils.isEmpty(list)) {
                    // 无匹配股票，隐藏自动完成下拉列表.
                    dismissGoodsPopup();
                    resetInput();
                    return;
                }
                // One match is selected directly; the fetches run only when the code really
                // changes, so retyping the same code sends no new requests.
                if(list.size() == 1) {
                    Goods goods = list.get(0);
                    if(!stockName.equals(goods.name)) {
                        stockName = goods.name;
                        stockNameText.setText(stockName);
                    }
                    if(stockCode != goods.id){
                        stockCode = goods.id;
                        // Writing the normalized code back fires this watcher again, and the
                        // unchanged code then skips the refreshes.
                        codeEdit.setText(formatCode(stockCode));
                        moveCursorToEnd(codeEdit);
                        refreshFund();
                        refreshPrice();
                        refreshQuote();
                    }
                    dismissGoodsPopup();
                    return;
                } else {
                    Context context = getActivity();
                    // A hidden or missing popup is built fresh with a new list and content view; a
                    // popup already showing only gets new data.
                    if(goodsPopup == null || !goodsPopup.isShowing()) {
                        if(!ListUtils.isEmpty(list)) {
                            // Height is at most four rows of the code field's height, e.g. 7
                            // matches give 4 rows; it is set only when the window is first
                            // created.
                            int rows = Math.min(list.size(), 4);
                            if (goodsPopup == null) {
                                goodsPopup = new PopupWindow(context);
                                goodsPopup.setWidth(codeEdit.getWidth());
                                goodsPopup.setHeight(rows * codeEdit.getHeight());
                                goodsPopup.setBackgroundDrawable(new ColorDrawable(0));
                                goodsPopup.setTouchable(true);
                            }
                            PopupWindow popup = goodsPopup;
                            FrameLayout frame = new FrameLayout(context);
                            ListView listView = new ListView(context);
                            listView.setDividerHeight(0);
                            listView.setSelector(new ColorDrawable(0));
                            listView.setCacheColorHint(0);
                            listView.setFocusable(true);
                            if(goodsAdapter == null) {
                                goodsAdapter = new GoodsAdapter(context);
                            }
                            listView.setAdapter(goodsAdapter);
                            goodsAdapter.setGoods(list);
                            frame.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            frame.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.inputBackground));
                            popup.setContentView(frame);
                            // Shown just under the code field, shifted up by one
                            // density-independent pixel so the two edges overlap.
                            goodsPopup.showAsDropDown(codeEdit, 0,
                                    (int)(-1.0F * context.getResources().getDisplayMetrics().density));
                        }
                        // Several matches mean no single selection, so the displayed quote data is
                        // cleared until the user picks a row.
                        resetInput();
                        return;
                    } else {
                        // Updates the rows in place so the already visible popup keeps its
                        // position and size.
                        if(list != null && list.size() > 0) {
                            if(goodsAdapter != null) {
                                goodsAdapter.setGoods(list);
                            }
                        } else {
                            goodsPopup.dismiss();
                            goodsPopup = null;
                        }
                        resetInput();
                        return;
                    }
                }
            }

            // Clears displayed prices, name, inputs and the quote panel; stockCode, maxCount and
            // usableBalance are not touched.
            private void resetInput() {
                zhenIcon.setVisibility(View.GONE);
                latestPriceText.setText("----");
                limitUpText.setText("----");
                limitDownText.setText("----");
                buyableValue.setText("----");
                stockName = "";
                stockNameText.setText("");
                priceEdit.setText("");
                numberEdit.setText("");
                bsNumberText.setVisibility(View.INVISIBLE);
                quoteView.setData(0);
            }
        });
        codeEdit = (EditText) findViewById(R.id.et_my_trade_stock_code);
        codeEdit.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        codeEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.inputBackground));
        codeEdit.setHintTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.secondaryText));
        // Every edit of the code field goes through the match watcher, including codes written by
        // code.
        codeEdit.addTextChangedListener(goodsWatcher);
        // Consumes the touch so only the custom keyboard opens, then takes focus itself because
        // the field's own touch handling is skipped.
        codeEdit.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                //调出键盘
                KeyboardUtilNew.OnYmEditInputMethod(getActivity(), codeEdit, 6, null);
                codeEdit.requestFocus();
                return true;
            }
        });

        priceEdit = (EditText) findViewById(R.id.et_my_trade_price);
        priceEdit.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        priceEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.inputBackground));
        priceEdit.setHintTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.secondaryText));
        // Hides the custom keyboard and returns false so the field still gets its normal touch
        // handling.
        priceEdit.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });

        numberEdit = (EditText) findViewById(R.id.et_my_trade_number);
        numberEdit.setTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.primaryText));
        numberEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.inputBackground));
        numberEdit.setHintTextColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.secondaryText));
        numberEdit.setOnTouchListener(new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        // In buy mode, recomputes the quantity whenever the price changes, using the current
        // balance and the selected divisor.
        priceEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {
                if(tradeType != 1)
                    return;
                if(usableBalance <= 0)
                    return;
                if(TextUtils.isEmpty(priceEdit.getText()))
                    return;
                if(divisor == -1)
                    return;
                // Example: balance 10000, divisor 4 and price 12.5 give 10000/4/12.5 = 200, which
                // rounds to 200; with divisor 1 and price 33 the result 303 becomes 300.
                float price = Float.parseFloat(String.valueOf(priceEdit.getText()));
                int count = (int)(usableBalance / divisor / price) / 100 * 100;
                numberEdit.setText(String.valueOf(count));
            }
        });
        // The quote panel starts empty at 0 and refreshQuote later sets it to the fetched
        // security.
        quoteView = (YMQuote5) findViewById(R.id.quote5_my_trade);
        quoteView.setData(0);
        quoteView.setShowTitleEnable(false);
        quoteView.setIncludeTimeAreaHeight(true);
        sellAbleContainer = (LinearLayout) findViewById(R.id.ll_my_trade_sell_able);
        VerticalLinearListView sellAbleView = (VerticalLinearListView) findViewById(R.id.lv_my_trade_sell_able);
        // Picking a holding makes it the current security, uses its usable amount as the sell
        // limit and then fetches funds, price and quote.
        sellAbleView.setOnItemClickListener(new VerticalLinearListView.OnItemClickListener() {
            public void onItemClick(int index) {
                Analytics.trackEvent("MncgMyTradeFrag-sellable","");
                SellableItem sellableItem = sellables[index];
                stockName = sellableItem.name;
                stockNameText.setText(stockName);
                stockCode = sellableItem.code;
                codeEdit.setText(formatCode(sellableItem.code));
                moveCursorToEnd(codeEdit);

                // Fills the quantity from the usable amount through the current divisor, e.g. 1000
                // shares with the half button give 500.
                fillNumber(sellableItem.usableAmount);
                buyableValue.setText(sellableItem.usableAmount + "");
                // Setting maxCount here lets submit pass its check before refreshPrice returns.
                maxCount = sellableItem.usableAmount;
                if(sellableItem.usableAmount <= 0) {
                    ((BaseAty)getActivity()).showTip("暂无可卖股数");
                }
                // Scrolls to the top so the order form is visible after tapping a row lower in the
                // list.
                scrollView.scrollTo(0, 0);
                refreshFund();
                refreshPrice();
                refreshQuote();
            }
        });
        // The adapter reads the sellables field directly, so it needs no data of its own.
        sellableAdapter = new SellableAdapter(getActivity());
        sellAbleView.setAdapter(sellableAdapter);

        // Theme colours for the static backgrounds and dividers of the price area, quantity bar
        // and holdings header.
        findViewById(R.id.rl_my_trade_price).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.priceBackground));
        findViewById(R.id.v_my_trade_price_divider).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.divider));
        findViewById(R.id.v_my_trade_quote5_left_border).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ListColorKeys.border));
        findViewById(R.id.ll_my_trade_number_selector).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.selectorBackground));
        findViewById(R.id.v_my_trade_sell_able_header_divider_top).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.divider));
        findViewById(R.id.ll_my_trade_sell_able_header).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.headerBackground));
        findViewById(R.id.v_my_trade_sell_able_header_divider_bottom).setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.divider));

        // Initialize data.
        selectNumberButton(selectedSelector);
        // Runs after selectNumberButton so the divisor is set before setTradeType(1) reaches
        // fillNumber through updateMaxCount; with price still 0 that path clears the quantity.
        setTradeType(tradeType);
    }


    /**
     * Applies a mode to labels, hints, button text and holdings visibility, then reloads the data
     * that mode needs.
     */
    private void setTradeType(int type){
        tradeType = type;
        switch (tradeType) {
            case 1: {
                // If the button was unchecked, this fires the group listener, which calls this
                // method again with the same type; the button is checked by then, so it does not
                // repeat again.
                buyRadio.setChecked(true);
                buyableLabel.setText("可买数量:");
                numberEdit.setHint("买入数量");
                priceEdit.setHint("买入价格");
                submitButton.setText("买入");
                sellAbleContainer.setVisibility(View.GONE);
                // Buy mode recomputes the limit from the balance and price already held.
                updateMaxCount();
                break;
            }
            case 2: {
                // Sell mode hides the keyboard and fetches holdings, because the sell limit comes
                // from the holding that matches stockCode.
                KeyboardUtilNew.HideYmEditInput();
                sellRadio.setChecked(true);
                buyableLabel.setText("可卖数量:");
                numberEdit.setHint("卖出数量");
                priceEdit.setHint("卖出价格");
                submitButton.setText("卖出");
                sellAbleContainer.setVisibility(View.VISIBLE);
                // The holdings reply calls applyAvailableCount for the row whose code equals
                // stockCode, if one exists.
                refreshSellable();
                break;
            }
        }
    }

    /**
     * On each show, refreshes funds and applies any page bundle left by the activity; the bundle
     * is cleared afterwards so it is applied only once.
     */
    @Override
    public void onFragVisible() {
        super.onFragVisible();
        // Opens the code keyboard only on the first visibility.
        if(keyboardPending) {
            KeyboardUtilNew.OnYmEditInputMethod(getActivity(), codeEdit, 6, null);
            keyboardPending = false;
        }

        onNetConnectionChanged(isNetworkOk());
        refreshFund();

        Bundle bundle = ((MncgMyDetailAty) getActivity()).getPageBundle();
        if (bundle != null) {
            // Mode is applied before the code, so the later price reply already knows whether to
            // use the balance or the holdings.
            if (bundle.containsKey("trade_type")) {
                tradeType = bundle.getInt("trade_type");
                setTradeType(tradeType);
            }
            if (!TextUtils.isEmpty(bundle.getString("stock_name"))) {
                stockName = bundle.getString("stock_name");
                stockNameText.setText(stockName);
            }
            if (bundle.containsKey("stock_code")) {
                stockCode = bundle.getInt("stock_code", -1);
                // A missing or non-positive code sets stockCode without fetching anything, so the
                // previous price and quote stay on screen.
                if(stockCode > 0) {
                    codeEdit.setText(formatCode(stockCode));
                    moveCursorToEnd(codeEdit);
                    refreshPrice();
                    refreshQuote();
                }
            }
            ((MncgMyDetailAty) getActivity()).setPageBundle(null);
        }
    }

    /**
     * Hides the keyboard and dropdown so neither stays above other pages.
     */
    @Override
    public void onFragHidden() {
        super.onFragHidden();
        KeyboardUtilNew.HideYmEditInput();
        dismissGoodsPopup();
    }

    /**
     * 更新资金.
     */
    final void refreshFund() {
        // Requires a current account, whose fields are read directly; a null user id is sent as an
        // empty string.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        String counter = YMUser.instance.currentMncgAccount.counterUserId;
        params.addParam("userid", counter == null ? "" : counter);
        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        HttpClient2.instance.query("http://trade.example/api/mobile/trade/GetFundinfo", params, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner whether the request succeeded or failed.
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void onSuccessExt(Bundle bundle, String s) {
                MncgFundInfoData fundInfoData = new MncgFundInfoData(s);
                // Stores the balance shared by updateMaxCount, selectNumberButton and the price
                // watcher; on error the previous balance is kept.
                usableBalance = fundInfoData.getUsableBalances();
                availableFundsText.setText(String.format("%.2f", usableBalance));
                // Only buy mode depends on the balance, so sell mode keeps its holding-based
                // limit.
                if (tradeType == 1) {
                    updateMaxCount();
                }
            }

            @Override
            public void onErrorExt(Bundle bundle) {
            }
        });
    }

    /**
     * 更新报价.
     */
    final void refreshQuote() {
        // Requests quote data for stockCode, then shows the stored goods record in the quote panel
        // and colours the latest price by its change.
        final YMQuotePackage pkg = new YMQuotePackage(YMUser.instance, 21123, stockCode);
        RequestParams params = new RequestParams();
        params.content = pkg.getData();
        HttpClient2.instance.sendPackage(AppContext.getQuoteUrl(), params, new PackageCallback(pkg) {
            @Override
            public void onSuccess(Bundle bundle) {
                super.onSuccess(bundle);
                // Reads the goods record from the shared data store by the id carried in the
                // package.
                Goods goods = YMDataMemory.getInstance().getGoods(((YMQuotePackage) pkg).goodsID);
                quoteView.setData(goods.id);
                latestPriceText.setTextColor(PriceColorUtils.getFieldColor(goods, Goods.ID.PRICE));
            }

            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 更新价格.
     */
    final void refreshPrice() {
        // Fetches the price snapshot for the six-digit code, fills price, limits and the B/S days,
        // then recomputes the trade limit for the current mode.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("code", formatCode(stockCode));
        HttpClient2.instance.query("http://trade.example/api/mobile/trade/GetHqJson", params, new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, String s) {
                MncgHqList hqList = new MncgHqList(s);
                int count = hqList.getCount();
                // An empty list leaves every displayed value unchanged.
                if(count > 0) {
                    MncgHqListItem item = hqList.getItemAt(0);
                    price = item.getPrice();
                    latestPriceText.setText(String.format("%.2f", price));
                    // Writing the price fires the price watcher first, but the applyAvailableCount
                    // call further down fills the quantity again, so that later value is what
                    // remains.
                    priceEdit.setText(String.format("%.2f", price));
                    moveCursorToEnd(priceEdit);
                    String zt = String.format("%.2f", item.getZT());
                    limitUpText.setText(zt);
                    String dt = String.format("%.2f", item.getDT());
                    limitDownText.setText(dt);

                    String bsNumber = null;
                    // nc > 0 shows B-point days, nc < 0 shows S-point days using its absolute
                    // value (e.g. -3 gives 3), and 0 hides the label.
                    int nc = item.getNC();
                    if(nc > 0) {
                        bsNumber = "已出B点" + nc + "天";
                    }else if(nc < 0) {
                        bsNumber = "已出S点" + Math.abs(nc) + "天";
                    }
                    if(!TextUtils.isEmpty(bsNumber)) {
                        bsNumberText.setText(bsNumber);
                        bsNumberText.setVisibility(View.VISIBLE);
                    } else {
                        bsNumberText.setVisibility(View.INVISIBLE);
                    }
                    // Buy mode derives the limit from balance over price; sell mode looks for the
                    // holding with the same code, and without a match the sell limit is left as it
                    // was.
                    if(tradeType == 1) {
                        updateMaxCount();
                    } else {
                        if(!ListUtils.isEmptyArray(sellables)) {
                            for(SellableItem sellable : sellables) {
                                if (sellable.code != stockCode){
                                    continue;
                                }
                                applyAvailableCount(sellable.usableAmount);
                                break;
                            }
                        }
                    }
                    // The diagnose icon appears only after a price is loaded and the name is
                    // known, matching the check in its click handler.
                    if(!TextUtils.isEmpty(stockName) && zhenIcon.getVisibility() == View.GONE) {
                        zhenIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrorExt(Bundle bundle) {
            }
        });
    }

    /**
     * 更新持仓数据.
     */
    final void refreshSellable() {
        // Loads holdings into sellables, each code turned into a goods id, and re-applies the sell
        // limit for the holding that matches stockCode.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        String counterUserId = YMUser.instance.currentMncgAccount.counterUserId;
        params.addParam("userid", counterUserId == null ? "" : counterUserId);
        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        HttpClient2.instance.query("http://trade.example/api/mobile/trade/GetSecushare", params, new RequestCallback2() {
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

            public void onSuccessExt(Bundle bundle, String s) {
                MncgSecushareList list = new MncgSecushareList(s);
                int count = list.getCount();
                // An empty reply sets sellables to null, which the adapter shows as an empty list.
                if(count > 0) {
                    sellables = new SellableItem[count];
                    for(int i = 0; i < count; i++) {
                        SellableItem item = new SellableItem();
                        MncgSecushareListItem sourceItem = list.getItemAt(i);
                        item.name = sourceItem.getName();
                        try{
                            // A code that cannot be parsed leaves code at 0 and codeText null; the
                            // row is still listed.
                            item.code = LevelIcons.toGoodsId(Integer.parseInt(sourceItem.getCode()));
                            item.codeText = LevelIcons.toCodeText(item.code);
                        }catch (NumberFormatException ne){}
                        item.unrealizedPl = sourceItem.getUnrealizePl();
                        item.usableAmount = sourceItem.getUsableAmount();
                        item.secuAmount = sourceItem.getSecuAmount();
                        // Holdings that belong to the chosen security update the limit during
                        // parsing, so a manually typed code still gets its sell amount.
                        if(item.code == stockCode) {
                            applyAvailableCount(item.usableAmount);
                        }
                        sellables[i] = item;
                    }
                } else {
                    sellables = null;
                }
                // Rebuilds the list after the array is replaced, for empty replies as well.
                sellableAdapter.notifyDataChanged();
            }

            public void onErrorExt(Bundle bundle) {
            }
        });
    }

    /**
     * 根据用户余额，设置股票最大买入量.
     */
    private void updateMaxCount() {
        // Computes the buy limit as shares affordable with the balance at the stored price and
        // passes it to applyAvailableCount.
        int count = 0;
        if(price != 0) {
            // The cast comes after the divide and multiply by 100, so no lot rounding happens
            // here: balance 10000 at price 33 gives 303.
            count = (int)(usableBalance / price / 100.0F * 100.0F);
        }
        // Example: 303 yields maxCount 303, shows "303" and fills 300 with the all button; with
        // the quarter button 300/4 = 75 rounds down to 0.
        applyAvailableCount(Math.abs(count));
    }

    /**
     * 更新可买卖数量.
     */
    private void applyAvailableCount(int count) {
        // Clears the limit and quantity when the count is not positive or no security is chosen,
        // so submit is refused afterwards.
        if(count <= 0 || stockCode <= 0) {
            maxCount = 0;
            numberEdit.setText("");
            buyableValue.setText("----");
        } else {
            maxCount = count;
            // Full lots of 100 in the count, e.g. 250 gives 200; the raw count is still shown and
            // kept as maxCount.
            int buyable = count / 100 * 100;
            buyableValue.setText(String.valueOf(count));

            // 可卖数量不足一手时记录当前股票.
            if (buyable == 0 && tradeType == 2 && pendingCode != stockCode) {
                // Records the security whose sellable amount is under one lot, and only when it
                // differs from the one already recorded.
                pendingCode = stockCode;
            }
            // Splits the full-lot amount by the current divisor and writes the result to the
            // quantity field.
            fillNumber(buyable);
        }
    }

    /**
     * 选择数量快捷按钮.
     */
    final void selectNumberButton(TextView tv) {
        // Highlights the tapped button, restores the previous one, sets the divisor and refills
        // the quantity from maxCount.
        if(selectedSelector != null) {
            selectedSelector.setBackgroundColor(0);
            selectedSelector.setTextColor(ThemeUtils.getColor(tv.getContext(), ThemeRes.ColorAttrs2.highlight));
        }
        tv.setBackgroundColor(ThemeUtils.getColor(tv.getContext(), ThemeRes.ColorAttrs2.highlight));
        tv.setTextColor(Color.WHITE);
        selectedSelector = tv;
        // Ids other than the four buttons leave the divisor unchanged.
        switch (tv.getId()) {
            case R.id.tv_my_trade_number_selector_q:
                divisor = N_SEL_Q;
                break;
            case R.id.tv_my_trade_number_selector_t:
                divisor = N_SEL_T;
                break;
            case R.id.tv_my_trade_number_selector_d:
                divisor = N_SEL_D;
                break;
            case R.id.tv_my_trade_number_selector_a:
                divisor = N_SEL_A;
                break;
        }
        // In buy mode with a balance and a price, maxCount is recomputed from the price field;
        // otherwise the last limit is reused.
        if(tradeType == 1 && usableBalance > 0 && !TextUtils.isEmpty(priceEdit.getText())) {
            float price = Float.parseFloat(String.valueOf(priceEdit.getText()));
            // Raw share count without lot rounding, e.g. 10000 at price 12.5 gives 800; the half
            // button then fills 800/2 = 400.
            maxCount = (int)(usableBalance / price);
        }
        // In sell mode this reuses the holding's usable amount set by a row click or
        // applyAvailableCount.
        fillNumber(maxCount);
    }

    /**
     * 填充委托数量.
     */
    final void fillNumber(int count) {
        // Writes count divided by divisor and rounded down to 100 into the quantity field, and "0"
        // for a non-positive count.
        if(count > 0) {
            // Integer division throughout, e.g. 1000 with divisor 3 gives 333, which becomes 300.
            int number = count / divisor / 100 * 100;
            numberEdit.setText(String.valueOf(number));
        } else {
            // Writes "0" rather than clearing, so the field shows a value that submit refuses as
            // non-positive.
            numberEdit.setText("0");
        }
        moveCursorToEnd(numberEdit);
    }

    /**
     * Closes the dropdown and drops the reference, so the next multi-match builds a new window
     * sized for its own match count.
     */
    final void dismissGoodsPopup() {
        if(goodsPopup != null) {
            if(goodsPopup.isShowing()) {
                goodsPopup.dismiss();
            }
            goodsPopup = null;
        }
    }

    /**
     * 自动完成商品下拉列表.
     * Define adapter: {@link GoodsAdapter}.
     */
    private final class GoodsViewHolder {
        /**
         * Cached row views of one dropdown entry, stored in the row's tag so recycled rows skip
         * the view lookups.
         */
        TextView codeText;
        TextView nameText;
        View divider;
    }
    /**
     * Feeds the dropdown with the latest match list; a row click selects that security and closes
     * the popup.
     */
    private final class GoodsAdapter extends BaseAdapter{
        private List<Goods> goods = null;
        private Context context;
        GoodsAdapter(Context ctx) {
            context = ctx;
        }

        /**
         * Keeps the list reference it is given and redraws the rows at once.
         */
        final void setGoods(List<Goods> goodsList) {
            goods = goodsList;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null list counts as empty, before the first setGoods.
            return this.goods != null ? this.goods.size() : 0;
        }

        /**
         * No bounds check, so callers must pass an index below getCount.
         */
        public Goods getGoodsAt(int idx) {
            return this.goods.get(idx);
        }

        @Override
        public Object getItem(int i) {
            return getGoodsAt(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            GoodsViewHolder holder;
            // New rows are inflated and themed once; recycled rows reuse the holder stored in
            // their tag.
            if(view == null) {
                holder = new GoodsViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mncg_trade_goods_drop_list_item, null);
                if(view != null) {
                    holder.codeText = (TextView) view.findViewById(R.id.mncg_trade_drop_list_item_code);
                    holder.codeText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    holder.nameText = (TextView) view.findViewById(R.id.mncg_trade_drop_list_item_name);
                    holder.nameText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    holder.divider = view.findViewById(R.id.mncg_trade_drop_list_item_divider);
                    holder.divider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.divider));
                    view.setTag(holder);
                }
            } else {
                holder = (GoodsViewHolder) view.getTag();
            }
            final Goods g = goods.get(position);
            // The code column is produced by converting the id through LevelIcons and formatting
            // the result.
            holder.codeText.setText(LevelIcons.toCodeText(LevelIcons.toGoodsId(g.id)));
            holder.nameText.setText(g.name);
            // Hides the divider on the last row only.
            if(position == getCount() - 1)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
            if(view != null) {
                // A new listener is set on every bind, so the captured position always matches the
                // data currently shown in the row.
                view.setOnClickListener(new ClickTracker.TrackedClickListener("MncgMyTradeFrag-mncg_trade_goods_drop_list_item") {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        // Re-checks the position against the adapter's current data, which may
                        // have shrunk since the row was bound.
                        if (goodsAdapter != null && position < goodsAdapter.getCount()) {
                            Goods goods = goodsAdapter.getGoodsAt(position);
                            stockNameText.setText(goods.name);
                            // Writing the code fires the match watcher again; the fetches below
                            // run for the clicked id.
                            codeEdit.setText(formatCode(goods.id));
                            moveCursorToEnd(codeEdit);
                            stockName = goods.name;
                            stockCode = goods.id;
                            refreshPrice();
                            refreshQuote();
                        }
                        // Closes the dropdown even when the position is no longer valid.
                        dismissGoodsPopup();
                    }
                });
            }
            return view;
        }
    }

    /**
     * 可卖股票列表.
     * Define Item: {@link SellableViewHolder}.
     * Define Ada: {@link SellableAdapter}.
     */
    final class SellableItem {
        /**
         * One holding row built from the holdings reply; code is a goods id and codeText its
         * display form.
         */
        String name;
        /**
         * Goods id converted from the reply's code; stays 0 when the code cannot be parsed.
         */
        int code;
        String codeText;
        /**
         * Unrealized profit or loss; its sign picks the row's fall, rise or flat colour.
         */
        float unrealizedPl;
        /**
         * Shares that can be sold now; this becomes the sell limit when the row is picked.
         */
        int usableAmount;
        /**
         * Total shares held, shown next to the usable amount.
         */
        int secuAmount;

        /**
         * Private constructor, so rows are created only within this fragment, as refreshSellable
         * does.
         */
        private SellableItem() {}
    }
    /**
     * Cached text views of one holdings row, kept in the row tag.
     */
    private final class SellableViewHolder {
        TextView stockNameText;
        TextView stockCodeText;
        TextView ykText;
        TextView amountText;
        TextView secuAmountText;
    }
    /**
     * Renders the sellables array into the vertical list and reads the shared field on every call,
     * so a replaced array shows after notifyDataChanged.
     */
    private final class SellableAdapter extends VerticalLinearListView.ListAdapter2 {
        private Context context;
        SellableAdapter(Context ctx) {
            this.context = ctx;
        }
        @Override
        public int getCount4() {
            // A null array, as after an empty reply, gives zero rows.
            return sellables != null ? sellables.length : 0;
        }

        @Override
        public View getView3(View view, final int index) {
            SellableViewHolder holder;
            // New rows are inflated and themed once, including the bottom border; recycled rows
            // reuse their tagged holder.
            if(view == null) {
                holder = new SellableViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mncg_sellable_list_item, null);
                if(view != null) {
                    View child = view.findViewById(R.id.mncg_sellable_list_item_wrapper);
                    child.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.itemBackground));
                    holder.stockNameText = (TextView) child.findViewById(R.id.mncg_sellable_list_item_stock_name);
                    holder.stockNameText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    holder.stockCodeText = (TextView) child.findViewById(R.id.mncg_sellable_list_item_stock_code);
                    holder.stockCodeText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.secondaryText));
                    holder.ykText = (TextView) child.findViewById(R.id.mncg_sellable_list_item_yk);
                    holder.amountText = (TextView) child.findViewById(R.id.mncg_sellable_list_item_amount);
                    holder.amountText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    holder.secuAmountText = (TextView) child.findViewById(R.id.mncg_sellable_list_item_secu_amount);
                    holder.secuAmountText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    view.findViewById(R.id.mncg_sellable_list_item_border).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.divider));
                    view.setTag(holder);
                }
            } else {
                holder = (SellableViewHolder) view.getTag();
            }

            // Reads the current array by index, so the list count must come from the same array.
            SellableItem item = sellables[index];
            holder.stockNameText.setText(item.name);
            holder.stockCodeText.setText(item.codeText);
            holder.ykText.setText("" + item.unrealizedPl);
            // Negative profit uses the fall colour, positive the rise colour and zero the flat
            // colour.
            if (item.unrealizedPl < 0) {
                holder.ykText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fallColor));
            } else if (item.unrealizedPl > 0) {
                holder.ykText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.riseColor));
            } else {
                holder.ykText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.flatColor));
            }
            holder.amountText.setText("" + item.usableAmount);
            holder.secuAmountText.setText("" + item.secuAmount);
            return view;
        }
    }
}
