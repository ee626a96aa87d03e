/*
 * Shows the paper-trading account page: a header with score data, the total yield, the list of
 * holdings with live change rates, and a switch that makes the holdings public or private. Each
 * time the fragment becomes visible, and on pull to refresh through RefreshListener, requestData
 * sends four account requests that share the same user and zone parameters. The holdings answer
 * rebuilds the holdingItems array that HoldingsAdapter reads, then asks the quote server for the
 * held stocks through a grid package. The switch state flows both ways: server answers set it with
 * the listener detached, and user changes go out through submitOpenCloseStatus.
 */
package cn.galvizo.mncg.frag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Locale;

import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.data.Goods;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.data.json.MncgSecushareList;
import cn.galvizo.data.json.MncgSecushareListItem;
import cn.galvizo.data.json.MncgUserYieldData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.mncg.aty.MncgMyDetailAty;
import cn.galvizo.mncg.views.VerticalLinearListView;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMGridPackage;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.MncgAccountInfoHead;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 模拟炒股-我的-账户：账户头部（总盈亏、收益率、市值、资金），收益走势，我的持仓（涨跌幅随行情刷新），
 * 以及是否向其他用户公开持仓的开关。下拉刷新重新请求全部数据。
 * The listeners and callbacks of this page are the package classes beside it (TitleBarListener,
 * RefreshListener, RawResultCallback, UserYieldCallback, ChiCangStatusCallback, ...).
 */
public class MncgMyAccountFrag extends BaseFrag {

    /**
     * Account service endpoints; each one receives the parameters built by accountParams.
     */
    static final String URL_SCORE = "https://t.papertrade.example/api/mobile/trade/Score";
    static final String URL_SECUSHARE = "https://t.papertrade.example/api/mobile/trade/GetSecushare";
    static final String URL_USER_YIELD = "https://t.papertrade.example/api/mobile/trade/GetUserYield";
    static final String URL_GET_OPEN_CLOSE = "https://t.papertrade.example/api/mobile/trade/GetSecushareOpenClose";
    static final String URL_SET_OPEN_CLOSE = "https://t.papertrade.example/api/mobile/trade/SetSecushareOpenClose";

    /**
     * This one string serves both as the preferences file name and as the boolean key saying the
     * guide has been seen.
     */
    private static final String GUIDE_PREFS = "chicang_guide";

    /** 持仓是否公开 */
    enum CHI_CANG_STATUS {
        CHI_CANG_STATUS_OPEN, CHI_CANG_STATUS_CLOSE
    }

    /** One row of 我的持仓. */
    static final class HoldingItem {
        /**
         * Stays 0 when the stock code does not parse as an integer.
         */
        int goodsId;
        String name;
        String costPriceText;
        String amountText;
        float unrealizePl;
        String unrealizePlText;
        String marketValueText;
        /**
         * Stays 0 and zdfText stays "--" until a quote answer fills them.
         */
        float zdfValue;
        String zdfText;
    }

    CTitleBar titleBar;
    View rootView;
    PullToRefreshScrollView pullRefreshScrollView;
    PopupWindow popupWindow;
    /** -1 until the server told the state; 0 open, 1 closed. */
    int openCloseStatus = -1;
    /**
     * Replaced as a whole on each holdings answer and read directly by HoldingsAdapter; null
     * before the first answer.
     */
    HoldingItem[] holdingItems;
    HoldingsAdapter holdingsAdapter;

    private MncgAccountInfoHead accountInfoHead;
    private TextView yieldView;
    private TextView emptyView;
    private CheckBox holdingsSwitch;
    private HoldingsSwitchListener switchListener;
    private YMGuideView guideView;

