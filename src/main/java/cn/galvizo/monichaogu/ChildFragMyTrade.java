/*
 * Runs a simulated-trading order form: the user picks a stock by code or name, sees its prices and
 * five-level quote, sets a share quantity and submits a buy or sell entrust. Edits to the code
 * field pass through GoodsSearchWatcher, whose debounced local search either selects a single
 * match or fills a drop-down; both paths set stockCode and send the quote-list JSON request plus a
 * live quote request. onJsonData, keyed by URL, updates shared fields such as latestPrice,
 * availableFunds, sellableItems and availableCount, and fillNumberInput derives the quantity from
 * them. tradeType, set from the two-segment title, decides whether counts come from funds or from
 * holdings.
 */
package cn.galvizo.monichaogu;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ColorResolver;
import cn.galvizo.EntrustParser;
import cn.galvizo.FundinfoParser;
import cn.galvizo.GoodsSearchDb;
import cn.galvizo.HqJsonParser;
import cn.galvizo.SecushareParser;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.ZhenLauncher;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMQuote5;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleViewWrapper;
import cn.galvizo.widget.KeyboardUtilNew;

import com.galvizo.data.AppConfig;
import com.galvizo.data.DataManager;
import com.galvizo.data.json.CMncgCounterAccount;
import com.galvizo.data.json.CMncgEntrustData;
import com.galvizo.data.json.CMncgFundinfoData;
import com.galvizo.data.json.CMncgHqList;
import com.galvizo.data.json.CMncgHqListItem;
import com.galvizo.data.json.CMncgSecushareList;
import com.galvizo.data.json.CMncgSecushareListItem;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGoodsDataParam;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the zhen entry, the four quantity buttons and the
 * submit button; onClick tells them apart by view id.
 */
public class ChildFragMyTrade extends ChildFragBase implements View.OnClickListener {
    /**
     * Empty goods object given to the five-level quote view whenever the selection is cleared, so
     * the view stops showing the previous stock.
     */
    private static final CGoods blankGoods = new CGoods();
    /**
     * Two-decimal strings built from the last quote-list response; they are only used to fill the
     * limit-up and limit-down labels.
     */
    private String limitUpText;
    private String limitDownText;
    private SegmentTitleWrapper titleWrapper = null;
    private EditText stockCodeInput = null;
    private TextView stockNameView = null;
    private EditText priceInput = null;
    private EditText quantityInput = null;
    /**
     * Set by a single search match or a drop-down click; onPageReset clears it, but no other
     * method here reads it.
     */
    private CGoods selectedGoods = null;
    private String stockName = null;
    /**
     * Numeric id of the current stock, -1 when none is chosen. formatStockCode turns it into the
     * code string sent to the server, and fillNumberInput treats any negative value as no stock.
     */
    private int stockCode = -1;
    /**
     * Last stock id for which the zero-sellable toast was shown in sell mode; setAvailableCount
     * compares against it so the toast appears at most once per stock until onPageReset sets it
     * back to -1.
     */
    private int warnedCode = -1;
    private GoodsSearchWatcher searchWatcher = null;
    private TextView latestPriceLabel = null;
    private TextView latestPriceValue = null;
    private TextView zhenEntry = null;
    private TextView limitUpLabel = null;
    private TextView limitUpValue = null;
    private TextView limitDownLabel = null;
    private TextView limitDownValue = null;
    private TextView bsNumberView = null;
    private TextView availableLabel = null;
    private TextView availableValue = null;
    private TextView availableFundsLabel = null;
    private TextView availableFundsValue = null;
    private TextView quarterButton = null;
    private TextView thirdButton = null;
    private TextView halfButton = null;
    private TextView allButton = null;
    private TextView selectedButton = null;
    private YMQuote5 quote5View = null;
    private TextView submitButton = null;
    private ViewGroup sellablePanel = null;
    private VerticalLinearListView sellableList = null;
    private SellableListAdapter sellableAdapter = null;
    private ScrollView scrollView = null;
    /**
     * Drop-down of search matches anchored below the code input; most dismissals also null the
     * reference, so the next search builds a new popup.
     */
    private PopupWindow suggestPopup = null;
    private GoodsDropAdapter goodsDropAdapter = null;
    /**
     * Price from the latest quote-list response; 0 means unknown, which makes
     * refreshAvailableCount report zero shares instead of dividing by zero.
     */
    private float latestPrice = 0.0F;
    /**
     * 0 until setTradeType first runs, then 1 or 2, the item ids of the two title segments; 2 is
     * the mode that shows the sellable-holdings panel and takes counts from sellableItems.
     */
    private int tradeType = 0;
    /**
     * Id of the highlighted quantity button, -1 before any is chosen; fillNumberInput maps it to a
     * divisor and uses 1 for -1 or the all button.
     */
    private int selectedButtonId = -1;
    /**
     * Raw share count last passed to setAvailableCount, before flooring to whole hundreds; the
     * quantity buttons divide this value.
     */
    private int availableCount = 0;
    private float availableFunds = 0.0F;
    /**
     * Holdings from the last GetSecushare response, null when that response listed none;
     * SellableListAdapter and the row click handler read it directly by index.
     */
    private SellableItem[] sellableItems = null;
    /**
     * Static, so every instance shares it; onQuoteData refills it each time before computing the
     * latest-price colour.
     */
    private static GoodsMarketUtil tradeQuote = new GoodsMarketUtil();
    private static int[] priceColors;
    private GoodsMarketUtil quoteInfo = new GoodsMarketUtil();
    private PullToRefreshScrollView refreshLayout = null;

    public ChildFragMyTrade() {
    }

