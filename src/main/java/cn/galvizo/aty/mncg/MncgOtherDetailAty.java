/*
 * Shows another user's trading account, filled in from server responses. The screen has a profit
 * and yield header, a follow toggle, a holdings list that can be unlocked with coins, a
 * trade-record list and a yield chart. initViews finds and themes the views and wires the click
 * handlers. initData reads the target's token from the launching intent and sends the Score
 * request. Only when Score succeeds does it fill the header and fire the yield request (zone 112
 * only), the holdings request and the trade-record request. Each of these fills one of three
 * arrays that the three adapter inner classes read after notifyDataChanged. The token, the user
 * id, the open-point price fields and those arrays are the state shared between the callbacks, the
 * adapters and the click handlers.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import cn.galvizo.ArrayUtils;
import cn.galvizo.ClickTracker;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgAddWatchData;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.data.json.MncgCancelWatchData;
import cn.galvizo.data.json.MncgChiCangOpenData;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.data.json.MncgSecushareList;
import cn.galvizo.data.json.MncgSecushareListItem;
import cn.galvizo.data.json.MncgUserYieldData;
import cn.galvizo.data.json.MncgUserYieldDataItem;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.monichaogu.VerticalLinearListView;
import cn.galvizo.monichaogu.YieldChart;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.AlertDialogBuilder;
import cn.galvizo.ui.HoldingRecordPopup;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ColorFlagView;
import cn.galvizo.yminfo.user.YMUser;

/**
 * Response callbacks and row adapters write straight into the view fields below, so every field
 * they touch must already be assigned by initViews before a response arrives.
 */
public class MncgOtherDetailAty extends BaseAty {
    CTitleBar titleBar;
    /**
     * infoLayout is hidden in initViews whenever the current account's zone is not "112", and
     * stays hidden for the whole screen.
     */
    private LinearLayout stockFriendLayout, infoLayout;
    TextView stockFriendLabel;
    TextView totalYieldView;
    TextView holdingProfitView;
    TextView totalAssetView;
    TextView marketValueView;
    TextView fundBalanceView;
    TextView weekYieldView;
    TextView monthYieldView;
    TextView rankView;
    /**
     * Shows the holdings viewing deadline; showSecushareExpiry makes it visible only when the
     * server supplies a non-empty date.
     */
    private TextView expireDateView;
    TextView openDateView;
    /**
     * The coin purchase offer for the holdings list; Score shows it when the viewer lacks display
     * permission, and showSecushareExpiry hides it again.
     */
    RelativeLayout buyLayout;
    /**
     * The button's tag carries the follow state: "0" means not followed, "1" means followed, and
     * null means Score has not yet succeeded. Both the click handler and doEvent read this tag.
     */
    Button followButton;
    LinearLayout tradeRecordLayout;
    LinearLayout secushareLayout;
    VerticalLinearListView secushareList;
    /**
     * Each adapter reads the matching array field of this activity rather than holding its own
     * copy, so replacing the array and calling notifyDataChanged is how a list is refreshed.
     */
    TradeRecordListAdapter tradeRecordAdapter;
    SecushareListAdapter secushareAdapter;
    private YieldChart yieldChart;

    /**
     * Feeds yieldPoints to the chart; it reports zero points until the GetUserYield response fills
     * the array.
     */
    YieldChartAdapter yieldAdapter;

    /**
     * Null until GetGroupBusiness returns at least one record; each non-empty response replaces
     * the whole array.
     */
    TradeRecord2[] tradeRecords;

    /**
     * Null until GetSecushare returns at least one holding; an empty response leaves any earlier
     * array in place.
     */
    SecushareItem[] secushareItems;

    /**
     * Null until GetUserYield returns points, which only happens in zone "112".
     */
    YieldPoint[] yieldPoints;

    /**
     * -1 means Score has not yet supplied the unlock price; the buy click handler does nothing
     * while openPoint is still -1.
     */
    int openPoint = -1, openDuration = -1;
    /**
     * Holds the last quantity picked in the holding-record popup, and is sent as the quantity
     * parameter of SecushareOpen.
     */
    int quantity = 0;
    /**
     * Unit text shown after openDuration in the price label and passed to the popup; it is empty
     * until Score succeeds.
     */
    String openUnit = "";

    /**
     * Comes from the request_token extra. It is sent as the Impersonate-AccessToken header on
     * reads, as friendToken on the follow calls, and forwarded as postToken or request_token to
     * the screens opened from here. An empty value stops initData before any request is sent.
     */
    String accessToken = "";
    /**
     * Sent as the user id parameter; initData overwrites it with the current account's
     * counterUserId, so the user_id extra never reaches a request.
     */
    String userId = "";

