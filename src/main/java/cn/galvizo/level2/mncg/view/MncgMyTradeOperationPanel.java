/*
 * Drives a stock order-entry panel: the user picks a stock through a debounced code field and a
 * popup list, sees its five-level order book and price values, and sets a price and share count
 * for a buy or a sell. Picking a stock sets goodsId, loads depth and field data over protobuf
 * requests, and asks for the quote through requestTradeData(9). The quote, fund, holdings and
 * order responses all return through that method's subscriber and update shared fields such as
 * lastPrice, availableFunds, availableShares and holdings. The maximum volume comes from funds
 * divided by price when buying, or from the matching holding when selling, and the amount buttons
 * split it into whole lots of 100. setMncgMyTradeFrag must be called before any response arrives,
 * and showDropdown before searches can run.
 */
package cn.galvizo.level2.mncg.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgEntrustResult;
import cn.galvizo.level2.mncg.pojo.MncgFundinfoResult;
import cn.galvizo.level2.mncg.pojo.MncgHqListItem;
import cn.galvizo.level2.mncg.pojo.MncgHqListResult;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListItem;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListResult;
import cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.quote.view.WDView;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.level2.util.SearchInputValidator;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.analytics.UBLogger;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import json.ClassResponseMapper;
import json.GoodsTimeCalculator;
import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nano.BuyingSellingRequest;
import nano.BuyingSellingResponse;
import nano.ValueDataRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Custom LinearLayout that inflates its own layout and must live inside MncgMyDetailActivity,
 * because initPanel casts its context to that activity to obtain the shared view model.
 */
public class MncgMyTradeOperationPanel extends LinearLayout {
    /**
     * Set just before the code field's text is changed in code, so that the next debounced text
     * event is swallowed instead of starting a search; onSearchTextChanged clears it again.
     */
    private boolean suppressSearch;
    private String stockName;
    private MncgMyTradeFrag tradeFrag;
    private PopupWindow dropdownPopup;
    /**
     * Starts in buy mode; setTradeType switches it, and it decides whether volume comes from funds
     * or from holdings, and which flag the order request sends.
     */
    private int tradeType = MncgMyTradeFrag.TRADE_TYPE.BUY.type;
    public WDView quoteView;
    private TextView amountQuarterView;
    private TextView amountThirdView;
    private TextView amountHalfView;
    private TextView amountAllView;
    private TextView stockNameView;
    private TextView tradeTipsView;
    private ImageView diagnoseView;
    public EditText stockCodeInput;
    public EditText priceInput;
    public EditText numberInput;
    private String limitUpText;
    private String limitDownText;
    private MncgMyDetailViewModel viewModel;
    private YMUser user; //当前登录用户
    private DropListAdapter dropAdapter;
    private View rootView;
    private GoodsTimeCalculator timeHelper;
    /**
     * Latest price from the quote response; 0 until the first quote arrives, which recalcMaxVolume
     * treats as "no buy volume yet".
     */
    private float lastPrice = 0;
    /**
     * Id of the last amount button tapped, or -1 when none has been tapped; applyVolumeRatio falls
     * back to a quarter when the value is not positive.
     */
    private int selectedAmountButtonId = -1;
    /**
     * Raw usable share count, before rounding to lots of 100; the amount buttons divide this value
     * and then round down.
     */
    public int availableShares = 0;
    private float availableFunds = 0;
    /**
     * Button currently highlighted, so setAmountBackground can restore the previous one before
     * marking the new one.
     */
    private TextView selectedAmountView;
    /**
     * Kept so a new search can unsubscribe the previous one before it delivers.
     */
    private Subscription searchSubscription;
    /**
     * Stock for which the "no sellable shares" toast was last shown, so that toast appears only
     * once per stock.
     */
    private int lastToastGoodsId = -1;
    //A股Prefix
    protected final String[] stockPrefixes = new String[]{"600",
            "000", "002","900","500","300","010","020",
            "030","040","050","060","070","080","090"};


    /**
     * Holdings from the last non-empty holdings response; null until one arrives. Sell mode looks
     * up the selected stock here.
     */
    private HoldingItem[] holdings = null;

    /**
     * Selected stock id; 0 means none is selected, and an order request is only built when it is
     * positive.
     */
    public int goodsId;


    /**
     * Field ids sent in the value-data request of loadFieldValues; the trailing numbers are each
     * entry's index in this array.
     */
    public static int[] QUOTE_FIELDS = {
            Field.CLOSE.param,//0
            Field.NAME.param,//1
            Field.CODE.param,//2
            Field.SYL.param,//3
            Field.ZLJM.param,//4
            Field.PJ.param,//5
            Field.TP.param,//6
            Field.LB.param,//7
            Field.RZRQ.param,//8
            Field.ZFX.param,//9
            Field.SJL.param,//10
            Field.SY.param,//11
            Field.ZT.param,//12
            Field.DT.param,//13
            Field.AVERAGE.param,//14
            Field.WEIBI.param,//15
            Field.WAIPAN.param,//16
            Field.SETTLEMENT.param,//17
            Field.OPENINTEREST.param,//18
            Field.TRADETIME.param,//19
            Field.OPEN.param,//20
            Field.HIGH.param,//21
            Field.LOW.param,//22
            Field.PRICE.param,//23,最新价
            Field.ZD.param,//24
            Field.ZF.param,//25
            Field.VOL.param,//26
            Field.ZJE.param,//27
            Field.UPSTOCKNUM.param,//28
            Field.PLATSTOCKNUM.param,//29
            Field.DOWNSTOCKNUM.param,//30
            Field.NEIPAN.param,//31
            Field.XIANSHOU.param,//32
            Field.CUR_OI.param,//33
            Field.RZC.param,//34
            Field.JICHA_PRE.param,//35
            Field.CUR_JICHA.param,//36
            Field.ZF5.param,//37
            Field.ZF10.param,//38
            Field.HS.param//39
    };