    /**
     * Inflates the trade layout, themes each view through ColorResolver and wires every listener
     * once. Later page shows only refill data, and other methods dereference these view fields
     * without null checks, so they must all be assigned here.
     */
    @Override
    protected final void onInitContent() {
        super.onInitContent();
        this.setContentLayout(R.layout.cstock_mncg_my_trade);
        Context ctx = this.getHostContext().getApplicationContext();
        this.refreshLayout = (PullToRefreshScrollView)this.findContentView(R.id.mncg_my_trade_root);
        this.refreshLayout.getLoadingLayoutProxy().setLoadingDrawable(ColorResolver.resolve(this.getHostContext(), ThemeAttrs.Refresh.loading));
        // Pull-to-refresh reloads funds (request 10), the quote list for the current stock (9) and
        // its live quote; holdings (5) are reloaded only in sell mode. The spinner is stopped only
        // when the quote-list response reaches onJsonData.
        this.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Forces the refreshing state on, so the isRefreshing check in the quote-list
                // branch of onJsonData finds it set and calls onRefreshComplete.
                ChildFragMyTrade.this.refreshLayout.setRefreshing();
                ChildFragMyTrade.this.requestJson(10);
                ChildFragMyTrade.this.requestJson(9);
                ChildFragMyTrade.this.requestQuote(ChildFragMyTrade.this.stockCode);
                if(ChildFragMyTrade.this.tradeType == 2) {
                    ChildFragMyTrade.this.requestJson(5);
                }

            }
        });
        // The form views live inside the refreshable ScrollView, so lookups go through it; only
        // the submit button is looked up on the content root.
        this.scrollView = (ScrollView)this.refreshLayout.getRefreshableView();
        View priceLayout = this.scrollView.findViewById(R.id.mncg_my_trade_price_panel);
        priceLayout.setBackgroundColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.panelBackground));
        this.latestPriceValue = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_zxj_value);
        this.latestPriceLabel = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_zxj_label);
        this.latestPriceLabel.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.limitDownValue = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_dt_value);
        this.limitDownLabel = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_dt_label);
        this.limitDownLabel.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textSecondary));
        this.limitUpValue = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_zt_value);
        this.limitUpLabel = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_zt_label);
        this.limitUpLabel.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textSecondary));
        this.availableLabel = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_kmsl_label);
        this.availableLabel.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textHighlight));
        this.availableValue = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_kmsl_value);
        this.availableValue.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textHighlight));
        this.availableFundsLabel = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_kyzj_label);
        this.availableFundsLabel.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textHighlight));
        this.availableFundsValue = (TextView)priceLayout.findViewById(R.id.mncg_my_trade_kyzj_value);
        this.availableFundsValue.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textHighlight));
        View divider = this.scrollView.findViewById(R.id.mncg_my_trade_price_panel_divider);
        divider.setBackgroundColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.divider));
        this.stockCodeInput = (EditText)this.scrollView.findViewById(R.id.mncg_my_trade_stock_code_input);
        this.stockCodeInput.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.stockCodeInput.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Common.inputBackground));
        this.stockCodeInput.setHintTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textSecondary));
        // Receives the filtered search result. A null list means the input is empty or the raw
        // search found nothing, and it clears the stock-dependent views. A single match is
        // selected at once. Two or more matches, or a list emptied by filtering, go to the
        // drop-down.
        this.searchWatcher = new GoodsSearchWatcher(this.getHostContext().getApplicationContext(), new GoodsResultListener() {
            @Override
            public void onResult(List<CGoods> result) {
                CGoods goods;
                if(result != null) {
                    // One match: adopt it directly, close any open drop-down and fetch its quote
                    // list and live quote, without rewriting the input text.
                    if (result.size() == 1) {
                        goods = result.get(0);
                        ChildFragMyTrade.this.selectedGoods = goods;
                        ChildFragMyTrade.this.stockName = goods.name;
                        ChildFragMyTrade.this.stockCode = goods.id;
                        ChildFragMyTrade.this.stockNameView.setText(ChildFragMyTrade.this.stockName);
                        if (ChildFragMyTrade.this.suggestPopup != null) {
                            if (ChildFragMyTrade.this.suggestPopup.isShowing()) {
                                ChildFragMyTrade.this.suggestPopup.dismiss();
                            }

                            ChildFragMyTrade.this.suggestPopup = null;
                        }

                        ChildFragMyTrade.this.requestJson(9);
                        ChildFragMyTrade.this.requestQuote(ChildFragMyTrade.this.stockCode);
                    } else {
                        Context ctx = ChildFragMyTrade.this.getHostContext();
                        View anchor = ChildFragMyTrade.this.stockCodeInput;
                        // A drop-down already on screen is reused: a non-empty list just replaces
                        // the adapter data, and an empty list (every match filtered out) closes
                        // it.
                        if (ChildFragMyTrade.this.suggestPopup != null && ChildFragMyTrade.this.suggestPopup.isShowing()) {
                            if (result != null && result.size() > 0) {
                                if (ChildFragMyTrade.this.goodsDropAdapter != null) {
                                    ChildFragMyTrade.this.goodsDropAdapter.setGoods(result);
                                }
                            } else {
                                ChildFragMyTrade.this.suggestPopup.dismiss();
                                ChildFragMyTrade.this.suggestPopup = null;
                            }
                        } else if (result != null && result.size() != 0) {
                            int count = result.size();
                            count = Math.min(count, 4);
                            // Width and height are set only when the popup object is created; the
                            // width matches the anchor so rows line up with the input.
                            if (ChildFragMyTrade.this.suggestPopup == null) {
                                ChildFragMyTrade.this.suggestPopup = new PopupWindow(ctx);
                                ChildFragMyTrade.this.suggestPopup.setWidth(anchor.getWidth());
                                ChildFragMyTrade.this.suggestPopup.setHeight(anchor.getHeight() * count);
                                ChildFragMyTrade.this.suggestPopup.setBackgroundDrawable(new ColorDrawable(0));
                                ChildFragMyTrade.this.suggestPopup.setTouchable(true);
                            }

                            PopupWindow win = ChildFragMyTrade.this.suggestPopup;
                            // A fresh ListView and container are built each time the popup is
                            // shown, but the adapter instance is kept and refilled.
                            FrameLayout contentView = new FrameLayout(ctx);
                            ListView list = new ListView(ctx);
                            list.setDividerHeight(0);
                            list.setSelector(new ColorDrawable(0));
                            list.setCacheColorHint(0);
                            list.setFocusable(true);
                            if (ChildFragMyTrade.this.goodsDropAdapter == null) {
                                ChildFragMyTrade.this.goodsDropAdapter = ChildFragMyTrade.this.new GoodsDropAdapter(ctx);
                            }

                            list.setAdapter(ChildFragMyTrade.this.goodsDropAdapter);
                            ChildFragMyTrade.this.goodsDropAdapter.setGoods(result);
                            contentView.addView(list, new FrameLayout.LayoutParams(-1, -1));
                            contentView.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Common.inputBackground));
                            win.setContentView(contentView);
                            float density = ctx.getResources().getDisplayMetrics().density;
                            // The offset of minus one density unit, about one dp in pixels, lifts
                            // the popup so it overlaps the input's bottom edge.
                            ChildFragMyTrade.this.suggestPopup.showAsDropDown(anchor, 0, (int) (-1.0F * density));
                        }
                    }
                } else {
                    // Null result: reset the shown stock data to placeholders and hide the zhen
                    // entry and the B/S label, the latter keeping its space. stockCode and
                    // stockName keep their values; only views, inputs and the quote view are
                    // cleared.
                    ChildFragMyTrade.this.zhenEntry.setVisibility(8);
                    ChildFragMyTrade.this.latestPriceValue.setText("----");
                    ChildFragMyTrade.this.limitUpValue.setText("----");
                    ChildFragMyTrade.this.limitDownValue.setText("----");
                    ChildFragMyTrade.this.availableValue.setText("----");
                    ChildFragMyTrade.this.stockNameView.setText("");
                    ChildFragMyTrade.this.priceInput.setText("");
                    ChildFragMyTrade.this.quantityInput.setText("");
                    ChildFragMyTrade.this.bsNumberView.setVisibility(4);
                    ChildFragMyTrade.this.quote5View.setGoods(ChildFragMyTrade.blankGoods);
                    if (ChildFragMyTrade.this.suggestPopup != null) {
                        if (ChildFragMyTrade.this.suggestPopup.isShowing()) {
                            ChildFragMyTrade.this.suggestPopup.dismiss();
                        }

                        ChildFragMyTrade.this.suggestPopup = null;
                    }
                }

            }
        });
        this.stockCodeInput.addTextChangedListener(this.searchWatcher);
        // Touching the code field opens the app's own input keyboard for it and takes focus by
        // hand; returning true consumes the touch, so the EditText's default touch handling does
        // not run.
        this.stockCodeInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.OnYmEditInputMethod(ChildFragMyTrade.this.getHostActivity(), ChildFragMyTrade.this.stockCodeInput, 0, 6, null);
                ChildFragMyTrade.this.stockCodeInput.requestFocus();
                return true;
            }
        });
        this.stockNameView = (TextView)this.scrollView.findViewById(R.id.mncg_my_trade_stock_name);
        this.stockNameView.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.bsNumberView = (TextView) this.scrollView.findViewById(R.id.mncg_my_trade_bs_number);
        this.bsNumberView.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.zhenEntry = (ZhenIcon)this.scrollView.findViewById(R.id.mncg_my_trade_zhen_entry);
        this.zhenEntry.setOnClickListener(this);
        this.priceInput = (EditText)this.scrollView.findViewById(R.id.mncg_my_trade_price_input);
        // Price and quantity use the normal input, so touching them hides the app keyboard and
        // returns false to let the EditText handle the touch as usual.
        this.priceInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        this.priceInput.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.priceInput.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Common.inputBackground));
        this.priceInput.setHintTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textSecondary));
        this.quantityInput = (EditText)this.scrollView.findViewById(R.id.mncg_my_trade_number_input);
        this.quantityInput.setTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textPrimary));
        this.quantityInput.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Common.inputBackground));
        this.quantityInput.setHintTextColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.textSecondary));
        this.quantityInput.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        // Touching anywhere in the scroll area also hides the app keyboard, without consuming the
        // touch, so scrolling still works.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtilNew.HideYmEditInput();
                return false;
            }
        });
        View quoteLayout = this.scrollView.findViewById(R.id.mncg_my_trade_quote);
        View border = quoteLayout.findViewById(R.id.mncg_my_trade_quote5_left_border);
        border.setBackgroundColor(ColorResolver.getColor(ctx, ThemeAttrs.Quote.quoteBorder));
        this.quote5View = (YMQuote5)quoteLayout.findViewById(R.id.mncg_my_trade_quote5);
        // The quote view shows the blank goods until the first onQuoteData delivers real data.
        this.quote5View.setGoods(blankGoods);
        this.quote5View.setupLayout();
        this.quote5View.redraw();
        View selectorPanel = this.scrollView.findViewById(R.id.mncg_my_trade_number_selector);
        selectorPanel.setBackgroundColor(ColorResolver.getColor(ctx, ThemeAttrs.Common.selectorBackground));
        this.quarterButton = (TextView)selectorPanel.findViewById(R.id.mncg_my_trade_number_selector_q);
        this.quarterButton.setOnClickListener(this);
        this.thirdButton = (TextView)selectorPanel.findViewById(R.id.mncg_my_trade_number_selector_t);
        this.thirdButton.setOnClickListener(this);
        this.halfButton = (TextView)selectorPanel.findViewById(R.id.mncg_my_trade_number_selector_d);
        this.halfButton.setOnClickListener(this);
        this.allButton = (TextView)selectorPanel.findViewById(R.id.mncg_my_trade_number_selector_a);
        this.allButton.setOnClickListener(this);
        // The quarter button is the initial choice; onPageShow passes it to selectQuantityButton,
        // which also records its id in selectedButtonId.
        this.selectedButton = this.quarterButton;
        this.submitButton = (TextView)this.findContentView(R.id.mncg_my_trade_submit_btn);
        this.submitButton.setOnClickListener(this);
        this.sellablePanel = (ViewGroup)this.scrollView.findViewById(R.id.mncg_my_trade_sellable_table_panel);
        View sellableHeaderLine1 = this.sellablePanel.findViewById(R.id.mncg_my_trade_sellable_table_header_divider_top);
        sellableHeaderLine1.setBackgroundColor(ColorResolver.getColor(this.getHostContext(), ThemeAttrs.Common.divider));
        View sellableHeader = this.sellablePanel.findViewById(R.id.mncg_my_trade_sellable_table_header);
        sellableHeader.setBackgroundColor(ColorResolver.getColor(this.getHostContext(), ThemeAttrs.Common.tableHeaderBackground));
        View sellableHeaderLine2 = this.sellablePanel.findViewById(R.id.mncg_my_trade_sellable_table_header_divider_bottom);
        sellableHeaderLine2.setBackgroundColor(ColorResolver.getColor(this.getHostContext(), ThemeAttrs.Common.divider));
        this.sellableList = (VerticalLinearListView)this.scrollView.findViewById(R.id.mncg_my_trade_sellable_table_list);
        // Tapping a holding row loads that stock into the form. The code text is set, which also
        // triggers the search watcher. The quantity is filled from the row's full sellable amount,
        // and the page scrolls to the top before the quote requests go out. Unlike
        // setAvailableCount, the label here shows the raw sellable amount, not a value floored to
        // hundreds.
        this.sellableList.setOnItemClickListener(new VerticalLinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int vIndex) {
                ChildFragMyTrade.SellableItem sellable = ChildFragMyTrade.this.sellableItems[vIndex];
                ChildFragMyTrade.this.stockCodeInput.setText(ChildFragMyTrade.formatStockCode(sellable.goodsId));
                ChildFragMyTrade.this.fillNumberInput(sellable.sellableAmount);
                ChildFragMyTrade.this.availableValue.setText("" + sellable.sellableAmount);
                ChildFragMyTrade.this.availableCount = sellable.sellableAmount;
                ChildFragMyTrade.this.scrollView.smoothScrollTo(0, 0);
                ChildFragMyTrade.this.stockName = sellable.name;
                ChildFragMyTrade.this.stockCode = sellable.goodsId;
                ChildFragMyTrade.this.requestJson(9);
                ChildFragMyTrade.this.requestQuote(ChildFragMyTrade.this.stockCode);
                if(sellable.sellableAmount <=0 && getHostContext() != null) {
                    Toast.makeText(getHostContext(), "暂无可卖股数", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.sellableAdapter = new SellableListAdapter(this.getHostContext().getApplicationContext());
        this.sellableList.setAdapter(this.sellableAdapter);
    }

    /**
     * Runs on every show. It installs the segment title, reads the optional stock_name, stock_code
     * and trade_type arguments, seeds the code input, applies the trade type and requests fund
     * info (10).
     */
    @Override
    protected final void onPageShow() {
        super.onPageShow();
        // The title wrapper and its listener are created once and reused on later shows.
        if(this.titleWrapper == null) {
            this.titleWrapper = new SegmentTitleWrapper();
            this.titleWrapper.setMenuListener(new CMenuBarView.OnMenuItemSelectedListener() {
                public void onMenuItemSelected(CMenuBarView menuBar, View menuItemView, CMenuItem menuItem) {
                    ChildFragMyTrade.this.setTradeType(menuItem.getItemId());
                }
            });
        }

        this.getTitleHost().setTitleViewWrapper(this.titleWrapper);
        // Buy mode (1) is the default when no trade_type argument is given.
        int tradeType = 1;
        Bundle args = this.getArgs();
        if(args != null) {
            if(args.containsKey("stock_name")) {
                this.stockName = args.getString("stock_name");
            }

            if(args.containsKey("stock_code")) {
                this.stockCode = args.getInt("stock_code", -1);
                // Only a positive code triggers quote requests; a missing value stores -1 and
                // leaves the stock unset.
                if(this.stockCode > 0) {
                    this.requestJson(9);
                    this.requestQuote(this.stockCode);
                }
            }

            if(args.containsKey("trade_type")) {
                tradeType = args.getInt("trade_type", 1);
            }

            args.containsKey("trade_from");
        }

        // Seeds the input from what arrived. A code alone shows the formatted code, and a name
        // alone shows the name, which the watcher then searches by. Both together show the code,
        // with the name in the label. Setting the text also starts a debounced search.
        if(TextUtils.isEmpty(this.stockName) && this.stockCode > 0) {
            this.stockCodeInput.setText(formatStockCode(this.stockCode));
        } else if(!TextUtils.isEmpty(this.stockName) && this.stockCode <= 0) {
            this.stockCodeInput.setText(this.stockName);
        } else if(!TextUtils.isEmpty(this.stockName) && this.stockCode > 0) {
            this.stockCodeInput.setText(formatStockCode(this.stockCode));
            this.stockNameView.setText(this.stockName);
        }

        // setTradeType returns at once if the type is unchanged, so labels set on an earlier show
        // stay. selectMenuItem then syncs the segment bar and does nothing until the bar has been
        // built by setup.
        this.setTradeType(tradeType);
        this.titleWrapper.selectMenuItem(this.tradeType);
        // Reapplies the current quantity button, restoring its highlight and selectedButtonId
        // after onPageReset set the id back to -1.
        this.selectQuantityButton(this.selectedButton);
        this.requestJson(10);
    }

    /**
     * Clears the selection and the form back to placeholders. tradeType, availableFunds,
     * sellableItems and the selected button view are kept, so the next show compares against the
     * old trade type.
     */
    @Override
    protected final void onPageReset() {
        super.onPageReset();
        // A popup that exists but is not showing keeps its reference here.
        if(this.suggestPopup != null && this.suggestPopup.isShowing()) {
            this.suggestPopup.dismiss();
            this.suggestPopup = null;
        }

        this.selectedGoods = null;
        this.stockCode = -1;
        this.stockName = null;
        this.warnedCode = -1;
        this.latestPrice = 0.0F;
        this.selectedButtonId = -1;
        this.availableCount = 0;
        this.zhenEntry.setVisibility(8);
        this.latestPriceValue.setText("----");
        this.limitUpValue.setText("----");
        this.limitDownValue.setText("----");
        this.stockCodeInput.setText("");
        this.priceInput.setText("");
        this.quantityInput.setText("");
        this.bsNumberView.setVisibility(4);
        this.availableValue.setText("----");
        this.stockNameView.setText("");
        this.quote5View.setGoods(blankGoods);
    }

    /**
     * Builds the live quote subscription with a fixed parameter value and the quote type passed
     * in; onQuoteData receives the result.
     */
    @Override
    public final YMDataParam createQuoteParam(int quoteType) {
        return new YMGoodsDataParam(21117, quoteType);
    }

    /**
     * Live quote callback for the goods requested through requestQuote; it feeds the five-level
     * view and picks the latest-price colour.
     */
    @Override
    public final void onQuoteData(Bundle quote) {
        // The class loader must be set before getParcelable so the CGoods parcel can be rebuilt.
        quote.setClassLoader(CGoods.class.getClassLoader());
        CGoods goods = (CGoods) quote.getParcelable("goods");
        if(goods != null) {
            this.quote5View.setGoods(goods);
            tradeQuote.goodsId = goods.id;
            tradeQuote.preClose = goods.preClose;
            // The colour comes from CDayPriceColor over the shared tradeQuote and is looked up in
            // priceColors.
            CDayPriceColor dpcr = new CDayPriceColor();
            dpcr.setData(tradeQuote);
            tradeQuote.field = 2;
            tradeQuote.value = goods.getValue(2);
            this.latestPriceValue.setTextColor(dpcr.getColor(priceColors));
        }

    }

    /**
     * Builds the request for each code passed to requestJson: 5 for holdings, 9 for the quote list
     * of stockCode, 10 for fund info and 11 for an entrust. Any other code, or an entrust without
     * a valid stock or market, returns null.
     */
    @Override
    public final YMJsonParam createJsonParam(int reqCode) {
        YMJsonParam param = null;
        String sbName;
        CUserInfo userInfo;
        switch(reqCode) {
            case 5:
                // Account-bound requests send the counter account's user id, or an empty string
                // when there is no account, plus the zone id and the auth token.
                userInfo = DataManager.getInstance().getUserInfo();
                CMncgCounterAccount account = userInfo.getCounterAccount();
                sbName = null;
                if(account != null) {
                    sbName = account.getUserId();
                }

                param = new YMJsonParam("http://trade.sample.example/api/mobile/trade/GetSecushare");
                param.params = (new YMHttpRequestParams()).put("userid", sbName != null?sbName:"").put("zoneid", Integer.valueOf(userInfo.getZoneId()));
                param.setAuthToken(userInfo.getAuthToken());
                param.parserClass = SecushareParser.class.getName();
                break;
            case 9:
                param = new YMJsonParam("http://trade.sample.example/api/mobile/trade/GetHqJson");
                // The quote list is keyed only by the formatted code; no user data or token is
                // attached.
                param.params = (new YMHttpRequestParams()).put("code", formatStockCode(this.stockCode));
                param.parserClass = HqJsonParser.class.getName();
                break;
            case 10:
                userInfo = DataManager.getInstance().getUserInfo();
                CMncgCounterAccount account1 = userInfo.getCounterAccount();
                sbName = null;
                if(account1 != null) {
                    sbName = account1.getUserId();
                }

                param = new YMJsonParam("http://trade.sample.example/api/mobile/trade/GetFundinfo");
                param.params = (new YMHttpRequestParams()).put("userid", sbName != null?sbName:"").put("zoneid", Integer.valueOf(userInfo.getZoneId()));
                param.setAuthToken(userInfo.getAuthToken());
                param.parserClass = FundinfoParser.class.getName();
                break;
            case 11:
                // The market is taken from the goods type. Type 1 maps to SHA, types 3, 9 and -14
                // map to SZA, and any other type leaves stype null, so no entrust is built.
                if(this.stockCode > 0) {
                    String stype = GoodsTypeHelper.getGoodsType(this.stockCode) != 1?((GoodsTypeHelper.getGoodsType(this.stockCode) != 3 && GoodsTypeHelper.getGoodsType(this.stockCode) != 9 && GoodsTypeHelper.getGoodsType(this.stockCode) != -14)?null:"SZA"):"SHA";
                    if(stype != null) {
                        userInfo = DataManager.getInstance().getUserInfo();
                        CMncgCounterAccount account2 = userInfo.getCounterAccount();
                        sbName = null;
                        // sbCode holds the user id and sbName is reused for the securities account
                        // id of the chosen market; with no account both stay null, and secuid is
                        // sent as null.
                        String sbCode = null;
                        if(account2 != null) {
                            sbCode = account2.getUserId();
                        }

                        if(account2 != null) {
                            if(stype.startsWith("SZ")) {
                                sbName = account2.getSzSecuId();
                            } else {
                                sbName = account2.getShSecuId();
                            }
                        }

                        param = new YMJsonParam("http://trade.sample.example/api/mobile/trade/Entrust");
                        // Price and Count are sent as the raw input text. flag carries tradeType
                        // and is read back as an Integer when the response arrives.
                        param.params = (new YMHttpRequestParams()).put("userid", sbCode != null?sbCode:"").put("zoneid", Integer.valueOf(userInfo.getZoneId())).put("code", formatStockCode(this.stockCode)).put("market", stype).put("flag", Integer.valueOf(this.tradeType)).put("Price", this.priceInput.getText()).put("Count", this.quantityInput.getText()).put("secuid", sbName);
                        // Only the entrust request sets requestMethod, to 1.
                        param.requestMethod = 1;
                        param.setAuthToken(userInfo.getAuthToken());
                        param.parserClass = EntrustParser.class.getName();
                    }
                }
        }

        return param;
    }

    /**
     * Turns a numeric stock id into the code string sent to the server. Ids longer than six digits
     * lose their first digit, so 1000001 becomes "000001", while 600000 stays "600000". Shorter
     * ids are not zero-padded, so 1 becomes "1".
     */
    private static String formatStockCode(int code) {
        String strCode = "" + code;
        return strCode.length() > 6?strCode.substring(1):strCode;
    }

    /**
     * Dispatches each JSON response by comparing its URL with the four endpoints built in
     * createJsonParam, then updates state and views from the parsed parcel.
     */
    @Override
    public final void onJsonData(YMJsonParam param, Bundle json) {
        String url = param.getUrl();
        CMncgHqListItem secu;
        if("http://trade.sample.example/api/mobile/trade/GetHqJson".equals(url)) {
            json.setClassLoader(CMncgHqList.class.getClassLoader());
            CMncgHqList hqList = (CMncgHqList)json.getParcelable("json");
            // Only the first item of the quote list is used.
            if(hqList != null && hqList.getCount() > 0) {
                secu = (CMncgHqListItem)hqList.getItem(0);
                this.latestPrice = secu.getPrice();

                this.limitUpText = String.format("%.2f", new Object[]{Float.valueOf(secu.getLimitUp())});
                this.limitDownText = String.format("%.2f", new Object[]{Float.valueOf(secu.getLimitDown())});
                this.latestPriceValue.setText(String.format("%.2f", new Object[]{Float.valueOf(this.latestPrice)}));
                // Each quote-list response overwrites the price input with the latest price,
                // replacing anything the user typed.
                this.priceInput.setText(String.format("%.2f", new Object[]{Float.valueOf(this.latestPrice)}));
                this.limitUpValue.setText(this.limitUpText);
                this.limitDownValue.setText(this.limitDownText);

                // A positive bs day count gives a B prompt, a negative one gives an S prompt with
                // the absolute value, and zero hides the label while keeping its space.
                int bsCount = secu.getBsDays();

                String bsPrompt = null;
                if(bsCount > 0) {
                    bsPrompt = "已出B点" + bsCount + "天";
                } else if(bsCount < 0) {
                    bsPrompt = "已出S点" + Math.abs(bsCount) + "天";	//负数是卖点
                }
                if(!TextUtils.isEmpty(bsPrompt)) {
                    this.bsNumberView.setVisibility(View.VISIBLE);
                    this.bsNumberView.setText(bsPrompt);
                } else {
                    this.bsNumberView.setVisibility(View.INVISIBLE);
                }

                // The server's code replaces stockCode. Six-digit codes starting with 0 or 3 get a
                // leading 1, so "000001" becomes 1000001, which formatStockCode maps back to
                // "000001". Other codes are parsed as they are, and a code that fails to parse
                // leaves stockCode unchanged.
                String bsCode = secu.getCode();
                if(!TextUtils.isEmpty(bsCode)) {
                    // 0或3开头的6位代码前补1
                    if (bsCode.length() == 6 && (bsCode.startsWith("0") || bsCode.startsWith("3"))) {
                        bsCode = "1" + bsCode;
                    }

                    try {
                        this.stockCode = Integer.parseInt(bsCode);
                    } catch (NumberFormatException ignored) {
                        ;
                    }
                }

                this.stockName = secu.getName();
                this.stockNameView.setText(secu.getName());
                // Buy mode recomputes the count from funds and the new price. Sell mode looks up
                // the holding with the same id; if none matches, the previous count stays in
                // place.
                if(this.tradeType == 1) {
                    this.refreshAvailableCount();
                } else if(this.sellableItems != null && this.sellableItems.length > 0) {
                    SellableItem[] items = this.sellableItems;
                    int count = items.length;

                    for(int i = 0; i < count; ++i) {
                        SellableItem sellable = items[i];
                        if(sellable.goodsId == this.stockCode) {
                            this.setAvailableCount(sellable.sellableAmount);
                            break;
                        }
                    }
                }

                // The zhen entry becomes visible once a name is known; only a reset or a null
                // search result hides it again.
                if(!TextUtils.isEmpty(this.stockName) && this.zhenEntry.getVisibility() == 8) {
                    this.zhenEntry.setVisibility(0);
                }
            }

            // Ends a pull-to-refresh; no other response does so.
            if(this.refreshLayout != null && this.refreshLayout.isRefreshing()) {
                this.refreshLayout.onRefreshComplete();
            }
        } else if("http://trade.sample.example/api/mobile/trade/GetFundinfo".equals(url)) {
            json.setClassLoader(CMncgFundinfoData.class.getClassLoader());
            CMncgFundinfoData fundInfo = (CMncgFundinfoData)json.getParcelable("json");
            // Stores the available funds. In buy mode it also recomputes the buyable count, since
            // that depends on both funds and latestPrice, whichever response arrives last.
            if(fundInfo != null) {
                this.availableFunds = fundInfo.getAvailableFunds();
                this.availableFundsValue.setText(String.format("%.2f", new Object[]{Float.valueOf(this.availableFunds)}));
                if(this.tradeType == 1) {
                    this.refreshAvailableCount();
                }
            }
        } else if("http://trade.sample.example/api/mobile/trade/Entrust".equals(url)) {
            json.setClassLoader(CMncgEntrustData.class.getClassLoader());
            CMncgEntrustData entrustData = (CMncgEntrustData)json.getParcelable("json");
            // A message is toasted on success, or on failure unless the response marks itself
            // silent, and success also notifies pages 8, 6 and 12. The event recorded depends on
            // the flag sent with the request: one id for 1, another for anything else.
            if(entrustData.isSuccess() || !entrustData.isSilent()) {
                if(!TextUtils.isEmpty(entrustData.getMessage()) && this.getHostContext() != null) {
                    Toast.makeText(this.getHostContext(), entrustData.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if(entrustData.isSuccess()) {
                    this.getPageNotifier().notifyPage(8);
                    this.getPageNotifier().notifyPage(6);
                    this.getPageNotifier().notifyPage(12);
                }

                if(((Integer)param.params.getMap().get("flag")).intValue() == 1) {
                    this.getHostActivity().recordEvent(131003);
                } else {
                    this.getHostActivity().recordEvent(131004);
                }
            }

            // Re-enables submit, which onClick disabled when it sent the entrust, whatever the
            // outcome.
            this.submitButton.setEnabled(true);
        } else if("http://trade.sample.example/api/mobile/trade/GetSecushare".equals(url)) {
            json.setClassLoader(CMncgSecushareList.class.getClassLoader());
            CMncgSecushareList secushareList = (CMncgSecushareList)json.getParcelable("json");
            if(secushareList != null) {
                this.loadSellableList(secushareList);
            }
        }

    }

    /**
     * Rebuilds sellableItems from the holdings response and sets the available count from the
     * entry whose goodsId equals stockCode. If several entries match, the last one wins. If none
     * match, or the list is empty, the count becomes 0.
     */
    private void loadSellableList(CMncgSecushareList mncgSecushareList) {
        boolean markSetToZero = false;
        int len = mncgSecushareList.getCount();
        SellableItem sellable;
        CMncgSecushareListItem secuItem;
        if(len > 0) {
            this.sellableItems = new SellableItem[len];

            for(int i = 0; i < len; ++i) {
                sellable = new SellableItem();
                secuItem = (CMncgSecushareListItem)mncgSecushareList.getItem(i);
                sellable.name = secuItem.getName();

                try {
                    // A code that fails to parse leaves goodsId at 0 and code null for that row;
                    // the row is still listed.
                    sellable.goodsId = StockCodeUtil.toGoodsId(Integer.parseInt(secuItem.getCode()));
                    sellable.code = StockCodeUtil.toDisplayCode(sellable.goodsId);
                } catch (NumberFormatException ignored) {
                    ;
                }

                sellable.profit = secuItem.getProfit();
                sellable.sellableAmount = secuItem.getSellableAmount();
                sellable.secuAmount = secuItem.getSecuAmount();
                if(sellable.goodsId == this.stockCode) {
                    this.setAvailableCount(sellable.sellableAmount);
                    markSetToZero = true;
                }

                this.sellableItems[i] = sellable;
            }
        } else {
            // An empty response drops the previous array, so the adapter reports zero rows.
            this.sellableItems = null;
            markSetToZero = false;
        }

        if(!markSetToZero) {
            this.setAvailableCount(0);
        }

        // The adapter reads sellableItems directly, so notifying it after the array is replaced is
        // enough to redraw the table.
        this.sellableAdapter.notifyDataSetChanged();
    }

    /**
     * Computes the buy-mode count: funds divided by price, truncated to whole shares, with
     * flooring to hundreds left to setAvailableCount. With funds 10000 and price 3.30, 10000 /
     * 3.30 ≈ 3030.3, the cast gives 3030, and the label then shows 3000. A zero price gives 0.
     */
    private void refreshAvailableCount() {
        int count = 0;
        if(this.latestPrice != 0.0F) {
            int ccount = (int)(this.availableFunds / this.latestPrice / 100.0F * 100.0F);
            count = ccount;
        }

        // abs keeps a negative quotient, from negative funds or price, out of the negative branch
        // of setAvailableCount.
        this.setAvailableCount(Math.abs(count));
    }

    /**
     * Stores the raw count, shows it floored to hundreds when a stock is chosen and refills the
     * quantity input; a negative count clears both instead. In sell mode a floored count of 0
     * toasts once per stock through warnedCode, so a holding of 80 shares shows 0 and warns.
     */
    private void setAvailableCount(int count) {
        if(count < 0) {
            this.availableCount = 0;
            this.quantityInput.setText((CharSequence)null);
            this.availableValue.setText("----");
        } else {
            this.availableCount = count;
            int realcount = count / 100 * 100;	//下限取整
            if(this.stockCode > 0) {
                this.availableValue.setText(realcount + "");
                if(this.getHostContext() != null && realcount == 0 && this.tradeType == 2 && this.warnedCode != this.stockCode) {
                    this.warnedCode = this.stockCode;
                    Toast.makeText(this.getHostContext(), "暂无可卖股数", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.availableValue.setText("----");
            }

            this.fillNumberInput(realcount);
        }

    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.mncg_my_trade_zhen_entry:
                // The zhen page opens only when both a positive code and a name are known.
                if(this.stockCode > 0 && !TextUtils.isEmpty(this.stockName)) {
                    ZhenLauncher.open(this.getHostActivity(), "" + this.stockCode, this.stockName);
                }
                break;
            case R.id.mncg_my_trade_number_selector_q:
            case R.id.mncg_my_trade_number_selector_t:
            case R.id.mncg_my_trade_number_selector_d:
            case R.id.mncg_my_trade_number_selector_a:
                this.selectQuantityButton((TextView)v);
                break;
            case R.id.mncg_my_trade_submit_btn:
                // Submit needs a non-empty price and quantity, and a quantity that is not an
                // integer is ignored silently. A positive quantity sends the entrust and disables
                // the button until its response. Zero or a negative number shows a toast chosen by
                // availableCount and trade type.
                if(!TextUtils.isEmpty(this.priceInput.getText()) && !TextUtils.isEmpty(this.quantityInput.getText())) {
                    String quantityStr = this.quantityInput.getText().toString();
                    try {
                        int quantity = Integer.parseInt(quantityStr);
                        if(quantity > 0) {
                            this.requestJson(11);
                            this.submitButton.setEnabled(false);
                        }
                        else if(this.getHostContext() != null) {
                            if(availableCount>0) {
                                Toast.makeText(this.getHostContext(), "委托不成功", Toast.LENGTH_SHORT).show();
                            } else {
                                String msg = tradeType == 2 ? "暂无可卖股数" : "暂无可买股数";
                                Toast.makeText(this.getHostContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (NumberFormatException ignored) {
                        ;
                    }
                }
        }

    }

    /**
     * Switches between the two segment ids, relabelling the form. It does nothing when the type is
     * unchanged, so each mode's setup runs only on an actual switch.
     */
    private void setTradeType(int type) {
        if(type != this.tradeType) {
            this.tradeType = type;

            switch(this.tradeType) {
                case 1:
                    this.getHostActivity().recordEvent(130610);
                    this.availableLabel.setText("可买数量:");
                    this.quantityInput.setHint("买入数量");
                    this.priceInput.setHint("买入价格");
                    this.submitButton.setText("买入");
                    this.sellablePanel.setVisibility(8);
                    // Buy mode hides the holdings panel, recomputes the count from the current
                    // funds and price, then opens the app keyboard on the code field 500 ms later.
                    this.refreshAvailableCount();

                    // new Handler() binds to the looper of the calling thread, so the delayed
                    // keyboard call runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtilNew.OnYmEditInputMethod(getHostActivity(),stockCodeInput,0,6, null);

                        }
                    },500);
                    break;
                case 2:
                    {
                        if(this.getHostActivity() != null) {
                           this.getHostActivity().recordEvent(130611);
                        }

                        this.availableLabel.setText("可卖数量:");
                        this.quantityInput.setHint("卖出数量");
                        this.priceInput.setHint("卖出价格");
                        this.submitButton.setText("卖出");
                        this.sellablePanel.setVisibility(0);
                        // Sell mode requests fresh holdings (5) but first applies any cached
                        // holding for the current stock, so the count updates before the response;
                        // loadSellableList applies the new data when it arrives.
                        this.requestJson(5);
                        if(this.sellableItems != null && this.sellableItems.length > 0) {
                            SellableItem[] items = this.sellableItems;
                            int count = items.length;

                            for(int i = 0; i < count; ++i) {
                                SellableItem sellable = items[i];
                                if(sellable.goodsId == this.stockCode) {
                                    this.setAvailableCount(sellable.sellableAmount);
                                    break;
                                }
                            }
                        }
                        KeyboardUtilNew.HideYmEditInput();
                    }
            }
        }

    }

    /**
     * Moves the highlight from the previous quantity button to the new one by swapping background
     * and text colours, then records the new button as the current choice.
     */
    private void selectQuantityButton(TextView selectedButton) {
        if(this.selectedButton != null) {
            this.selectedButton.setBackgroundColor(0);
            this.selectedButton.setTextColor(ColorResolver.getColor(selectedButton.getContext(), ThemeAttrs.Common.accent));
        }

        selectedButton.setBackgroundColor(ColorResolver.getColor(selectedButton.getContext(), ThemeAttrs.Common.accent));
        // -1 is the int value of opaque white, used for the selected button's text.
        selectedButton.setTextColor(-1);
        this.selectedButton = selectedButton;
        this.selectedButtonId = selectedButton.getId();
        // Refills the quantity with the new fraction of availableCount.
        this.fillNumberInput(this.availableCount);
    }

    /**
     * Divides availableCount by the divisor for the selected button (quarter 4, third 3, half 2,
     * anything else 1) and floors to hundreds, so 3030 shares with the quarter button give 757 and
     * then 700. A count of 0 or less writes "0", and a negative stockCode clears the field.
     */
    private void fillNumberInput(int availableCount) {
        if(this.stockCode >= 0) {
            if(availableCount > 0) {
                int v = 1;
                switch(this.selectedButtonId) {
                    case R.id.mncg_my_trade_number_selector_d:
                        v = 2;
                        break;
                    case R.id.mncg_my_trade_number_selector_q:
                        v = 4;
                        break;
                    case R.id.mncg_my_trade_number_selector_t:
                        v = 3;
                }

                int result = availableCount / v;
                result = result / 100 * 100;	//向下取整到100的整数倍
                this.quantityInput.setText("" + result);
            } else {
                this.quantityInput.setText("0");
            }
        } else {
            this.quantityInput.setText("");
        }

    }

    /**
     * Public hook that hides the app keyboard and closes the drop-down, dropping its reference.
     */
    public final void hideInputAndPopup() {
        KeyboardUtilNew.HideYmEditInput();
        if(this.suggestPopup != null) {
            this.suggestPopup.dismiss();
            this.suggestPopup = null;
        }

    }

    static {
        // Colour table read by CDayPriceColor.getColor in onQuoteData: slots 1 to 3 hold the rise,
        // fall and equal colours from AppConfig, and the other six hold the normal title colour.
        // AppConfig's values are read once, when the class is initialised.
        priceColors = new int[]{AppConfig.g_rgbWDPKTitleNormal, AppConfig.g_rgbRise, AppConfig.g_rgbFall, AppConfig.g_rgbEqual, AppConfig.g_rgbWDPKTitleNormal, AppConfig.g_rgbWDPKTitleNormal, AppConfig.g_rgbWDPKTitleNormal, AppConfig.g_rgbWDPKTitleNormal, AppConfig.g_rgbWDPKTitleNormal};
    }

    /**
     * Feeds the segment bar one item per title, with the id taken from the matching itemIds entry;
     * the first item starts selected.
     */
    private static final class SegmentMenuAdapter extends CMenuBarView.CMenuAdapter {
        private SegmentMenuAdapter() {
        }

        public int getItemCount() {
            return SegmentTitleWrapper.titles.length;
        }

        public void initMenuItem(CMenuBarView menu, int position, CMenuItem item) {
            item.setTitle(SegmentTitleWrapper.titles[position]).setItemId(SegmentTitleWrapper.itemIds[position]);
            if(position == 0) {
                item.setSelected(true);
            }

        }
    }

    /**
     * Title wrapper whose only view is the two-button segment bar; its text, arrow, style and
     * expand methods are inert.
     */
    private static final class SegmentTitleWrapper implements CTitleViewWrapper {
        private View view = null;
        private static final String[] titles = new String[]{"买入", "卖出"};
        /**
         * Item ids double as trade types: the menu listener passes them to setTradeType, and
         * onPageShow selects the item by tradeType.
         */
        private static final int[] itemIds = new int[]{1, 2};
        private SegmentButtonBar segmentBar = null;
        private CMenuBarView.OnMenuItemSelectedListener menuListener = null;

        private SegmentTitleWrapper() {
        }

        /**
         * Builds the segment bar once, sized from dimension resources, and forwards selections to
         * menuListener, which must be set before the first selection or the forwarding call
         * dereferences null.
         */
        public void setup(Context ctx) {
            if(this.view == null) {
                this.segmentBar = new SegmentButtonBar(ctx);
                this.segmentBar.setAdapter(new SegmentMenuAdapter());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ctx.getResources().getDimensionPixelSize(R.dimen.mncg_my_trade_title_width), -1);
                params.topMargin = ctx.getResources().getDimensionPixelSize(R.dimen.mncg_my_trade_title_v_margin);
                params.bottomMargin = ctx.getResources().getDimensionPixelSize(R.dimen.mncg_my_trade_title_v_margin);
                this.segmentBar.setLayoutParams(params);
                this.segmentBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
                    public void onMenuItemSelected(CMenuBarView menuBar, View menuItemView, CMenuItem item) {
                        SegmentTitleWrapper.this.menuListener.onMenuItemSelected(menuBar, menuItemView, item);
                    }
                });
                this.view = this.segmentBar;
            }

        }

        public void setTitle(CharSequence title) {
        }

        public CharSequence getTitle() {
            return null;
        }

        public void setSubTitle(CharSequence subTitle) {
        }

        public CharSequence getSubTitle() {
            return null;
        }

        public View getView() {
            return this.view;
        }

        public View getTitleView() {
            return null;
        }

        public View getSubTitleView() {
            return null;
        }

        public View getLeftArrowView() {
            return null;
        }

        public View getRightArrowView() {
            return null;
        }

        public View getExpandHandlerView() {
            return null;
        }

        public void setStyle(int style) {
        }

        public int getStyle() {
            return 0;
        }

        public void setExpand(boolean expand) {
        }

        public boolean isExpand() {
            return false;
        }

        final void setMenuListener(CMenuBarView.OnMenuItemSelectedListener menuListener) {
            this.menuListener = menuListener;
        }

        /**
         * Before setup has built the bar this does nothing, so an early selection is simply not
         * shown.
         */
        final void selectMenuItem(int itemId) {
            if(this.segmentBar != null) {
                this.segmentBar.selectMenuItemWithId(itemId);
            }

        }
    }

    /**
     * Debounced local search on the code input: each edit cancels the pending search and schedules
     * a new one 500 ms later on the handler, so only the last edit in a burst is searched.
     */
    private static final class GoodsSearchWatcher implements TextWatcher {
        private GoodsResultListener listener = null;
        private GoodsSearchDb searchService = null;
        /**
         * True only while the listener runs, so text edits made inside onResult do not schedule
         * another search.
         */
        private boolean suppressed = false;
        private Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case 1:
                        List result = null;
                        CharSequence hitText;
                        int x;
                        // An empty input posts a message with no obj, leaving result null so the
                        // listener clears the form.
                        if(msg.obj != null) {
                            hitText = (Editable)msg.obj;
                            // Input longer than six characters loses its first character before
                            // the search, matching formatStockCode, so "1000001" is searched as
                            // "000001".
                            if(hitText.length() > 6) {
                                hitText = hitText.subSequence(1, hitText.length());
                            }

                            // arg1 1 means digits only and searches by code, with a second
                            // argument of 100; arg1 2 searches by name.
                            if(msg.arg1 == 2) {
                                result = GoodsSearchWatcher.this.searchService.searchByName(hitText.toString());
                            } else if(msg.arg1 == 1) {
                                result = GoodsSearchWatcher.this.searchService.searchByCode(hitText.toString(), 100);
                            }
                        }

                        // Keeps only goods whose type is 1, 3, 9 or -14, the same set for which
                        // createJsonParam can build an entrust. An empty raw result becomes null
                        // and clears the form like empty input. A non-empty result filtered down
                        // to nothing stays an empty list and only closes the drop-down.
                        if(result != null) {
                            List hitText1 = null;
                            x = result.size();
                            if(x > 0) {

                                hitText1 = new ArrayList();

                                // 只保留可在沪深A股市场委托的类型
                                for (int i = 0; i < x; i++) {
                                    short gmuType = GoodsTypeHelper.getGoodsType(((CGoods) result
                                            .get(i)).id);
                                    if (gmuType == 1 ||
                                            gmuType == 3 ||
                                            gmuType == 9 ||
                                            gmuType == -14
                                            )
                                    {
                                        hitText1.add(result.get(i));
                                    }
                                }
                            }

                            result = hitText1;
                        }

                        if(GoodsSearchWatcher.this.listener != null) {
                            GoodsSearchWatcher.this.suppressed = true;
                            GoodsSearchWatcher.this.listener.onResult((List)result);
                            GoodsSearchWatcher.this.suppressed = false;
                        }
                }

            }
        };

        GoodsSearchWatcher(Context context, GoodsResultListener listener) {
            this.searchService = new GoodsSearchDb(context);
            this.listener = listener;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Every text change, typed or set by code, reschedules the search unless the listener is
         * running.
         */
        public void afterTextChanged(Editable s) {
            if(!this.suppressed) {
                if(this.handler.hasMessages(1)) {
                    this.handler.removeMessages(1);
                }

                Message msg = this.handler.obtainMessage(1);
                if(!TextUtils.isEmpty(s)) {
                    if(TextUtils.isDigitsOnly(s)) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 2;
                    }

                    // msg.obj holds the Editable passed in, not a copy of its text, and the search
                    // reads it when the message runs.
                    msg.obj = s;
                }

                this.handler.sendMessageDelayed(msg, 500L);
            }

        }
    }

    /**
     * Callback for a finished search; the list is null for empty input or no raw matches,
     * otherwise the type-filtered matches.
     */
    private interface GoodsResultListener {
        void onResult(List<CGoods> goods);
    }

    /**
     * Cached row views for a holdings row, stored as the row's tag so a reused row skips the
     * lookups.
     */
    private static final class SellableItemHolder {
        TextView stockNameView;
        TextView stockCodeView;
        TextView yieldView;
        TextView amountView;
        TextView secuAmountView;

        private SellableItemHolder() {
        }
    }

    /**
     * Renders rows of sellableItems for VerticalLinearListView, reusing a row view through its
     * tagged holder; the count follows the array and is 0 when it is null.
     */
    private final class SellableListAdapter extends VerticalLinearListView.Adapter {
        private Context context = null;

        SellableListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return ChildFragMyTrade.this.sellableItems != null?ChildFragMyTrade.this.sellableItems.length:0;
        }

        @Override
        public View getView(View resultView, int index) {
            SellableItemHolder holder;
            if(resultView == null) {
                holder = new SellableItemHolder();
                resultView = LayoutInflater.from(context).inflate(R.layout.mncg_sellable_list_item, null);
                View wrapper = resultView.findViewById(R.id.mncg_sellable_list_item_wrapper);
                wrapper.setBackgroundColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.listItemBackground));
                holder.stockNameView = (TextView)wrapper.findViewById(R.id.mncg_sellable_list_item_stock_name);
                holder.stockNameView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textPrimary));
                holder.stockCodeView = (TextView)wrapper.findViewById(R.id.mncg_sellable_list_item_stock_code);
                holder.stockCodeView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textSecondary));
                holder.yieldView = (TextView)wrapper.findViewById(R.id.mncg_sellable_list_item_yk);
                holder.amountView = (TextView)wrapper.findViewById(R.id.mncg_sellable_list_item_amount);
                holder.amountView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textPrimary));
                holder.secuAmountView = (TextView)wrapper.findViewById(R.id.mncg_sellable_list_item_secu_amount);
                holder.secuAmountView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textPrimary));
                View border = resultView.findViewById(R.id.mncg_sellable_list_item_border);
                border.setBackgroundColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.divider));
                resultView.setTag(holder);
            } else {
                holder = (SellableItemHolder)resultView.getTag();
            }

            ChildFragMyTrade.SellableItem item = ChildFragMyTrade.this.sellableItems[index];
            holder.stockNameView.setText(item.name);
            holder.stockCodeView.setText(item.code);
            holder.yieldView.setText("" + item.profit);
            // Profit text takes the fall, rise or equal quote colour by its sign, zero using the
            // equal colour.
            if(item.profit < 0.0F) {
                holder.yieldView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Quote.fall));
            } else if(item.profit > 0.0F) {
                holder.yieldView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Quote.rise));
            } else {
                holder.yieldView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Quote.equal));
            }

            holder.amountView.setText("" + item.sellableAmount);
            holder.secuAmountView.setText("" + item.secuAmount);
            return resultView;
        }
    }

    /**
     * One holdings row. goodsId is the id compared with stockCode and code is the display code.
     * sellableAmount feeds the available count and quantity, while secuAmount is only displayed.
     */
    private static final class SellableItem {
        String name;
        int goodsId;
        String code;
        float profit;
        int sellableAmount;
        int secuAmount;

        private SellableItem() {
        }
    }

    private static final class GoodsDropHolder {
        TextView codeView;
        TextView nameView;
        View dividerView;

        private GoodsDropHolder() {
        }
    }

    /**
     * TextView that draws a filled, anti-aliased circle behind its text in the
     * mncg_my_trade_button_red colour, centred and sized to half the smaller measured side.
     */
    public static class ZhenIcon extends TextView {
        private int radius;
        private Paint paint;

        public ZhenIcon(Context context) {
            super(context);
            // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
            this.paint = new Paint(1);
            this.initPaint();
        }

        public ZhenIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.paint = new Paint(1);
            this.initPaint();
        }

        public ZhenIcon(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.paint = new Paint(1);
            this.initPaint();
        }

        private void initPaint() {
            this.paint.setColor(this.getResources().getColor(R.color.mncg_my_trade_button_red));
            this.paint.setStyle(Paint.Style.FILL);
        }

        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int w = this.getMeasuredWidth();
            int h = this.getMeasuredHeight();
            // The radius follows the smaller side, so a 40 by 30 pixel view gets a radius of 15
            // and the circle fits inside.
            this.radius = Math.min(w, h) / 2;
        }

        protected void onDraw(Canvas canvas) {
            // The circle is drawn before super.onDraw so the text paints on top of it.
            canvas.drawCircle((float)(this.getMeasuredWidth() / 2), (float)(this.getMeasuredHeight() / 2), (float)this.radius, this.paint);
            super.onDraw(canvas);
        }
    }

    /**
     * Adapter for the search drop-down; it holds the list given to setGoods and, on a row click,
     * loads the chosen goods into the form.
     */
    private final class GoodsDropAdapter extends BaseAdapter {
        private Context context = null;
        private List<CGoods> goodsList = null;

        GoodsDropAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list rather than a copy and redraws at once.
         */
        final void setGoods(List<CGoods> goods) {
            this.goodsList = goods;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return this.goodsList != null?this.goodsList.size():0;
        }

        public CGoods getGoods(int position) {
            return (CGoods)this.goodsList.get(position);
        }

        public Object getItem(int position) {
            return this.getGoods(position);
        }

        public long getItemId(int position) {
            return (long)position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsDropHolder holder;
            if(convertView == null) {
                holder = new GoodsDropHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.mncg_trade_goods_drop_list_item, null);
                holder.codeView = (TextView)convertView.findViewById(R.id.mncg_trade_drop_list_item_code);
                holder.codeView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textPrimary));
                holder.nameView = (TextView)convertView.findViewById(R.id.mncg_trade_drop_list_item_name);
                holder.nameView.setTextColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.textPrimary));
                holder.dividerView = convertView.findViewById(R.id.mncg_trade_drop_list_item_divider);
                holder.dividerView.setBackgroundColor(ColorResolver.getColor(this.context, ThemeAttrs.Common.divider));
                convertView.setTag(holder);
            } else {
                holder = (GoodsDropHolder)convertView.getTag();
            }

            CGoods goods = this.goodsList.get(position);
            holder.codeView.setText(StockCodeUtil.toDisplayCode(StockCodeUtil.toGoodsId(goods.id)));
            holder.nameView.setText(goods.name);
            // The last row hides its divider, so no line shows under the final match.
            if(position == this.getCount() - 1) {
                holder.dividerView.setVisibility(8);
            } else {
                holder.dividerView.setVisibility(0);
            }

            if(convertView != null) {
                // A new click listener is bound on every getView so it captures the row's current
                // position; the click re-checks that position against the current count, because a
                // later search may have replaced the list.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View itemRootView) {
                        if(ChildFragMyTrade.this.goodsDropAdapter != null && position < ChildFragMyTrade.this.goodsDropAdapter.getCount()) {
                            CGoods goods = ChildFragMyTrade.this.goodsDropAdapter.getGoods(position);
                            Editable text = ChildFragMyTrade.this.stockCodeInput.getText();
                            // Digits in the input mean a code search: the input gets the formatted
                            // code and the label the name. Otherwise the input gets the name and
                            // the label the code. Setting the text starts another debounced
                            // search, since this runs outside the watcher's suppressed window.
                            if(!TextUtils.isEmpty(text)) {
                                if(TextUtils.isDigitsOnly(text)) {
                                    ChildFragMyTrade.this.stockNameView.setText(goods.name);
                                    ChildFragMyTrade.this.stockCodeInput.setText(ChildFragMyTrade.formatStockCode(goods.id));
                                } else {
                                    ChildFragMyTrade.this.stockNameView.setText(ChildFragMyTrade.formatStockCode(goods.id));
                                    ChildFragMyTrade.this.stockCodeInput.setText(goods.name);
                                }
                            }

                            Editable text1 = ChildFragMyTrade.this.stockCodeInput.getText();
                            if(!TextUtils.isEmpty(text1)) {
                                // Moves the cursor to the end of the replaced text.
                                Selection.setSelection(text1, text1.length());
                            }

                            // Adopts the clicked goods and requests its quote list and live quote,
                            // as a single search match would.
                            ChildFragMyTrade.this.selectedGoods = goods;
                            ChildFragMyTrade.this.stockName = goods.name;
                            ChildFragMyTrade.this.stockCode = goods.id;
                            ChildFragMyTrade.this.requestJson(9);
                            ChildFragMyTrade.this.requestQuote(goods.id);
                        }

                        // The popup is closed after any click, even one whose position no longer
                        // fits the list.
                        if(ChildFragMyTrade.this.suggestPopup != null && ChildFragMyTrade.this.suggestPopup.isShowing()) {
                            ChildFragMyTrade.this.suggestPopup.dismiss();
                            ChildFragMyTrade.this.suggestPopup = null;
                        }

                    }
                });
            }

            return convertView;
        }
    }
}