    /**
     * Inflates the layout and looks up every view field, attaches adapters and click handlers, and
     * applies theme colors. It sends no requests, so sections that depend on data start hidden or
     * empty.
     */
    @Override
    public void initViews() {

        setContentView(R.layout.aty_mncg_other_detail);

        titleBar = (CTitleBar) findViewById(R.id.tb_mncg_other_detail);
        // Icon slots 0 and 3 are the same gravity values the listener below switches on: 0 is the
        // back icon and 3 is the right menu icon.
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.ThemeDrawableKeys.titleBack));
        titleBar.setIcon(3, ThemeUtil.getResId(ResIds.ThemeColorKeys.titleMenu));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int gravity) {
                // Gravity 0 closes the screen, gravity 3 is passed to onTitleRightClick, and any
                // other slot is ignored.
                switch (gravity) {
                    case 0:
                        MncgOtherDetailAty.this.finish();
                        break;
                    case 3:
                        onTitleRightClick();
                        break;
                    default:
                        break;
                }
            }

        });

        LinearLayout yieldPanel = (LinearLayout) findViewById(R.id.ll_mncg_yield_panel);
        infoLayout = (LinearLayout) findViewById(R.id.ll_other_info);
        // The literal-first equals also treats a null zoneId as "not 112", so the yield chart
        // panel and info panel are hidden for every other zone.
        if (!"112".equals(YMUser.instance.currentMncgAccount.zoneId)) {
            yieldPanel.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }

        stockFriendLayout = (LinearLayout) findViewById(R.id.ll_other_stock_friend);
        // The tracked listener records the click through super.onClick, then routes to doEvent,
        // which decides whether the friend screen can open yet.
        stockFriendLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_other_stock_friend") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                doEvent(v);
            }
        });
        stockFriendLabel = (TextView) findViewById(R.id.tv_other_stock_friend_label);

        holdingProfitView = (TextView) findViewById(R.id.tv_other_detail_ccyk_value);
        totalYieldView = (TextView) findViewById(R.id.tv_other_detail_zyll_value);
        marketValueView = (TextView) findViewById(R.id.tv_other_detail_ccsz_value);
        fundBalanceView = (TextView) findViewById(R.id.tv_other_detail_zjje_value);
        totalAssetView = (TextView) findViewById(R.id.tv_other_detail_zzc_value);
        weekYieldView = (TextView) findViewById(R.id.tv_other_detail_zhyll_value);
        monthYieldView = (TextView) findViewById(R.id.tv_other_detail_yyll_value);
        rankView = (TextView) findViewById(R.id.tv_other_detail_zpm_value);

        tradeRecordLayout = (LinearLayout) findViewById(R.id.ll_other_trade_recode);
        // Starts hidden; only a GetGroupBusiness response with records makes this section visible.
        tradeRecordLayout.setVisibility(View.GONE);
        VerticalLinearListView tradeRecordList = (VerticalLinearListView) findViewById(R.id.lv_other_trade_recode);
        tradeRecordAdapter = new TradeRecordListAdapter(this);
        tradeRecordList.setAdapter(tradeRecordAdapter);

        // 股票查看
        secushareLayout = (LinearLayout) findViewById(R.id.ll_other_secushare);
        // Starts hidden; the GetSecushare success callback shows it even when the holdings list is
        // empty.
        secushareLayout.setVisibility(View.GONE);

        expireDateView = (TextView) findViewById(R.id.tv_other_secushare_show_exp_date);

        buyLayout = (RelativeLayout) findViewById(R.id.rl_other_chi_cang_buy);
        buyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetail-buy-chicang") {
            @Override
            public void onClick(View v) {
                // openPoint is -1 until Score succeeds, so a tap before then does not open the
                // popup.
                if (openPoint != -1) {
                    HoldingRecordPopup popup = new HoldingRecordPopup(MncgOtherDetailAty.this);
                    popup.setTitle("持仓记录");
                    popup.setSubtitle("持仓记录");
                    // Passes the price that Score stored, so the popup shows the same cost as the
                    // spannable label built in initData.
                    popup.setOpenInfo(openPoint, openDuration, openUnit);
                    popup.setOnQuantitySelectListener(new HoldingRecordPopup.OnQuantitySelectListener() {
                        @Override
                        public void onQuantitySelected(int quantity) {
                            EventTracker.record("兑换他人持仓记录");

                            // The quantity is saved on the activity before the request, so the
                            // request parameter below reads the stored value.
                            MncgOtherDetailAty.this.quantity = quantity;
                            // 兑入
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            // The purchase is made against the viewed user's account, which the
                            // impersonation header identifies, while the normal header built from
                            // YMUser.instance identifies the viewer.
                            params.addHeader("Impersonate-AccessToken", accessToken);
                            // A null userId is sent as an empty string, so the parameter is always
                            // present.
                            params.put("userid", userId != null ? userId : "");
                            params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                            params.put("quantity", String.valueOf(MncgOtherDetailAty.this.quantity));
                            HttpRequester.instance.get("https://trade.example/api/mobile/trade/SecushareOpen", params, new RequestCallback() {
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
                                public void onSuccess(String response) {
                                    MncgChiCangOpenData data = new MncgChiCangOpenData(response);
                                    // On success the server's message is shown in a dialog, the
                                    // screen switches from the offer to the holdings list, and the
                                    // viewer's coin balance is replaced with the total returned by
                                    // the server.
                                    if (data.getSuccess()) {
                                        String message = data.getMessage();
                                        new AlertDialogBuilder(MncgOtherDetailAty.this)
                                                .setTitle("提示")
                                                .setMessage(message)
                                                .setPositiveButton("确定", null)
                                                .show();

                                        // Hides buyLayout and shows secushareList, the same switch
                                        // Score makes for a viewer who already has permission.
                                        showSecushareExpiry(data.getData().getEndDate());

                                        // Overwrites the cached coin count on the shared user
                                        // object, so other screens reading YMUser.instance.coin
                                        // see the new balance.
                                        YMUser.instance.coin = data.getData().getTotalPoints();
                                    } else {
                                        String message = data.getMessage();
                                        // A failed response with an empty message still produces
                                        // feedback through the generic failure text.
                                        showMessage(TextUtils.isEmpty(message) ? "兑换失败" : message);
                                    }

                                }

                                @Override
                                public void onFailure() {
                                    // Only network-level failures reach here; a server-side
                                    // rejection is handled in onSuccess.
                                    showMessage("网络错误");
                                }
                            });
                        }
                    });
                    popup.show(buyLayout);
                }
            }
        });

        // 持仓列表
        secushareList = (VerticalLinearListView) findViewById(R.id.lv_other_secushare);
        secushareAdapter = new SecushareListAdapter(this);
        secushareList.setAdapter(secushareAdapter);

        // 收益率走势图
        yieldChart = (YieldChart) findViewById(R.id.mncg_yield_chart);
        yieldAdapter = new YieldChartAdapter(this);
        yieldChart.setAdapter(yieldAdapter);

        followButton = (Button) findViewById(R.id.btn_other_detail_gz);
        followButton
                .setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-btn_other_detail_gz") {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // The tag was set by Score or by a previous toggle; a null or empty tag
                        // means the follow state is unknown, and the tap is ignored.
                        final String tag = (String) v.getTag();
                        if (!TextUtils.isEmpty(tag)) {
                            // Tag "0" sends AddWatch; any other non-empty tag, in practice "1",
                            // sends CancelWatch.
                            if ("0".equals(tag)) {
                                // 请求关注
                                RequestParams params = YMPackage.createHeader(YMUser.instance);
                                params.put("friendToken", accessToken);
                                params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                                HttpRequester.instance.post("https://trade.example/api/mobile/trade/AddWatch", params, new RequestCallback() {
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
                                    public void onSuccess(String response) {
                                        MncgAddWatchData data = new MncgAddWatchData(response);
                                        // Only a confirmed success flips the button and its tag;
                                        // on a refusal the tag stays "0", so the next tap retries
                                        // AddWatch.
                                        if (data.isOk()) {
                                            followButton.setText("取消关注");
                                            // The longer unfollow label uses 10sp and the follow
                                            // label uses 14sp; Score and both toggle callbacks use
                                            // the same pair of sizes.
                                            followButton.setTextSize(10f);
                                            followButton.setTag("1");
                                            Toast.makeText(MncgOtherDetailAty.this, "已成功关注", Toast.LENGTH_SHORT).show();
                                        } else if (!TextUtils.isEmpty(data.getMessage())) {
                                            Toast.makeText(MncgOtherDetailAty.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // A network failure is silent and leaves the button state
                                    // unchanged.
                                    @Override
                                    public void onFailure() {
                                    }
                                });
                            } else {
                                // 取消关注
                                RequestParams params = YMPackage.createHeader(YMUser.instance);
                                params.put("friendToken", accessToken);
                                params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                                HttpRequester.instance.post("https://trade.example/api/mobile/trade/CancelWatch", params, new RequestCallback() {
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
                                    public void onSuccess(String response) {
                                        MncgCancelWatchData data = new MncgCancelWatchData(response);
                                        // Mirrors the AddWatch branch: the tag returns to "0" only
                                        // after the server confirms.
                                        if (data.isOk()) {
                                            followButton.setText("关注");
                                            followButton.setTextSize(14f);
                                            followButton.setTag("0");
                                            Toast.makeText(MncgOtherDetailAty.this, "已取消关注", Toast.LENGTH_SHORT).show();
                                        } else if (!TextUtils.isEmpty(data.getMessage())) {
                                            Toast.makeText(MncgOtherDetailAty.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }
                        }
                    }
                });

        openDateView = (TextView) findViewById(R.id.tv_other_kaihu_datetime);
        // Hidden until Score supplies the account opening date.
        openDateView.setVisibility(View.GONE);

        View topLayout = findViewById(R.id.ll_mncg_other_detail);
        topLayout.setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.pageBackground));

        // 股友汇栏内的文字统一着色
        ViewGroup group = stockFriendLayout;
        int textColor = ThemeUtil.getColor(this, ResIds.ThemeColorKeys.primaryText);
        int childCount = group.getChildCount();
        // Only direct TextView children are recolored; text inside nested layouts keeps its own
        // color.
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
        }

        // 不施用统一的labelText颜色
        expireDateView.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.hintText));

        yieldChart.setGridLineColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartGridLine));//标线颜色
        yieldChart.setChartBackground(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartBackground)); // 背景色
        yieldChart.setLineColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartLine)); // 主线颜色
        yieldChart.setShadowColors(ThemeUtil.getColor(this,
                ResIds.ThemeColorKeys.chartShadowUpper), ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartShadowLower)); // 上下阴影颜色
        yieldChart.setLineColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartLine));
        // Redraws the chart so the theme colors set above take effect before any data arrives.
        yieldChart.refresh();
        openDateView.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.labelText)); // 开通日期

        TextView txt;
        txt = (TextView) findViewById(R.id.tv_other_trade_recode_title);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.labelText));
        txt = (TextView) findViewById(R.id.tv_other_trade_record_tips);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.hintText));
        txt = (TextView) findViewById(R.id.tv_other_secushare_title);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.labelText));

        txt = (TextView) findViewById(R.id.tv_yield_chart_title);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.hintText));
        txt = (TextView) findViewById(R.id.tv_yield_chart_flag);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.hintText));
        ColorFlagView colorFlagView = (ColorFlagView) findViewById(R.id.mncg_yield_color_flag);
        colorFlagView.setColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.chartLine));

        View header = findViewById(R.id.ll_other_detail_header);
        header.setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.headerBackground));

        View bottom = findViewById(R.id.ll_other_detail_header_bottom);
        bottom.setBackgroundColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.headerBottomBackground));

        // 设置背景
        infoLayout.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.infoPanelBackground));

        txt = (TextView) findViewById(R.id.tv_other_chi_cang_buy_1);
        txt.setTextColor(ThemeUtil.getColor(this, ResIds.ThemeColorKeys.buyTitleText));
    }

    /**
     * Reads the target token, sends the Score request, and from Score's success callback fills the
     * header and starts the three follow-up requests. Nothing after the token check runs without a
     * token.
     */
    @Override
    public void initData() {

        // 参数
        Bundle b = getIntent().getExtras();
        // Extras are optional; missing keys leave accessToken and userId at their empty defaults.
        if (b != null) {
            if (b.containsKey("request_token")) {
                accessToken = b.getString("request_token");
            }

            if (b.containsKey("user_id")) {
                userId = b.getString("user_id");
            }
        }

        // Runs after the extras are read, so the request user id always comes from the current
        // account's counterUserId.
        userId = YMUser.instance.currentMncgAccount.counterUserId;

        // Without a token no request is sent, and the sections hidden in initViews stay hidden.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addHeader("Impersonate-AccessToken", accessToken);
        params.put("Userid", userId != null ? userId : "");
        params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);

        // Score is the root request: the yield, holdings and trade-record requests are sent only
        // from inside its success callback, so a Score failure leaves all of them unsent.
        HttpRequester.instance.get("https://trade.example/api/mobile/trade/Score", params, new RequestCallback() {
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
            public void onSuccess(String response) {
                MncgScoreData data = new MncgScoreData(response);
                // "0" means the viewer may not see the holdings, so the list is hidden and the
                // purchase offer shown; any other value shows the list with its deadline.
                if ("0".equals(data.getHasDisplaySecusharePermission())) {
                    secushareList.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.VISIBLE);
                } else {
                    showSecushareExpiry(data.getSecusharePermissionExpdate());
                }

                // Values are rounded to two decimals; a negative number uses the fall color and
                // zero or positive uses the rise color. For example, -1.234 displays as "-1.23" in
                // the fall color.
                holdingProfitView.setText(String.format("%.2f", data.getGlpl()));
                if (data.getGlpl() < 0)
                    holdingProfitView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.fall));
                else
                    holdingProfitView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.rise));

                totalYieldView.setText(String.format("%.2f", data.getGlyield()) + "%");
                if (data.getGlyield() < 0)
                    totalYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.fall));
                else
                    totalYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.rise));

                marketValueView.setText(String.format("%.2f", data.getGlmkval()));
                fundBalanceView.setText(String.format("%.2f", data.getFundBanlances()));
                totalAssetView.setText(String.format("%.2f", data.getGlcpt()));

                weekYieldView.setText(String.format("%.2f", data.getWeekyield()) + "%");
                if (data.getWeekyield() < 0)
                    weekYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.fall));
                else
                    weekYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.rise));

                monthYieldView.setText(String.format("%.2f", data.getMonthyield()) + "%");
                if (data.getMonthyield() < 0)
                    monthYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.fall));
                else
                    monthYieldView.setTextColor(ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.UpDownColorKeys.rise));

                // Appending "" turns the rank into text, so a numeric rank is not taken by setText
                // as a resource id.
                rankView.setText(data.getRank() + "");

                // On the viewer's own account the follow button is hidden and its tag stays null,
                // which also keeps the stock friend entry in doEvent closed.
                if (data.isSelf()) {
                    followButton.setVisibility(View.GONE);
                    stockFriendLabel.setText("股友汇");
                } else {
                    // 关注处理
                    followButton.setVisibility(View.VISIBLE);
                    // Sets the initial follow label, text size and tag that the follow click
                    // handler later toggles.
                    if (data.isWatched()) {
                        followButton.setText("取消关注");
                        followButton.setTextSize(10f);
                        followButton.setTag("1");
                    } else {
                        followButton.setText("关注");
                        followButton.setTextSize(14f);
                        followButton.setTag("0");
                    }

                    stockFriendLabel.setText("TA的股友汇");
                }

                // Shown only now, because the opening date text comes from this response.
                openDateView.setVisibility(View.VISIBLE);

                StringBuilder sb = new StringBuilder();
                sb.append(data.getKaiHuDatetime()).append(" 开通模拟炒股");

                openDateView.setText(sb.toString());
                titleBar.setTitle(data.getName());

                // Storing these fields enables the buy click handler, which checks openPoint
                // against -1.
                openPoint = data.getSecushareOpenPoint();
                openDuration = data.getSecushareOpenPointDuration();
                openUnit = data.getSecushareOpenUnit();

                // 兑入
                int resId = ThemeUtil.getColor(MncgOtherDetailAty.this, ResIds.ThemeColorKeys.buyPriceText);
                TextView txt = (TextView) buyLayout.findViewById(R.id.tv_other_chi_cang_buy_2);
                txt.setTextColor(resId);
                // The label reads price, coin text, "/", duration and unit, and only the price
                // digits are enlarged 1.3 times. With openPoint 50 the span covers the first two
                // characters.
                SpannableString ss = new SpannableString(openPoint + "金币" + "/" + openDuration + openUnit);
                ss.setSpan(new RelativeSizeSpan(1.3f), 0, String.valueOf(openPoint).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                txt.setText(ss);

                // 收益率走势图
                if (YMUser.instance.currentMncgAccount.zoneId.equals("112")) {
                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    params.addHeader("Impersonate-AccessToken", accessToken);
                    params.put("userid", userId != null ? userId : "");
                    params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);

                    HttpRequester.instance.get("https://trade.example/api/mobile/trade/GetUserYield", params, new RequestCallback() {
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
                        public void onSuccess(String response) {
                            MncgUserYieldData data = new MncgUserYieldData(response);
                            int count = data.getCount();
                            // An empty response leaves yieldPoints unchanged, so the chart keeps
                            // whatever it already showed.
                            if (count > 0) {
                                yieldPoints = new YieldPoint[count];
                                Calendar calendar = Calendar.getInstance();
                                // One Calendar and one formatter are reused for every point;
                                // setTime resets the calendar each time.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                                for (int i = 0; i < count; i++) {
                                    MncgUserYieldDataItem item = data.getItemAt(i);
                                    YieldPoint point = new YieldPoint();
                                    point.yieldRate = item.getYield();
                                    // The date is first normalised to "yyyy/MM/dd" text for the
                                    // marker label, then parsed back to get numeric year, month
                                    // and day for hasMarker.
                                    point.date = StockCodes.formatDate(item.getDate(), "yyyy/MM/dd");

                                    try {
                                        // Calendar.MONTH is zero-based, so point.month follows the
                                        // same numbering that isDateMatch uses.
                                        calendar.setTime(sdf.parse(point.date));
                                        point.day = calendar.get(Calendar.DAY_OF_MONTH);
                                        point.month = calendar.get(Calendar.MONTH);
                                        point.year = calendar.get(Calendar.YEAR);
                                    } catch (ParseException e) {

                                    }

                                    yieldPoints[i] = point;
                                }

                                yieldAdapter.notifyDataChanged();
                            }

                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }

                // Holdings request; it reuses the same impersonation header and ids as the Score
                // request.
                RequestParams params = YMPackage.createHeader(YMUser.instance);
                params.addHeader("Impersonate-AccessToken", accessToken);
                params.put("userid", userId != null ? userId : "");
                params.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);

                HttpRequester.instance.get("https://trade.example/api/mobile/trade/GetSecushare", params, new RequestCallback() {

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
                    public void onSuccess(String response) {
                        MncgSecushareList list = new MncgSecushareList(response);

                        // The section becomes visible on any successful response, even with zero
                        // holdings, so an empty list shows just its title.
                        secushareLayout.setVisibility(View.VISIBLE);

                        int count = list.getCount();
                        if (count > 0) {
                            secushareItems = new SecushareItem[count];

                            for (int i = 0; i < count; i++) {
                                MncgSecushareListItem item = list.getItemAt(i);

                                SecushareItem secushareItem = new SecushareItem();
                                try {
                                    // A code that is not an integer leaves stockCode at 0 rather
                                    // than dropping the row.
                                    secushareItem.stockCode = StockCodes.normalizeCode(Integer.parseInt(item.getCode()));
                                } catch (NumberFormatException e) {

                                }
                                secushareItem.stockName = item.getName();
                                // Rounded text is kept for display and the raw value for the sign
                                // checks that pick the row colors.
                                secushareItem.unrealizedPlText = String.format("%.2f", item.getUnrealizePl());
                                secushareItem.unrealizedPl = item.getUnrealizePl();
                                secushareItem.costPriceText = String.format("%.2f", item.getCostPrice());
                                secushareItem.costPrice = item.getCostPrice();
                                secushareItem.marketValueText = String.format("%.2f", item.getMarketValue());
                                secushareItem.marketValue = item.getMarketValue();

                                secushareItems[i] = secushareItem;
                            }

                            secushareAdapter.notifyDataChanged();
                        }

                    }

                    @Override
                    public void onFailure() {

                    }
                });

                // 持仓记录、交易汇总(有交易的才显示)
                RequestParams params2 = YMPackage.createHeader(YMUser.instance);
                params2.addHeader("Impersonate-AccessToken", accessToken);
                params2.put("userid", userId != null ? userId : "");
                params2.put("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                params2.put("Page", "1");
                params2.put("Pagesize", "100");

                HttpRequester.instance.get("https://trade.example/api/mobile/trade/GetGroupBusiness", params2, new RequestCallback() {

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
                    public void onSuccess(String response) {
                        MncgBusinessList list = new MncgBusinessList(response);
                        // The section is shown first and then hidden again when the count is zero.
                        tradeRecordLayout.setVisibility(View.VISIBLE);

                        switch (list.getCount()) {
                            case 0:
                                tradeRecordLayout.setVisibility(View.GONE);
                                break;
                            default:
                                int count = list.getCount();
                                // This inner check also hides the section when the count is
                                // negative, which the switch sends to the default branch.
                                if (count > 0) {
                                    tradeRecords = new TradeRecord2[count];

                                    for (int i = 0; i < count; i++) {
                                        MncgBusinessListItem item = list.getItemAt(i);

                                        TradeRecord2 record = new TradeRecord2();
                                        // flag and direction are both derived from the same server
                                        // flag; the row layout uses only flag, where 1 means buy.
                                        record.flag = StockCodes.parseFlag(item.getFlag());
                                        record.stockName = item.getName();
                                        try {
                                            record.stockCode = StockCodes.normalizeCode(Integer.parseInt(item.getCode()));
                                        } catch (NumberFormatException e) {

                                        }
                                        record.priceText = String.format("%.2f", item.getPrice());
                                        record.numberText = item.getNumber() + "";
                                        record.feeText = String.format("%.2f", item.getFee());
                                        // The combined text is the formatted date, a space and the
                                        // formatted time, for example "yyyy/MM/dd HH..." depending
                                        // on formatTime.
                                        record.timeText = StockCodes
                                                .formatDate(item.getDate(), "yyyy/MM/dd")
                                                + " "
                                                + StockCodes.formatTime(item.getTime());
                                        record.direction = StockCodes.parseDirection(item.getFlag());
                                        record.profit = item.getPl();
                                        record.profitText = String.format("%.2f", record.profit);
                                        tradeRecords[i] = record;
                                    }

                                    tradeRecordAdapter.notifyDataChanged();
                                } else {
                                    tradeRecordLayout.setVisibility(View.GONE);
                                }

                                break;
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 显示股份持仓截止日期
     */
    private void showSecushareExpiry(String expDate) {
        // Switches from the purchase offer to the holdings list, and shows the deadline text only
        // when a date is supplied. It is used both by Score, for existing permission, and by a
        // successful purchase.
        secushareList.setVisibility(View.VISIBLE);
        buyLayout.setVisibility(View.GONE);

        // With an empty or null date the deadline line is hidden, but the list stays visible.
        if (!TextUtils.isEmpty(expDate)) {
            expireDateView.setText("（查看期限：" + "至" + expDate + "）");
            expireDateView.setVisibility(View.VISIBLE);
        } else {
            expireDateView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on the stock friend panel, the only view routed here.
     */
    public void doEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_other_stock_friend: {
                // The follow button's tag is non-null only after Score succeeds for another user's
                // account, so the friend screen opens only then and receives the target token as
                // postToken.
                if (followButton.getTag() != null) {
                    Bundle b = new Bundle();
                    b.putString("postToken", accessToken);

                    Intent intent = new Intent(this, MncgStockFriendAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Adapts yieldPoints to the chart: values are yield rates, labels are percentages, and markers
     * fall on the last point and on points about 30 or 60 days before it.
     */
    private final class YieldChartAdapter extends YieldChart.ChartDataProvider {
        private Context context = null;

        YieldChartAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null array reports zero points, which keeps the chart empty before GetUserYield
            // succeeds.
            return yieldPoints != null ? yieldPoints.length : 0;
        }

        @Override
        public float getValue(int index) {
            // The chart must pass an index below getCount, and getCount is nonzero only after
            // yieldPoints is filled.
            return yieldPoints[index].yieldRate;
        }

        @Override
        public String getMarkerText(int index) {
            return yieldPoints[index].date;
        }

        /**
         * The last point always gets a marker. Any earlier point gets one only when its date
         * equals the last date minus 30 or minus 60 days, after the weekend shift in isDateMatch.
         */
        @Override
        public boolean hasMarker(int index) {
            boolean result = false;
            if (index == getCount() - 1) {
                result = true;
            } else {
                YieldPoint end = yieldPoints[getCount() - 1];
                YieldPoint point = yieldPoints[index];

                // The last point is the reference date, so markers count back from the most recent
                // entry.
                result = isDateMatch(end.year, end.month, end.day, point.year, point.month, point.day, 30)
                        || isDateMatch(end.year, end.month, end.day, point.year, point.month, point.day, 60);
            }

            return result;
        }

        /**
         * Returns true when the second date equals the first date moved back by delta days, with a
         * Saturday result moved one day earlier and a Sunday result one day later. Month arguments
         * are zero-based, as from Calendar.MONTH.
         */
        private boolean isDateMatch(int year1, int month1, int day1, int year2, int month2, int day2,
                                           int delta) {
            boolean result = false;

            // When both dates share the same year and month the result is false without any
            // arithmetic. A point in the same month as the last point is therefore never marked
            // this way.
            if (year1 != year2 || month1 != month2) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year1, month1, day1);
                // add rolls across month and year boundaries, so 30 days before the 10th of a
                // month lands in the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -delta);
                year1 = calendar.get(Calendar.YEAR);
                month1 = calendar.get(Calendar.MONTH);
                day1 = calendar.get(Calendar.DAY_OF_MONTH);

                // The weekday is read from the shifted date. A Saturday target then matches the
                // preceding Friday and a Sunday target the following Monday, by adjusting only the
                // day number.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == Calendar.SATURDAY) {
                    day1--;// 星期六，向前挪一天
                } else if (dayOfWeek == Calendar.SUNDAY) {
                    day1++;// 星期日，向后挪一天
                }

                // All three fields must match exactly; the time of day carried by the Calendar
                // plays no part.
                result = (year2 == year1 && month2 == month1 && day2 == day1);
            }

            return result;
        }

        @Override
        public int getValueColor(float value) {
            // Three-way color choice: positive uses the rise color, negative the fall color, and
            // exactly zero the flat color.
            return value > 0f ? ThemeUtil.getColor(context, ResIds.UpDownColorKeys.rise)
                    : (value < 0f ? ThemeUtil.getColor(context, ResIds.UpDownColorKeys.fall) : ThemeUtil.getColor(context, ResIds.UpDownColorKeys.flat));
        }

        @Override
        public int getLabelColor() {
            return ThemeUtil.getColor(context, ResIds.ThemeColorKeys.chartLabelText);
        }

        @Override
        public String formatLabel(float value) {
            // Axis labels use two decimals plus a percent sign, so 3.456 becomes "3.46%".
            return String.format("%.2f", value) + "%";
        }
    }

    /**
     * One chart point. The day fields are filled from the parsed date and stay 0 when parsing
     * fails.
     */
    private static final class YieldPoint {
        float yieldRate;
        String date;
        int month;
        int year;
        int day;
    }

    /**
     * Builds trade-record rows from tradeRecords, reusing inflated views through a holder stored
     * in the view tag.
     */
    private final class TradeRecordListAdapter extends VerticalLinearListView.Adapter {
        private Context context = null;

        TradeRecordListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return tradeRecords != null ? tradeRecords.length : 0;
        }

        /**
         * Recycled views take their holder from the tag, and only newly inflated views are looked
         * up and themed. Every call rebinds the data and the click listeners, so reused rows never
         * keep a previous row's record.
         */
        @Override
        public View getView(View contentView, final int position) {
            TradeRecordHolder holder = null;
            if (contentView == null) {
                holder = new TradeRecordHolder();

                contentView = LayoutInflater.from(context).inflate(R.layout.mncg_trade_recode_item, null);
                if (contentView != null) {
                    holder.rootLayout = contentView.findViewById(R.id.rl_out_succ_det);
                    holder.rootLayout.setBackgroundResource(ThemeUtil
                            .getResId(ResIds.ThemeColorKeys.itemBackground));

                    holder.flagView = (ImageView) contentView.findViewById(R.id.iv_trade_recode_item_flag);

                    holder.nameLabel = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_name_label);
                    holder.nameLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.nameValue = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_name_value);
                    holder.nameValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));

                    holder.priceLabel = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_price_label);
                    holder.priceLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.priceValue = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_price_value);
                    holder.priceValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

                    holder.numberLabel = (TextView) contentView
                            .findViewById(R.id.tv_trade_recode_item_number_label);
                    holder.numberLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.numberValue = (TextView) contentView
                            .findViewById(R.id.tv_trade_recode_item_number_value);
                    holder.numberValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

                    holder.timeLabel = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_time_label);
                    holder.timeLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.timeValue = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_time_value);
                    holder.timeValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

                    TextView feeLabel = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_sxf_label);
                    feeLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.feeValue = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_sxf_value);
                    holder.feeValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

                    holder.profitLabel = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_yl_label);
                    holder.profitLabel.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.profitValue = (TextView) contentView.findViewById(R.id.tv_trade_recode_item_yl_value);
                    holder.profitValue.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.valueText));

                    holder.topDivider = contentView.findViewById(R.id.v_top);
                    holder.topDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.horizontalDivider = contentView.findViewById(R.id.v_hori);
                    holder.horizontalDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.separatorView = contentView.findViewById(R.id.v_sep);
                    holder.separatorView.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.bottomDivider = contentView.findViewById(R.id.divider2);
                    holder.bottomDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));

                    holder.successDetailLayout = contentView.findViewById(R.id.ll_success_detail);
                    holder.followBuyLayout = contentView.findViewById(R.id.ll_follow_buy);

                    // The holder is stored only after all lookups, so a recycled view always
                    // carries a fully filled holder.
                    contentView.setTag(holder);
                }

            } else {
                holder = (TradeRecordHolder) contentView.getTag();
            }

            // position must be below getCount, which is the current tradeRecords length.
            final TradeRecord2 record = tradeRecords[position];

            // 标志
            if (record.flag == 1) {
                // Flag 1 shows buy labels and hides profit; any other flag shows sell labels and
                // the profit row.
                holder.flagView.setImageResource(R.drawable.mncg_flag_buy);
                holder.nameLabel.setText("买入股名:");
                holder.priceLabel.setText("买入价格:");
                holder.numberLabel.setText("买入数量:");
                holder.timeLabel.setText("买入时间:");
                holder.profitLabel.setVisibility(View.GONE);
                holder.profitValue.setVisibility(View.GONE);
            } else {
                holder.flagView.setImageResource(R.drawable.mncg_flag_sell);
                holder.nameLabel.setText("卖出股名:");
                holder.priceLabel.setText("卖出价格:");
                holder.numberLabel.setText("卖出数量:");
                holder.timeLabel.setText("卖出时间:");
                holder.profitLabel.setVisibility(View.VISIBLE);
                holder.profitValue.setVisibility(View.VISIBLE);
            }

            holder.nameValue.setText(record.stockName);
            // The listener captures this row's position and opens a stock detail list built from
            // every record's code, so paging in that screen follows the record order.
            holder.nameValue.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-tv_trade_recode_item_name_value") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);

                    // The code list is rebuilt from the current array at tap time, so it matches
                    // the records shown after any refresh.
                    if (!ArrayUtils.isEmpty(tradeRecords)) {
                        ArrayList<Integer> stockCodes = new ArrayList<Integer>();
                        for (int i = 0; i < tradeRecords.length; i++) {
                            stockCodes.add(tradeRecords[i].stockCode);
                        }
                        openStockDetail(null, stockCodes, position);
                    }
                }
            });

            holder.priceValue.setText(record.priceText);
            holder.numberValue.setText(record.numberText);
            holder.timeValue.setText(record.timeText);
            holder.feeValue.setText(record.feeText);
            holder.profitValue.setText(record.profitText);
            // Profit color uses the same three-way rule as the chart: rise above zero, fall below,
            // flat at zero.
            holder.profitValue.setTextColor(record.profit > 0f ? ThemeUtil.getColor(context, ResIds.UpDownColorKeys.rise)
                    : (record.profit < 0f ? ThemeUtil.getColor(context, ResIds.UpDownColorKeys.fall) : ThemeUtil.getColor(context,
                    ResIds.UpDownColorKeys.flat)));

            // With a current trading account this opens the viewer's own account screen with the
            // stock preselected; without one it sends anonymous users to login and prompts other
            // users.
            holder.followBuyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_follow_buy") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (YMUser.instance.currentMncgAccount != null) {
                        Bundle b = new Bundle();
                        b.putInt("my_details_page", 1);
                        if (record != null) {
                            b.putInt("stock_code", record.stockCode);
                            b.putString("stock_name", record.stockName);
                        }
                        Intent intent = new Intent(MncgOtherDetailAty.this,
                                MncgMyDetailAty.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        if (YMUser.instance.isLoginByAnonymous()) {
                            Intent intent = new Intent(MncgOtherDetailAty.this, LoginAty.class);
                            startActivity(intent);
                        } else {
                            StockCodes.promptLogin(MncgOtherDetailAty.this);
                        }
                    }
                }
            });

            // Opens the trade detail for this stock on the viewed account, forwarding the same
            // token and user id used by this screen's requests.
            holder.successDetailLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_success_detail") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);

                    Bundle b = new Bundle();
                    b.putString("request_token", accessToken);
                    b.putString("user_id", userId);
                    String stockCodeString = record.stockCode + "";
                    // Codes longer than six digits drop their first character and keep the next
                    // six, so 1234567 becomes "234567"; the full value is still sent as
                    // stock_code_extends.
                    if (stockCodeString.length() > 6) {
                        stockCodeString = stockCodeString.substring(1, 7);
                    }
                    b.putString("stock_code", stockCodeString);
                    b.putInt("stock_code_extends", record.stockCode);
                    Intent intent = new Intent(MncgOtherDetailAty.this, MncgTradeDetailAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            return contentView;
        }
    }

    /**
     * Builds holding rows from secushareItems the same way the trade-record adapter builds its
     * rows, with a holder in the view tag and listeners rebound on every call.
     */
    private final class SecushareListAdapter extends VerticalLinearListView.Adapter {
        private Context context = null;

        SecushareListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return secushareItems != null ? secushareItems.length : 0;
        }

        @Override
        public View getView(View contentView, final int position) {
            SecushareItemHolder holder = null;
            if (contentView == null) {
                holder = new SecushareItemHolder();

                contentView = LayoutInflater.from(context).inflate(R.layout.mncg_secushare_item, null);
                if (contentView != null) {
                    holder.rootLayout = contentView.findViewById(R.id.rl_out_succ_det);
                    holder.rootLayout.setBackgroundResource(ThemeUtil.getResId(ResIds.ThemeColorKeys.itemBackground));

                    TextView txt = (TextView) contentView.findViewById(R.id.tv_secushare_item_name_label);
                    txt.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

                    holder.nameView = (TextView) contentView.findViewById(R.id.tv_secushare_item_name_value);
                    holder.nameView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.primaryText));

                    txt = (TextView) contentView.findViewById(R.id.tv_secushare_item_cccb_label);
                    txt.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

                    holder.costView = (TextView) contentView.findViewById(R.id.tv_secushare_item_cccb_value);
                    holder.costView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

                    txt = (TextView) contentView.findViewById(R.id.tv_secushare_item_ccyk_label);
                    txt.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

                    holder.profitView = (TextView) contentView.findViewById(R.id.tv_secushare_item_ccyk_value);
                    holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    txt = (TextView) contentView.findViewById(R.id.tv_secushare_item_ccsz_label);
                    txt.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.labelText));

                    holder.marketValueView = (TextView) contentView.findViewById(R.id.tv_secushare_item_ccsz_value);
                    holder.marketValueView.setTextColor(ThemeUtil.getColor(context, ResIds.ThemeColorKeys.secondaryText));

                    holder.topDivider = contentView.findViewById(R.id.v_top);
                    holder.topDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.horizontalDivider = contentView.findViewById(R.id.v_hori);
                    holder.horizontalDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.separatorView = contentView.findViewById(R.id.v_sep);
                    holder.separatorView.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));
                    holder.bottomDivider = contentView.findViewById(R.id.divider2);
                    holder.bottomDivider.setBackgroundColor(ThemeUtil.getColor(context,
                            ResIds.ThemeColorKeys.divider));

                    holder.successDetailLayout = contentView.findViewById(R.id.ll_success_detail);
                    holder.followBuyLayout = contentView.findViewById(R.id.ll_follow_buy);

                    contentView.setTag(holder);
                }

            } else {
                holder = (SecushareItemHolder) contentView.getTag();
            }

            // position must be below the current secushareItems length reported by getCount.
            final SecushareItem item = secushareItems[position];

            holder.nameView.setText(item.stockName);
            // Opens stock details across all holdings' codes, starting at this row's position.
            holder.nameView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-tv_secushare_item_name_value") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);

                    if (!ArrayUtils.isEmpty(secushareItems)) {
                        ArrayList<Integer> stockCodes = new ArrayList<Integer>();
                        for (int i = 0; i < secushareItems.length; i++) {
                            stockCodes.add(secushareItems[i].stockCode);
                        }
                        openStockDetail(null, stockCodes, position);
                    }
                }
            });

            holder.profitView.setText(item.unrealizedPlText);
            // Profit text uses the fall color below zero and the rise color otherwise; there is no
            // flat color here.
            if (item.unrealizedPl < 0f)
                holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.fall));
            else
                holder.profitView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.rise));

            holder.costView.setText(item.costPriceText);
            holder.marketValueView.setText(item.marketValueText);
            // Market value is colored by the sign of the unrealized profit, not by its own value,
            // so both numbers in a row share one color.
            if (item.unrealizedPl < 0f)
                holder.marketValueView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.fall));
            else
                holder.marketValueView.setTextColor(ThemeUtil.getColor(context, ResIds.UpDownColorKeys.rise));

            // Same route as in the trade-record rows: the viewer's own account screen when a
            // trading account exists, otherwise login or a login prompt.
            holder.followBuyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_secushare_follow_buy") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);

                    if (YMUser.instance.currentMncgAccount != null) {
                        Bundle b = new Bundle();
                        b.putInt("my_details_page", 1);
                        if (item != null) {
                            b.putInt("stock_code", item.stockCode);
                            b.putString("stock_name", item.stockName);
                        }
                        Intent intent = new Intent(MncgOtherDetailAty.this, MncgMyDetailAty.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        if (YMUser.instance.isLoginByAnonymous()) {
                            Intent intent = new Intent(MncgOtherDetailAty.this, LoginAty.class);
                            startActivity(intent);
                        } else {
                            StockCodes.promptLogin(MncgOtherDetailAty.this);
                        }
                    }
                }
            });

            holder.successDetailLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_secushare_success_detail") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);

                    Bundle b = new Bundle();
                    b.putString("request_token", accessToken);
                    b.putString("user_id", userId);
                    // Same code trimming as in trade-record rows: codes over six digits keep
                    // characters one through six.
                    String stockCodeString = item.stockCode + "";
                    if (stockCodeString.length() > 6) {
                        stockCodeString = stockCodeString.substring(1, 7);
                    }
                    b.putString("stock_code", stockCodeString);
                    b.putInt("stock_code_extends", item.stockCode);
                    Intent intent = new Intent(MncgOtherDetailAty.this, MncgTradeDetailAty.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

            return contentView;
        }
    }

    /**
     * One display-ready trade record; most values are stored as formatted text, and profit is kept
     * raw for its color.
     */
    private static final class TradeRecord2 {
        int stockCode;
        String stockName;
        String priceText;
        /**
         * Result of StockCodes.parseFlag; 1 selects the buy layout in getView.
         */
        int flag;
        String numberText;
        String feeText;
        String timeText;
        /**
         * Raw profit, used only to choose the rise, fall or flat color of profitText.
         */
        float profit;
        String profitText;
        /**
         * Filled from StockCodes.parseDirection but not read by the row layout.
         */
        int direction;
    }

    /**
     * One display-ready holding. The text fields are shown, and the raw unrealized profit decides
     * both row colors.
     */
    private static final class SecushareItem {
        /**
         * Stays 0 when the server code is not an integer.
         */
        int stockCode;
        String stockName;
        String costPriceText;
        String marketValueText;
        String unrealizedPlText;

        float costPrice;
        float marketValue;
        float unrealizedPl;
    }

    /**
     * Caches one trade row's views so rebinding a recycled row needs no further lookups.
     */
    private static final class TradeRecordHolder {
        View rootLayout;
        ImageView flagView;
        TextView nameLabel;
        TextView nameValue;
        TextView priceLabel;
        TextView priceValue;
        TextView numberLabel;
        TextView numberValue;
        TextView timeLabel;
        TextView timeValue;
        TextView feeValue;
        TextView profitLabel;
        TextView profitValue;

        View successDetailLayout;
        View followBuyLayout;
        View topDivider;
        View horizontalDivider;
        View separatorView;
        View bottomDivider;
    }

    /**
     * Caches one holding row's views; the label views are themed once at inflation and not kept
     * here.
     */
    private static final class SecushareItemHolder {
        View rootLayout;
        TextView nameView;
        TextView costView;
        TextView profitView;
        TextView marketValueView;

        View successDetailLayout;
        View followBuyLayout;
        View topDivider;
        View horizontalDivider;
        View separatorView;
        View bottomDivider;
    }
}