    /**
     * Code-created instance; delegates with no attributes.
     */
    public MncgMyTradeOperationPanel(Context context) {
        this(context, null);
    }

    public MncgMyTradeOperationPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Created before initPanel; loadFieldValues uses it for the goods time and as the response
        // mapper.
        timeHelper = new GoodsTimeCalculator();
        initPanel(context);
    }


    /**
     * 绑定股票输入框的事件
     */
    private void bindStockCodeInput() {
        // The field is public and is reassigned here, so callers that read it must wait until
        // construction is done.
        stockCodeInput = (EditText) rootView.findViewById(R.id.et_stock_code_input);
        stockCodeInput.setOnTouchListener(new OnTouchListener() {

            // Returning true consumes every touch, so the field's own touch handling is skipped
            // and a tap only opens the fragment's stock popup.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //进入跳转页面
                openStockSearch();
                return true;
            }
        });

        //绑定事件
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(stockCodeInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CharSequence cs) -> onSearchTextChanged(cs));
    }

    /**
     * Runs on the main thread after the 300 ms debounce, so several quick edits produce one call
     * with the final text.
     */
    private void onSearchTextChanged(CharSequence cs) {
        String inputValue = cs.toString().trim();
        // The flag is cleared before returning, so only the one text event caused by the
        // programmatic setText is skipped.
        if (suppressSearch) {
            suppressSearch = false;
            // 代码设置的文本: 光标移到末尾, 不进行搜索
            stockCodeInput.setSelection(inputValue.length());
            return;
        }
        // Empty text does nothing: the popup stays as it is and no search is started.
        if (!TextUtils.isEmpty(inputValue)) {
            //进行搜索
            if (inputValue.length() > 6) {
                //从1开始
                inputValue = inputValue.substring(1);
            }

            // An input the validator rejects closes any open popup instead of searching.
            if (inputValue.length() < 1 || !SearchInputValidator.getInstance().isValid(inputValue)) {
                if (dropdownPopup != null) {
                    dropdownPopup.dismiss();
                }
                return;
            }
            // dropAdapter exists only after showDropdown has built the popup, so no search runs
            // before that; this also keeps handleSearchResult from meeting a null popup.
            if(dropAdapter != null) {
                searchStock(inputValue);
            }
        }
    }

    /**
     * Runs on the main thread and fills the shared adapter list in place; an empty result leaves
     * the list and the popup unchanged.
     */
    private Observable handleSearchResult(GoodsSearch.SearchResult searchResult) {
        List<Goods> goodsList = searchResult.goods;
        //显示出来
        if (!ArrayUtils.isEmptyList(goodsList)) {
            List<Goods> displayList = dropAdapter.items;
            displayList.clear();
            Goods goods;
            // Each hit is replaced by the cached goods object for its id, then its exchange,
            // category, name and code are overwritten from the search hit, so the row and any
            // later lookups read the same values.
            for (Goods searchResultGoods : goodsList) {
                Goods g = GoodsCache.getGoodsDetail(searchResultGoods.getGoodsId());
                g.setExchange(searchResultGoods.getExchange());
                g.setCategory(searchResultGoods.getCategory());
                g.setValue(Field.NAME.param, searchResultGoods.getGoodsName());
                g.setValue(Field.CODE.param, searchResultGoods.getGoodsCode());
                displayList.add(g);
            }

            if (!dropdownPopup.isShowing()) {
                // Anchored under the code field and shifted up by one density-independent pixel,
                // e.g. 3 px on a device with density 3.0.
                dropdownPopup.showAsDropDown(stockCodeInput, 0, -(int) (1 * getContext().getResources().getDisplayMetrics().density));
            }
            //如果只有一个选择直接进入到这个界面上去
            if (displayList.size() == 1) {
                dropdownPopup.dismiss();
                goods = displayList.get(0);
                goodsId = goods.getGoodsId();
                loadDepthData(goodsId); //加载五档
                // Set before setText so that the resulting debounced text event is skipped rather
                // than searched again.
                suppressSearch = true;
                stockCodeInput.setText(goods.getGoodsCode());
                stockNameView.setText(goods.getValue(Field.NAME.param));
                requestTradeData(9);
            }
            //刷新列表
            dropAdapter.notifyDataSetChanged();
        }
        // Wrapped so the method can serve as the flatMap function in searchStock.
        return Observable.just(searchResult);
    }

    /**
     * 打开股票搜索页面
     */
    private void openStockSearch() {
        // Delegates to the fragment; setMncgMyTradeFrag must have run before the field is touched.
        tradeFrag.showStockPopup();
    }

    /**
     * 绑定当前的初始化
     */
    private void initPanel(Context context) {
        LayoutInflater layout = LayoutInflater.from(context);
        ViewDataBinding rootBinding = DataBindingUtil.inflate(layout, R.layout.mncg_my_trade_operation_panel, this, true);
        rootView = rootBinding.getRoot();

        user = YMUser.instance;
        MncgMyDetailActivity mncg = (MncgMyDetailActivity) getContext();
        // The view model is scoped to the activity, so it is shared with other users of the same
        // activity.
        viewModel = ViewModelProviders.of(mncg).get(MncgMyDetailViewModel.class);
        bindStockCodeInput();
        bindViews();
        bindQuoteView();
        resetQuoteData();
        // availableShares is still 0 here, so this writes "0" and highlights the quarter button
        // without setting selectedAmountButtonId.
        selectQuarterAmount();
        // Asks for fund information at start-up; applyFundInfo writes into the fragment's views,
        // so the fragment has to be set before the response arrives.
        requestTradeData(10);
    }

    private void bindQuoteView() {
        quoteView = (WDView) rootView.findViewById(R.id.quote5View);
    }

    private void bindViews() {
        stockNameView = (TextView) rootView.findViewById(R.id.tv_stock_name);
        tradeTipsView = (TextView) rootView.findViewById(R.id.tv_trade_bs_tips);
        diagnoseView = (ImageView) rootView.findViewById(R.id.iv_diagnose);
        // Opens diagnosis only when a stock is selected and its name is known from a quote
        // response.
        diagnoseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsId != 0 && !TextUtils.isEmpty(stockName)) {
                    openDiagnose(String.valueOf(goodsId), stockName);
                }
            }
        });
        priceInput = (EditText) rootView.findViewById(R.id.et_price_input);
        numberInput = (EditText) rootView.findViewById(R.id.et_number_input);
        amountQuarterView = (TextView) rootView.findViewById(R.id.tv_amount_1_4);
        amountQuarterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rounds down to whole lots of 100, e.g. 1250 shares: 1250/4 = 312, then
                // 312/100*100 = 300. The other buttons work the same way with 3, 2 and 1.
                int share = availableShares / 4 / 100 * 100;
                selectedAmountButtonId = R.id.tv_amount_1_4;
                numberInput.setText("" + share);
                setAmountBackground((TextView) view);
            }
        });
        amountThirdView = (TextView) rootView.findViewById(R.id.tv_amount_1_3);
        amountThirdView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int share = availableShares / 3 / 100 * 100;
                selectedAmountButtonId = R.id.tv_amount_1_3;
                numberInput.setText("" + share);
                setAmountBackground((TextView) view);
            }
        });
        amountHalfView = (TextView) rootView.findViewById(R.id.tv_amount_1_2);
        amountHalfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int share = availableShares / 2 / 100 * 100;
                selectedAmountButtonId = R.id.tv_amount_1_2;
                numberInput.setText("" + share);
                setAmountBackground((TextView) view);
            }
        });
        amountAllView = (TextView) rootView.findViewById(R.id.tv_amount_all);
        amountAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int share = availableShares / 1 / 100 * 100;
                selectedAmountButtonId = R.id.tv_amount_all;
                numberInput.setText("" + share);
                setAmountBackground((TextView) view);
            }
        });
    }

    /**
     * Only one amount button is highlighted at a time: the previous one is reset to a transparent
     * background and the T1 text colour.
     */
    private void setAmountBackground(TextView tv) {
        if (selectedAmountView != null) {
            selectedAmountView.setBackgroundColor(Color.TRANSPARENT);
            selectedAmountView.setTextColor(Theme.T1);
        }
        tv.setBackgroundColor(Theme.L2);
        tv.setTextColor(Theme.C7);
        selectedAmountView = tv;
    }

    private void selectQuarterAmount() {
        // Uses the same quarter rounding as the quarter button, e.g. 1250 shares gives 300.
        int share = availableShares / 4 / 100 * 100;
        numberInput.setText("" + share);
        setAmountBackground(amountQuarterView);
    }

    /**
     * Fills all ten order-book slots with zero price and volume: indexes 0 to 4 for the sell side
     * and 5 to 9 for the buy side, the layout loadDepthData also uses.
     */
    private void resetQuoteData() {
        DataTen.MarketData[] quoteData = new DataTen.MarketData[10];
        for (int i = 0; i < 5; i++) {
            DataTen.MarketData marketData = new DataTen.MarketData();
            marketData.price = 0;
            marketData.volume = 0;
            quoteData[4 - i] = marketData;
        }
        for (int i = 0; i < 5; i++) {
            DataTen.MarketData marketData = new DataTen.MarketData();
            marketData.price = 0;
            marketData.volume = 0;
            quoteData[i + 5] = marketData;
        }
        quoteView.setData(quoteData);
        quoteView.invalidate();
    }

    /**
     * Drops the first digit of ids longer than six digits, e.g. 1000001 becomes "000001"; shorter
     * ids such as 600000 are kept as they are.
     */
    private String truncateCode(int goodsId) {
        String codeStr = goodsId + "";
        return codeStr.length() > 6 ? codeStr.substring(1) : codeStr;
    }

    /**
     * 获取市场标识
     */
    private String getMarketCode(int goodsId) {

        // Returns null when the stock is not cached or matches neither branch; an order request is
        // then not sent.
        Goods goods = GoodsCache.getGoodsDetail(goodsId);
        if (goods == null) {
            return null;
        }
        if (DataUtils.isSHAllA(goods.getExchange(), goods.getCategory())) {
            //沪A
            return "SHA";
        } else if (DataUtils.isSZAllA(goods.getExchange(), goods.getCategory())
                        || (goods.getExchange() == 1 && goods.getCategory() == 0x0400L)
                        || (goods.getExchange() == 1 && goods.getCategory() == 0x0800L)
                ) {
            //深A
            return "SZA";
        }
        return null;
    }

    private void openDiagnose(String code, String name) {
        // Shortens the code the same way truncateCode does; a null or empty code is passed on
        // unchanged.
        String codeShort = TextUtils.isEmpty(code) ? code : code.length() > 6 ? code.substring(1) : code;
        AppRouter.buildRoute("diagnose/detail").withParams("stockCode", codeShort).withParams("stockName", name).open();
    }

    // action: 5 持仓, 9 行情, 10 资金, 11 委托
    public void requestTradeData(final int action) {
        // One request object is filled differently for each action; an order (11) is sent as POST
        // and the others as GET.
        CachedApiRequest cachedApiRequest = new CachedApiRequest(CachedApiRequest.timestamp());

        MncgCounterAccount counterAccount = CounterAccountHolder.getInstance().account;
        int zoneId = CounterAccountHolder.getInstance().defaultCode;

        Class responseObjClass = null;
        if (action == 11) {
            // The order request is only built for a selected stock with a known market; otherwise
            // responseObjClass stays null and the button re-enable below runs.
            if (goodsId > 0) {
                String mktCode = getMarketCode(goodsId);
                if (!TextUtils.isEmpty(mktCode)) {
                    String userId = counterAccount != null ? counterAccount.counterUserId : null;
                    String stkHolder = null;
                    if (counterAccount != null) {
                        // The holder account is chosen by market: "SZA" uses the sz holder, any
                        // other market the sh holder.
                        if (mktCode.startsWith("SZ")) {
                            stkHolder = counterAccount.szStockHolder;
                        } else {
                            stkHolder = counterAccount.shStockHolder;
                        }
                    }
                    cachedApiRequest.setUrl("https://trade-api.example/api/mobile/trade/Entrust");
                    cachedApiRequest.addParam("userid", userId != null ? userId : "");
                    cachedApiRequest.addParam("zoneid", String.valueOf(zoneId));
                    cachedApiRequest.addParam("code", truncateCode(goodsId));
                    cachedApiRequest.addParam("market", mktCode);
                    // Sends the current trade type as the buy or sell flag, with price and count
                    // read straight from the input fields.
                    cachedApiRequest.addParam("flag", String.valueOf(tradeType));
                    cachedApiRequest.addParam("Price", priceInput.getText().toString().trim());
                    cachedApiRequest.addParam("Count", numberInput.getText().toString().trim());
                    cachedApiRequest.addParam("secuid", stkHolder != null ? stkHolder.toString().trim() : "");
                    responseObjClass = MncgEntrustResult.class;
                }
            }
        } else if (action == 5) {
            String userId = counterAccount != null ? counterAccount.counterUserId : null;
            cachedApiRequest.setUrl("https://trade-api.example/api/mobile/trade/GetSecushare");
            cachedApiRequest.addParam("userid", userId != null ? userId : "");
            cachedApiRequest.addParam("zoneid", String.valueOf(zoneId));
            responseObjClass = MncgSecushareListResult.class;
        } else if (action == 9) {
            cachedApiRequest.setUrl("https://trade-api.example/api/mobile/trade/GetHqJson");
            cachedApiRequest.addParam("code", truncateCode(goodsId));
            responseObjClass = MncgHqListResult.class;
        } else if (action == 10) {
            String userId = counterAccount != null ? counterAccount.counterUserId : null;
            cachedApiRequest.setUrl("https://trade-api.example/api/mobile/trade/GetFundinfo");
            cachedApiRequest.addParam("userid", userId != null ? userId : "");
            cachedApiRequest.addParam("zoneid", String.valueOf(zoneId));
            responseObjClass = MncgFundinfoResult.class;
        }
        // Only an order that could not be built exits here.
        if (action == 11 && responseObjClass == null) {
            // Posted: the caller disables the button right after this call returns.
            tradeFrag.submitButton.post(() -> tradeFrag.submitButton.setEnabled(true));
            return;
        }
        Observable cachedApiResponseObservable = action == 11 ? cachedApiRequest.post() : cachedApiRequest.get();
        // Each response is mapped to the class chosen above and handled on the main thread, where
        // onNext dispatches on the body's runtime type.
        viewModel.compose(cachedApiResponseObservable.flatMap(new ClassResponseMapper(responseObjClass)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                RxRequest<Object> request = (RxRequest<Object>) o;
                Object body = request.getResult();
                // An empty body ends handling; for an order it re-enables the submit button so
                // another order can be sent.
                if (body == null) {
                    if (action == 11) {
                        tradeFrag.submitButton.setEnabled(true);
                    }
                    return;
                }
                if (body instanceof MncgHqListResult) {
                    //五档数据
                    applyQuote((MncgHqListResult) body);
                } else if (body instanceof MncgFundinfoResult) {
                    //资金信息
                    applyFundInfo((MncgFundinfoResult) body);
                } else if (body instanceof MncgEntrustResult) {
                    //买卖以后结果
                    MncgEntrustResult entrustResult = (MncgEntrustResult) body;
                    // The server message is shown when the order succeeded or failed without an
                    // exception error; the button is re-enabled in every case.
                    if (entrustResult.isSuccess || !entrustResult.isExceptionError) {
                        if (!TextUtils.isEmpty(entrustResult.message)) {
                            Toast.makeText(getContext(), entrustResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    tradeFrag.submitButton.setEnabled(true);
                } else if (body instanceof MncgSecushareListResult) {
                    applyHoldings((MncgSecushareListResult) body);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error on an order re-enables the submit button, so a failed request never
                // leaves it disabled.
                super.onError(e);
                if (action == 11) {
                    tradeFrag.submitButton.setEnabled(true);
                }
            }
        }));
    }

    /**
     * Missing data leaves funds and the display unchanged.
     */
    private void applyFundInfo(MncgFundinfoResult fundResult) {
        MncgFundinfoResult.FundinfoData data = fundResult.data;
        if (data != null) {
            // Stored so recalcMaxVolume can divide it by the latest price; shown with two
            // decimals.
            availableFunds = (float) data.usablebalances;
            tradeFrag.stockPriceView.availableFundsValue.setText(String.format("%.2f", availableFunds));
            // In sell mode the volume comes from holdings instead, so funds do not change it.
            if (tradeType == MncgMyTradeFrag.TRADE_TYPE.BUY.type) {
                recalcMaxVolume();
            }
        }
    }

    private void applyQuote(MncgHqListResult hqJson) {
        if (ArrayUtils.isEmptyList(hqJson.data)) {
            return;
        }
        // Only the first item is used; later items are ignored.
        if (hqJson.data.size() > 0) {
            MncgHqListItem item = hqJson.data.get(0);
            if (item == null) {
                return;
            }
            lastPrice = (float) item.mPrice;
            limitUpText = String.format("%.2f", (float) item.mZt);
            limitDownText = String.format("%.2f", (float) item.mDt);
            tradeFrag.stockPriceView.priceValue.setTextColor(ColorUtils.getColorByZD(String.valueOf(lastPrice)));
            tradeFrag.stockPriceView.priceValue.setText(String.format("%.2f", lastPrice));
            // Overwrites any price the user typed with the latest price each time a quote arrives.
            priceInput.setText(String.format("%.2f", lastPrice));
            tradeFrag.stockPriceView.ztValue.setTextColor(ColorUtils.getColorByZD(limitUpText));
            tradeFrag.stockPriceView.ztValue.setText(limitUpText);
            tradeFrag.stockPriceView.dtValue.setTextColor(ColorUtils.getColorByZD(limitDownText));
            tradeFrag.stockPriceView.dtValue.setText(limitDownText);

            // A positive value gives a B-point tip, e.g. 3 gives "已出B点3天"; a negative one gives an
            // S-point tip, e.g. -2 gives "已出S点2天"; 0 hides the tip while keeping its space.
            String tips = buildTradeTip(item.mNc);
            if (!TextUtils.isEmpty(tips)) {
                tradeTipsView.setVisibility(View.VISIBLE);
                tradeTipsView.setText(tips);
            } else {
                tradeTipsView.setVisibility(View.INVISIBLE);
            }
            //根据股票代码更新goodsId
            String code = item.mCode;
            if (!TextUtils.isEmpty(code)) {
                // Restores the id form of six-digit codes starting with 0 or 3, e.g. "000001"
                // becomes 1000001, the reverse of truncateCode; other codes parse as they are, and
                // a code that does not parse leaves goodsId unchanged.
                if (code.length() == 6 && (code.startsWith("0") || code.startsWith("3"))) {
                    code = "1" + code;
                }
                try {
                    int newId = Integer.parseInt(code);
                    goodsId = newId;
                } catch (NumberFormatException e) {
                }
            }
            stockName = item.mName;
            stockNameView.setText(stockName);

            // Buying recalculates from funds and the new price; selling shows the usable amount of
            // the matching holding, and if none matches the displayed amount is left as it was.
            if (tradeType == MncgMyTradeFrag.TRADE_TYPE.BUY.type) {
                recalcMaxVolume();
            } else if (holdings != null && holdings.length > 0) {
                //设置买卖信息
                for (HoldingItem holdingItem : holdings) {
                    if (holdingItem.securityId == goodsId) {
                        showMaxVolume(holdingItem.usableAmount);
                        break;
                    }
                }
            }
            // Diagnosis only becomes available once a name is known, and it is not hidden again
            // here.
            if (!TextUtils.isEmpty(stockName) && diagnoseView.getVisibility() == View.GONE) {
                diagnoseView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyHoldings(MncgSecushareListResult stockListData) {
        // An empty response returns early and keeps the previous holdings.
        if (ArrayUtils.isEmptyList(stockListData.data)) return;
        boolean volumeSet = false;
        int len = stockListData.data.size();
        if (len > 0) {
            holdings = new HoldingItem[len];
            for (int i = 0; i < len; i++) {
                HoldingItem item = new HoldingItem();
                MncgSecushareListItem data = stockListData.data.get(i);
                item.securityName = data.secuname;
                try {
                    // When the code does not parse, securityId stays 0 and securityCode stays
                    // null, so that row cannot match a selected stock.
                    item.securityId = MncgFormatter.normalizeCode(Integer.parseInt(data.secucode));
                    item.securityCode = MncgFormatter.lastSixDigits(item.securityId);
                } catch (NumberFormatException ignored) {
                }
                item.profitLoss = (float) data.unrealizepl;
                item.usableAmount = data.usableamount;
                item.holdAmount = data.secuamount;

                // The selected stock's usable amount is shown as the rows are built; if no row
                // matches, the volume is set to 0 after the loop.
                if (item.securityId == goodsId) {
                    showMaxVolume(item.usableAmount);
                    volumeSet = true;
                }
                holdings[i] = item;
            }
        } else {
            holdings = null;
        }
        if (!volumeSet) {
            showMaxVolume(0);
        }
    }

    /**
     * A negative volume clears the number field and shows "----"; otherwise the raw value is kept
     * in availableShares and the displayed value is rounded down to lots of 100.
     */
    private void showMaxVolume(int maxVolume) {
        if (maxVolume < 0) {
            availableShares = 0;
            numberInput.setText(null);
            tradeFrag.stockPriceView.availableAmountValue.setText("----");
            return;
        }
        availableShares = maxVolume;
        // e.g. 1250 becomes 1200 for the display and for applyVolumeRatio.
        maxVolume = maxVolume / 100 * 100;
        if(goodsId > 0) {
            tradeFrag.stockPriceView.availableAmountValue.setText("" + maxVolume);
            // In sell mode a zero volume shows the toast once per stock, tracked through
            // lastToastGoodsId.
            if (maxVolume == 0 && tradeType == MncgMyTradeFrag.TRADE_TYPE.SELL.type) {
                if (lastToastGoodsId != goodsId) {
                    lastToastGoodsId = goodsId;
                    Toast.makeText(getContext(), "暂无可卖股数", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            tradeFrag.stockPriceView.availableAmountValue.setText("----");
        }
        applyVolumeRatio(maxVolume);
    }

    /**
     * With no price yet (0) the volume is 0, which avoids dividing by zero; e.g. funds 10000 at
     * price 12.5 gives 800, and showMaxVolume then displays 800.
     */
    private void recalcMaxVolume() {
        int maxVolume = lastPrice != 0 ? (int) (availableFunds / lastPrice / 100 * 100) : 0;
        showMaxVolume(Math.abs(maxVolume));
    }

    /**
     * Fills the number field with the tapped button's share of the maximum, rounded to lots of
     * 100, and logs the ratio used.
     */
    private void applyVolumeRatio(int maxVol) {
        if (goodsId >= 0) {
            if (maxVol > 0) {
                int ratio = 1;
                // The all button and any unknown id keep ratio 1.
                switch (selectedAmountButtonId) {
                    case R.id.tv_amount_1_4:
                        ratio = 4;
                        break;
                    case R.id.tv_amount_1_3:
                        ratio = 3;
                        break;
                    case R.id.tv_amount_1_2:
                        ratio = 2;
                        break;
                }
                // When no button has been tapped, e.g. right after selectQuarterAmount, the
                // quarter ratio is used.
                if(selectedAmountButtonId <= 0) {
                    ratio = 4;
                }
                UBLogger.logEvent("MNCG_Trade_NUM" + ratio);
                // e.g. maxVol 1200 with the third button: 1200/3 = 400, giving 400.
                int vol = maxVol / ratio / 100 * 100;
                numberInput.setText("" + vol);
            } else {
                numberInput.setText("0");
            }
        } else {
            numberInput.setText("");
        }
    }

    /**
     * The sign of nc chooses the B or S text and its absolute value gives the day count; 0 returns
     * null so the tip is hidden.
     */
    private String buildTradeTip(int nc) {
        if (nc > 0) {
            return "已出B点" + (nc) + "天";
        } else if (nc < 0) {
            return "已出S点" + (Math.abs(nc)) + "天";
        }
        return null;
    }

    public void dismissDropdown() {
        if (dropdownPopup != null) {
            dropdownPopup.dismiss();
        }
    }

    /**
     * Requests the QUOTE_FIELDS values for one stock, with the goods time kept by timeHelper;
     * timeHelper also maps the response on the computation scheduler.
     */
    public void loadFieldValues(int mGoodsId) {
        ValueDataRequest.ValueData_Request vdr = new ValueDataRequest.ValueData_Request();
        vdr.setGoodsId(mGoodsId);
        vdr.fieldsId = QUOTE_FIELDS;
        vdr.setGoodsTime(timeHelper.getGoodsTime(mGoodsId));

        RxRequest request = new RxRequest();
        request.setProtocolId("2200");
        request.setProtobufBody(vdr);
        request.setContentType("application/x-protobuf-v3");

        viewModel.compose(
                viewModel.requestBusiness(request)
                        .observeOn(Schedulers.computation())
                        .flatMap(timeHelper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer integer) {
                                // A non-null result means the cache was updated, so the quote view
                                // is pointed at the cached goods object.
                                if (integer != null) {
                                    quoteView.setGoods(GoodsCache.getGoodsDetail(mGoodsId));
                                }
                            }
                        }));
    }

    /**
     * Loads the field values first, then requests the order book with five levels per side and
     * goods time 0.
     */
    public void loadDepthData(int mGoodsId) {
        loadFieldValues(mGoodsId);
        BuyingSellingRequest.BuyingSelling_Request request = new BuyingSellingRequest.BuyingSelling_Request();
        request.setGoodsId(mGoodsId);
        request.setGoodsTime(0);
        request.setMarketBets(5);
        RxRequest rxRequest = new RxRequest();
        rxRequest.setProtocolId("3000");
        rxRequest.setProtobufBody(request);
        rxRequest.setContentType("application/x-protobuf-v3");
        viewModel.compose(viewModel.requestBusiness(rxRequest).observeOn(Schedulers.computation()).flatMap(new ProtoResponseMapper(BuyingSellingResponse.BuyingSelling_Response.class)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<RxRequest<BuyingSellingResponse.BuyingSelling_Response>>() {
            @Override
            public void onNext(RxRequest<BuyingSellingResponse.BuyingSelling_Response> r) {
                BuyingSellingResponse.BuyingSelling_Response response = r.getResult();
                if (response == null) {
                    return;
                }
                BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling buyingAndSelling = response.outputParams;
                DataTen.MarketData[] marketData = new DataTen.MarketData[10];
                // Sell levels are stored in reverse, with level 1 at index 4 and level 5 at index
                // 0, so the best prices meet in the middle. This indexing holds only for at most
                // five entries per side.
                int len = buyingAndSelling.selling.length;
                for (int i = 0; i < len; i++) {
                    DataTen.MarketData min = new DataTen.MarketData();
                    BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData data = buyingAndSelling.selling[i];
                    min.price = data.getPrice();
                    min.volume = data.getVolume();
                    marketData[4 - i] = min;
                }
                len = buyingAndSelling.buying.length;
                // Buy levels go to indexes 5 to 9 in order, with level 1 at index 5.
                for (int i = 0; i < len; i++) {
                    DataTen.MarketData min = new DataTen.MarketData();
                    BuyingSellingResponse.BuyingSelling_Response.BuyingAndSelling.MarketData data = buyingAndSelling.buying[i];
                    min.price = data.getPrice();
                    min.volume = data.getVolume();
                    marketData[i + 5] = min;
                }
                quoteView.setGoods(GoodsCache.getGoodsDetail(mGoodsId));
                quoteView.setData(marketData);
                quoteView.invalidate();
            }
        }));
    }

    /**
     * 获取当前的EditText值
     */
    public String getInputNumber() {
        //获取输入的EditText值
        String inputNums = "";
        // Returns the raw text, untrimmed, or "" when the field has no Editable.
        Editable numberText = numberInput.getText();
        if (numberText != null) {
            inputNums = numberText.toString();
        }
        return inputNums;
    }

    /**
     * 获取输入的价格
     */
    public String getInputPrice() {
        // Returns the raw text, untrimmed, or "" when the field has no Editable.
        String inputPrice = "";
        Editable editPrice = priceInput.getText();
        if (editPrice != null) {
            inputPrice = editPrice.toString();
        }
        return inputPrice;
    }

    /**
     * Must be called before touches, searches or responses occur, because those handlers use the
     * fragment's popup, views, submit button and view model.
     */
    public void setMncgMyTradeFrag(MncgMyTradeFrag tradeFrag) {
        this.tradeFrag = tradeFrag;
    }

    /**
     * 设置交易数量
     */
    public void setNumber(String number) {
        numberInput.setText(number);
    }

    /**
     * 设置交易价格
     */
    public void setPrice(String price) {
        priceInput.setText(price);
    }

    /**
     * 更新tradeType
     */
    public void setTradeType(int type) {
        // Buy mode recalculates the volume from funds and lastPrice; sell mode requests holdings,
        // whose response sets the volume through applyHoldings.
        tradeType = type;
        if (tradeType == MncgMyTradeFrag.TRADE_TYPE.BUY.type) { //买入状态
            tradeFrag.stockPriceView.availableAmountLabel.setText("可买数量:");
            numberInput.setHint("买入数量");
            priceInput.setHint("买入价格");
            tradeFrag.submitButton.setText("买入");
            recalcMaxVolume();
        } else { //卖出状态
            tradeFrag.stockPriceView.availableAmountLabel.setText("可卖数量:");
            numberInput.setHint("卖出数量");
            priceInput.setHint("卖出价格");
            tradeFrag.submitButton.setText("卖出");
            requestTradeData(5);
        }
    }

    /**
     * Each call cancels the previous search, so a slower earlier result cannot overwrite a newer
     * one.
     */
    public void searchStock(final String keyword) {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = Observable.create((Observable.OnSubscribe<GoodsSearch.SearchResult>) sub -> {
            // The keyword is lowercased before the pinyin search, which runs on the computation
            // scheduler; handleSearchResult then runs on the main thread.
            GoodsSearch.SearchResult searchResult = GoodsSearch.searchByPinyin(keyword.toLowerCase());
            sub.onNext(searchResult);
            sub.onCompleted();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleSearchResult).subscribe();
        tradeFrag.viewModel.compose(searchSubscription);

    }

    /**
     * 显示搜索栏框
     */
    public void showDropdown() {
        // The popup is built only once, sized to the code field's width and four times its height;
        // building it also creates dropAdapter, which enables searching.
        if (dropdownPopup != null) {
            dropdownPopup.dismiss();
        }
        if (dropdownPopup == null) {
            dropdownPopup = new PopupWindow(getContext());
            dropdownPopup.setWidth(stockCodeInput.getWidth());
            dropdownPopup.setHeight(stockCodeInput.getHeight() * 4);
            // A background drawable is set with a fully transparent colour.
            dropdownPopup.setBackgroundDrawable(new ColorDrawable(0));
            dropdownPopup.setTouchable(true);
            dropdownPopup.setContentView(createDropView());
        }
    }

    /**
     * Inflates the popup list and replaces dropAdapter, so handleSearchResult fills the list shown
     * in this popup.
     */
    private View createDropView() {
        LayoutInflater la = LayoutInflater.from(getContext());
        ViewDataBinding vd = DataBindingUtil.inflate(la, R.layout.mncgtradedroprecyclerv, null, false);
        View rootView = vd.getRoot();
        rootView.setBackgroundResource(R.drawable.mncg_my_trade_editor_background);
        //根据布局文件获取一个view
        RecyclerView recyclerv = (RecyclerView) rootView.findViewById(R.id.mncgtradedroprecyclerv);

        //准备好需要放入RecyclerV的数据
        dropAdapter = new DropListAdapter();
        recyclerv.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerv.setAdapter(dropAdapter);
        return rootView;
    }


    /**
     * Holds one row of the search popup; tapping the row selects that stock.
     */
    private class DropListViewHolder extends RecyclerView.ViewHolder {
        private TextView codeView;
        private TextView nameView;
        private LinearLayout itemLayout;

        public DropListViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.linmncgtradeout);
            codeView = (TextView) itemView.findViewById(R.id.mncg_trade_drop_list_item_code);
            nameView = (TextView) itemView.findViewById(R.id.mncg_trade_drop_list_item_name);
        }

        /**
         * 将内容进行绑定
         */
        public void bindGoods(List<Goods> items, int position) {
            // Each bind replaces the row's click listener, so a recycled row selects the goods it
            // currently shows.
            if (!ArrayUtils.isEmptyList(items)) {
                Goods goods = items.get(position);
                codeView.setText(goods.getValue(Field.CODE.param));
                nameView.setText(goods.getValue(Field.NAME.param));
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same steps as a single search hit: suppressSearch is set before setText
                        // so the code change is not searched again, then the quote is requested.
                        dropdownPopup.dismiss();
                        goodsId = goods.getGoodsId();
                        loadDepthData(goodsId); //加载五档
                        suppressSearch = true;
                        stockCodeInput.setText(goods.getGoodsCode());
                        stockNameView.setText(goods.getValue(Field.NAME.param));
                        requestTradeData(9);
                    }
                });
            }
        }
    }

    /**
     * Its items list is shared with handleSearchResult, which clears and refills it before calling
     * notifyDataSetChanged.
     */
    private class DropListAdapter extends RecyclerView.Adapter<DropListViewHolder> {
        public List<Goods> items = new ArrayList<>();

        @Override
        public DropListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater li = LayoutInflater.from(getContext());
            ViewDataBinding vd = DataBindingUtil.inflate(li, R.layout.mncg_trade_goods_drop_list_item, null, false);
            View view = vd.getRoot();
            return new DropListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DropListViewHolder holder, int position) {
            //内容进行绑定
            holder.bindGoods(items, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One row of the holdings response, matched to the selected stock through securityId.
     */
    public static class HoldingItem {
        String securityName;
        String securityCode;
        /**
         * Normalized id compared with goodsId; 0 when the code did not parse.
         */
        int securityId;
        float profitLoss;
        /**
         * 可用数量
         */
        int usableAmount;
        /**
         * 持仓数量
         */
        int holdAmount;
    }
}