    @Override
    protected void initBlock() {
        setContentView(R.layout.frag_mncg_my_account);
        rootView = findViewById(R.id.ll_my_account_root);

        titleBar = (CTitleBar) findViewById(R.id.tb_my_account);
        titleBar.setTitle("我的账户");
        // Icon slots 0, 2 and 3 hold back, share and help; all clicks reach the single
        // TitleBarListener.
        titleBar.setIcon(0, ThemeUtils.resolveAttr(ThemeRes.Title.backIcon));
        titleBar.setIcon(2, ThemeUtils.resolveAttr(ThemeRes.Share.shareIcon));
        titleBar.setIcon(3, ThemeUtils.resolveAttr(ThemeRes.BackgroundTheme.helpIcon));
        titleBar.setOnClickListener(new TitleBarListener(this));

        pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_my_account);
        pullRefreshScrollView.setOnRefreshListener(new RefreshListener(this));

        accountInfoHead = (MncgAccountInfoHead) findViewById(R.id.account_info_header);
        accountInfoHead.setOnMncgAccountInfoHeadListener(new HjbIconListener(this));

        yieldView = (TextView) findViewById(R.id.tv_my_account_yield);
        yieldView.setOnClickListener(new MyAccountClickListener(this, "MncgMyAccountFrag-yield"));
        findViewById(R.id.tv_my_account_detail).setOnClickListener(
                new MyAccountDetailClickListener(this, "MncgMyAccountFrag-detail"));
        findViewById(R.id.iv_my_account_tip).setOnClickListener(
                new MyAccountTipClickListener(this, "MncgMyAccountFrag-tip"));

        holdingsSwitch = (CheckBox) findViewById(R.id.cb_my_account_holdings_open);
        // Kept in a field so updateChiCangStatus can detach it and put the same instance back.
        switchListener = new HoldingsSwitchListener(this);
        holdingsSwitch.setOnCheckedChangeListener(switchListener);

        emptyView = (TextView) findViewById(R.id.tv_my_account_holdings_empty);
        holdingsAdapter = new HoldingsAdapter(getActivity());
        ((VerticalLinearListView) findViewById(R.id.vl_my_account_holdings)).setAdapter(holdingsAdapter);
    }

    @Override
    protected void applyTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeUtils.getColor(getActivity(), ThemeRes.ColorAttrs2.pageBackground));
        }
    }

    /**
     * Data is reloaded every time the fragment becomes visible, not only on the first showing.
     */
    @Override
    public void onFragVisible() {
        super.onFragVisible();
        requestData();
    }

    /**
     * A fresh parameter set is built per call, because submitOpenCloseStatus adds its own key to
     * the one it gets; the current account must be non-null.
     */
    private RequestParams accountParams() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("userid", YMUser.instance.currentMncgAccount.counterUserId);
        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        return params;
    }

    /** Loads the header score, the holdings, the yield and the holdings open/close state. */
    @Override
    public void requestData() {
        // Without a paper-trading account none of the requests are sent, and a pull refresh
        // spinner is not stopped here.
        if (YMUser.instance.currentMncgAccount == null) {
            return;
        }
        // Only this score request ends the pull refresh, so the spinner stops when the score
        // answer finishes, successful or not, whatever the other three requests are doing.
        HttpClient2.requester.request(URL_SCORE, accountParams(), new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle bundle, String content) {
                MncgScoreData data = new MncgScoreData(content);
                accountInfoHead.setData(data);
                accountInfoHead.notifyDataSetChanged(MncgAccountInfoHead.TYPE.MY_DETAIL);
            }

            @Override
            public void onErrorExt(Bundle bundle) {
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                pullRefreshScrollView.onRefreshComplete();
            }
        });
        HttpClient2.requester.request(URL_SECUSHARE, accountParams(), new RawResultCallback(this));
        HttpClient2.requester.request(URL_USER_YIELD, accountParams(), new UserYieldCallback(this));
        HttpClient2.requester.request(URL_GET_OPEN_CLOSE, accountParams(), new ChiCangStatusCallback(this));
    }

    /** The holdings (GetSecushare) answer: fills 我的持仓 and asks the quotes of the held stocks. */
    void handleAccountResult(String content) {
        // An unsuccessful answer leaves the previous holdings on screen unchanged.
        MncgSecushareList list = new MncgSecushareList(content);
        if (!list.isSuccess()) {
            return;
        }
        int count = list.getCount();
        HoldingItem[] items = new HoldingItem[count];
        ArrayList<Integer> goodsIds = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            MncgSecushareListItem entry = list.getItemAt(i);
            HoldingItem item = new HoldingItem();
            // A code that fails to parse keeps the row in the list but leaves it out of the quote
            // request.
            try {
                item.goodsId = LevelIcons.normalizeCode(Integer.parseInt(entry.getCode()));
                goodsIds.add(item.goodsId);
            } catch (NumberFormatException e) {
            }
            item.name = entry.getName();
            // Locale.CHINA keeps a dot as the decimal separator; a cost of 12.5 shows as "12.50".
            item.costPriceText = String.format(Locale.CHINA, "%.2f", entry.getCostPrice());
            item.amountText = String.valueOf(entry.getSecuAmount());
            item.unrealizePl = entry.getUnrealizePl();
            item.unrealizePlText = String.format(Locale.CHINA, "%.2f", entry.getUnrealizePl());
            item.marketValueText = String.format(Locale.CHINA, "%.2f", entry.getMarketValue());
            item.zdfText = "--";
            items[i] = item;
        }
        // The array is swapped in before refresh so the adapter counts and binds the new rows.
        holdingItems = items;
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        holdingsAdapter.refresh();
        if (!goodsIds.isEmpty()) {
            YMGridPackage gridPackage = new YMGridPackage(YMUser.instance);
            gridPackage.group = Goods.GROUP.ZXG;
            // The sort field is written into the package (writeData); without it the package ends
            // before the goods and no answer comes.
            gridPackage.id = Goods.ID.ZDF;
            // Offset 0 and a length equal to the number of ids ask for all held stocks in one
            // package.
            gridPackage.offset = 0;
            gridPackage.sendGoods = goodsIds;
            gridPackage.len = goodsIds.size();
            RequestParams params = new RequestParams();
            params.content = gridPackage.getData();
            HttpClient2.instance.sendPackage(AppContext.getQuoteUrl(), params, new GoodsPackageCallback(this, gridPackage));
        }
        // The guide is only offered when there is at least one holding, so the switch it points at
        // has context.
        if (count > 0) {
            showGuideOnce();
        }
    }

    /** Shows the last total yield of the yield curve. */
    void showUserYield(MncgUserYieldData data) {
        int count = data.getCount();
        // With an empty curve the yield text keeps its previous value.
        if (count <= 0) {
            return;
        }
        // The last point is the latest total yield; 3.456 shows as "  3.46%", the doubled percent
        // sign giving a literal %.
        float last = data.getItemAt(count - 1).getYield();
        yieldView.setText(getString(R.string.mncg_my_account_yield)
                + String.format(Locale.CHINA, "  %.2f%%", last));
    }

    /** Shows the holdings open/close state without sending it back. */
    void updateChiCangStatus(CHI_CANG_STATUS status) {
        // The listener is removed first so setChecked does not fire it and send the server's own
        // state back as a user change.
        holdingsSwitch.setOnCheckedChangeListener(null);
        holdingsSwitch.setChecked(status == CHI_CANG_STATUS.CHI_CANG_STATUS_OPEN);
        holdingsSwitch.setOnCheckedChangeListener(switchListener);
    }

    /** Sends the open/close state the user chose (0 open, 1 closed). */
    void submitOpenCloseStatus() {
        RequestParams params = accountParams();
        params.addParam("openclose", String.valueOf(openCloseStatus));
        // The answer goes to the same callback class as the status query, so the switch is set
        // from the server reply.
        HttpClient2.requester.request(URL_SET_OPEN_CLOSE, params, new ChiCangStatusCallback(this));
    }

    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_my_account_detail) {
            // 成交查询 is the query tab of the host.
            ((MncgMyDetailAty) getActivity()).selectPage(4);
        } else if (id == R.id.iv_my_account_tip) {
            showTipPopup(v);
        } else if (id == R.id.tv_my_account_yield) {
            requestData();
        }
    }

    private void showTipPopup(View anchor) {
        // A second tap while the tip is showing does nothing, so only one popup exists at a time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        Context context = getActivity();
        TextView tip = new TextView(context);
        tip.setText(R.string.mncg_my_account_holdings_tip);
        // 12 dp padding in pixels; at density 3 that is 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        tip.setTextColor(0xffffffff);
        tip.setBackgroundColor(0xcc000000);
        tip.setOnTouchListener(new TouchDismissListener(this));
        popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // The dismiss listener leads to onPopupDismissed, which clears the field so the next tap
        // builds a new popup.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    void onPopupDismissed() {
        popupWindow = null;
    }

    /** The first time holdings are shown, a guide points at the open/close switch. */
    private void showGuideOnce() {
        // A non-null guideView means the guide is already on screen for this fragment instance.
        if (getActivity() == null || guideView != null) {
            return;
        }
        SharedPreferences prefs = getActivity().getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE);
        // The flag is written only in onGuideDismissed, so a guide that was never dismissed shows
        // again on the next holdings answer.
        if (prefs.getBoolean(GUIDE_PREFS, false)) {
            return;
        }
        TextView text = new TextView(getActivity());
        text.setText(R.string.mncg_my_account_holdings_tip);
        text.setTextColor(0xffffffff);
        guideView = new YMGuideView(getActivity());
        guideView.setTargetView(holdingsSwitch);
        guideView.setCustomGuideView(text);
        guideView.setDirection(YMGuideView.Direction.BOTTOM);
        guideView.setShape(YMGuideView.MyShape.RECT);
        guideView.setOnclickListener(new GuideDismissListener(this));
        guideView.show();
    }

    void onGuideDismissed() {
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
        if (getActivity() != null) {
            // commit writes synchronously, so the flag is stored before returning.
            getActivity().getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE).edit().putBoolean(GUIDE_PREFS, true).commit();
        }
    }

    /**
     * Reads the outer holdingItems directly; refresh must follow every change of that array.
     */
    final class HoldingsAdapter extends VerticalLinearListView.ListAdapter2 {
        private final Context context;

        HoldingsAdapter(Context context) {
            this.context = context;
        }

        void refresh() {
            notifyDataChanged();
        }

        @Override
        public int getCount4() {
            // A null array, before the first holdings answer, gives zero rows.
            return holdingItems == null ? 0 : holdingItems.length;
        }

        @Override
        public View getView3(View lastView, int position) {
            // A previous row view is reused when given; otherwise a new row is inflated.
            View view = lastView != null ? lastView
                    : View.inflate(context, R.layout.mncg_my_account_holding_item, null);
            HoldingItem item = holdingItems[position];
            ((TextView) view.findViewById(R.id.tv_holding_item_name)).setText(item.name);
            ((TextView) view.findViewById(R.id.tv_holding_item_cost)).setText(item.costPriceText);
            ((TextView) view.findViewById(R.id.tv_holding_item_amount)).setText(item.amountText);
            TextView pl = (TextView) view.findViewById(R.id.tv_holding_item_pl);
            pl.setText(item.unrealizePlText);
            // Colour comes from comparing the profit in rounded cents with 0: 1.234 becomes 123
            // and counts as up, while -0.004 rounds to 0 and takes the unchanged colour.
            pl.setTextColor(PriceColorUtils.getColorByCompare(Math.round(item.unrealizePl * 100), 0));
            ((TextView) view.findViewById(R.id.tv_holding_item_value)).setText(item.marketValueText);
            TextView zdf = (TextView) view.findViewById(R.id.tv_holding_item_zdf);
            zdf.setText(item.zdfText);
            // Until a quote arrives zdfValue is 0, so the "--" text takes the unchanged colour.
            zdf.setTextColor(PriceColorUtils.getColorByCompare(Math.round(item.zdfValue * 100), 0));
            return view;
        }
    }
}
