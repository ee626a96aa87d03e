/*
 * Shows a two-tab screen: one tab converts the user's available virtual funds into gold coins at a
 * rate that depends on total yield, and the other resets the funds for a fixed coin cost. initView
 * builds and themes the views and wires the title bar, tabs, input watcher and both buttons. It
 * then starts two independent GET requests: loadFunds fills fundMoney and yieldRate, and the
 * Settings request fills ruleUrl and rateTiers. Both responses end in refreshRate, which picks
 * currentTier from yieldRate, so the tier is settled whichever response arrives last. The input
 * watcher, the submit handler and refreshRate all divide by currentTier.moneyNumber and do nothing
 * until a tier exists.
 */
package cn.galvizo.aty.mncg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpRequester;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ScreenCapture;
import cn.galvizo.ShareInfo;
import cn.galvizo.ShareTexts;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.GoldRecordAty;
import cn.galvizo.data.json.MncgFundResetData;
import cn.galvizo.data.json.MncgFundScaleData;
import cn.galvizo.data.json.MncgGetConvertFund;
import cn.galvizo.data.json.MncgResourceStringList;
import cn.galvizo.data.json.MncgResourceStringListItem;
import cn.galvizo.data.json.MncgSettingsData;
import cn.galvizo.monichaogu.SegmentButtonBar;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.SharePopup;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class MncgHjbAty extends BaseAty {
    /**
     * Every request callback below shows this bar's progress indicator in onStart and hides it in
     * onFinish.
     */
    CTitleBar titleBar;

    ///////分页相关
    private LinearLayout contentDhLayout;//金币兑换
    private LinearLayout contentCzLayout;//金币重置
    /**
     * Holds the item id of the visible tab (1 for exchange, 2 for reset), so that reselecting the
     * current tab in the segment listener does nothing.
     */
    int currentTab;

    ///////兑换模块附加控件
    private TextView topHintIconView;//兑换页面上感叹号提示
    /**
     * Only themed in initView; its text is never changed here.
     */
    private TextView outputPostfixView;
    private TextView czLi1View;//重置页面利字符换个色儿
    private TextView czLi2View;
    private TextView czLi1TextView;//重置页面规则字符换个色儿
    private TextView czLi2TextView;



    ///////金币兑换模块控件
    private TextView kyzjLabelView;//可用资金文本，根据主题变色用
    /**
     * Updated after loadFunds and after a successful exchange, both times from the server's money
     * value.
     */
    TextView fundsValueView;//可用资金数字

    /**
     * Shows the coin count as an integer division of the input by currentTier.moneyNumber, so any
     * remainder is dropped.
     */
    TextView outputView;//输出金币个数
    private TextView hintView;//总盈利率为X%，每YY元虚拟资金兑换ZZ个金币
    private TextView submitHintView;//兑换提示


    /**
     * Amount of funds to convert; the watcher clamps it to fundMoney, and loadFunds prefills it
     * with the whole balance.
     */
    EditText inputEdit = null;

    private Button submitButton;//确定兑换按钮

    /**
     * Upper bound for the input; replaced by the money field of the GetConvertFunds response and
     * of a successful FundSale response.
     */
    long fundMoney = 0;//当前持有可用资金
    /**
     * Used as the server returns it, while tier bounds are multiplied by 100 when parsed, so both
     * are compared in the same percentage units.
     */
    private float yieldRate = 0;//总盈利率（百分比）

    ///////规则链接
    String ruleUrl = "http://t.trade-host.example/api/Home/Rule";

    ////////内部类

    /**
     * 每一档次的收益率和收益率对应的金钱数
     */
    static final class RateTier {
        /**
         * A tier matches when minRate < yield <= maxRate, which is exactly the test in
         * refreshRate.
         */
        float minRate;//最小盈利率,左开区间 Min
        float maxRate;//最大盈利率,有闭合区间 Max

        /**
         * Divisor in every conversion on this screen; a zero value would make those integer
         * divisions throw ArithmeticException.
         */
        int moneyNumber;//虚拟资金数
        int goldNumber;//对应的金币数

        /**
         * Instances are created only by the Settings callback in initView.
         */
        private RateTier() {
        }
    }

    /**
     * 金币兑换/金币重置标签页
     *
     */
    private static final class TabMenuAdapter extends CMenuBarView.CMenuAdapter {
        @Override
        public int getItemCount() {
            // Length comes from itemIds, which must stay the same length as itemTitles because
            // initMenuItem indexes both with the same position.
            return itemIds.length;
        }

        @Override
        public void initMenuItem(CMenuBarView parent, int position, CMenuItem item) {
            // The item id set here is what the selection listener stores in currentTab and passes
            // to showTab.
            item.setItemId(itemIds[position]).setTitle(itemTitles[position]);
        }

        private static final String[] itemTitles = {"金币兑换", "金币重置"};
        /**
         * Ids 1 and 2 must match the cases in showTab and the initial currentTab value.
         */
        private static final int[] itemIds = {1, 2};
    }

    ////////额外属性

    /**
     * 不同盈利率档位的资金效率
     */
    RateTier[] rateTiers = null;
    /**
     * 当前收益率档位，根据总收益率找到对应档位
     */
    RateTier currentTier = null;

    @Override
    public final void initView() {
        setContentView(R.layout.aty_mncg_hjb);

        pageId = 130900;

        titleBar = (CTitleBar) this.findViewById(R.id.tb_mncg_hjb);
        titleBar.setTitle("换金币");
        // The icon slots 0, 2 and 3 set here are the indexes handled by the click switch below;
        // other indexes are ignored.
        titleBar.setIcon(0, ThemeUtil.getTheme(ResIds.Title.backIcon));
        titleBar.setIcon(2, ThemeUtil.getTheme(ResIds.Share.shareIcon));
        titleBar.setIcon(3, ThemeUtil.getTheme(ResIds.Record.recordIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int index) {
                switch (index) {
                    case 0:
                        finish();
                        break;
                    case 2:
	                    // The capture must run before getImagePath is read so the share carries
	                    // the screenshot of the whole page.
	                    final View contentView = findViewById(R.id.ll_mncg_hjb);
		                final ShareInfo shareInfo = new ShareInfo();
		                shareInfo.setTitle(ShareTexts.title);
		                shareInfo.setContent(ShareTexts.content);
		                ScreenCapture.capture(contentView);
		                shareInfo.setImagePath(ScreenCapture.getImagePath());
		                shareInfo.setType(0);
		                SharePopup popup = new SharePopup(MncgHjbAty.this, shareInfo);
		                popup.show(contentView);
	                    hideKeyboard();
                        break;
                    case 3:
	                    final Intent i = new Intent(MncgHjbAty.this, GoldRecordAty.class);
	                    final Bundle data = new Bundle();
	                    // GoldRecordAty receives the GOLD_RECORD value under the key recordType to
	                    // choose which record list it shows.
	                    data.putInt("recordType", GoldRecordAty.RecordType.GOLD_RECORD.value);
	                    i.putExtras(data);
                        startActivity(i);
	                    hideKeyboard();
                        break;
                }
            }
        });

        ////////////////////////////////////////
        //标签页
        final SegmentButtonBar segmentBar = (SegmentButtonBar) findViewById(R.id.sbb_tab_bar);
        segmentBar.setAdapter(new TabMenuAdapter());
        segmentBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(CMenuBarView parent, View view, CMenuItem item) {
                final int tabId = item.getItemId();

                // Skips redundant work when the already visible tab is tapped again.
                if (currentTab != tabId) {
                    currentTab = tabId;
                    showTab(currentTab);
                }
            }
        });

        //金币兑换内容容器
        contentDhLayout = (LinearLayout) findViewById(R.id.ll_content_dh);

        //金币兑换内容区控件
        topHintIconView = (TextView) findViewById(R.id.tv_top_hint_icon);
        final LinearLayout topHintView = (LinearLayout) findViewById(R.id.ll_top_hint);
        topHintView.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-ll_top_hint") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                String url = ruleUrl;
                // Under theme type 1 the query "?css=b" is appended to the rule page address; any
                // other theme opens ruleUrl unchanged.
                if (ResIds.themeType == 1) {
                    url = url + "?css=b";
                }

                Bundle data = new Bundle();
                data.putString("key_title", "模拟炒股规则");
                data.putString("key_url", url);
                openWebPage(data);
            }
        });


        contentCzLayout = (LinearLayout) findViewById(R.id.ll_content_cz);

        kyzjLabelView = (TextView) findViewById(R.id.tv_kyzj_label);

        fundsValueView = (TextView) findViewById(R.id.tv_kyzj_value);

        hintView = (TextView) findViewById(R.id.tv_hint);

        inputEdit = (EditText) findViewById(R.id.et_input);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the Settings response arrives currentTier is null and nothing happens.
                // Empty or non-numeric text, or text too large for an int, throws
                // NumberFormatException, which is swallowed, so the output keeps its previous
                // value. Example with fundMoney 1000 and moneyNumber 100: typing 1500 takes the
                // else branch, which rewrites the field to 1000 and shows 10. That setText
                // re-enters this callback, and the second pass shows 1000 / 100 = 10 again.
                if (inputEdit.getText()!=null){
                    String text = inputEdit.getText().toString();
                    if (currentTier != null) {
                        try {
                            int input = Integer.parseInt(text);
                            if (input<=fundMoney){
                                outputView.setText("" + input / currentTier.moneyNumber);
                            }else{
                                // Math.min with the long fundMoney yields a long, so the clamped
                                // value is written back as text and fires this watcher once more.
                                inputEdit.setText("" + Math.min(input, fundMoney));
                                outputView.setText("" + Math.min(input, fundMoney) / currentTier.moneyNumber);
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        outputView = (TextView) findViewById(R.id.tv_output);
        outputPostfixView = (TextView) findViewById(R.id.tv_output_postfix);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-btn_submit") {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                // Example with moneyNumber 100: input 1050 gives exchangeMoney 1000 and sends
                // 1000, while input 50 gives 0 and sends nothing. Empty or unparsable text leaves
                // exchangeMoney at 0, so no request is sent.
                CharSequence text = inputEdit.getText();
                if (text!=null){
                    if (!TextUtils.isEmpty(text)){
                        int exchangeMoney = 0;
                        try{
                            if (currentTier!=null){
                                //按档位资金数取整 = 实际要转换的
                                exchangeMoney=Integer.parseInt(text.toString())/currentTier.moneyNumber;

                                exchangeMoney = exchangeMoney * currentTier.moneyNumber;//档位资金数的倍数
                            }
                        }catch (NumberFormatException e){
                        }

                        if (exchangeMoney>0 && currentTier!=null){
                            int reqMoney =0;


                            if (inputEdit.getText()!=null){
                                // This parse cannot fail here, because exchangeMoney > 0 is
                                // reached only if the same text was parsed successfully above.
                                reqMoney = Integer.parseInt(inputEdit.getText().toString());
                            }

                            //实际发送给服务器的魔币
                            reqMoney=reqMoney/currentTier.moneyNumber*currentTier.moneyNumber;

                            //发送给服务器
                            final RequestParams initParams = YMPackage.createHeader(YMUser.instance);
                            // Every request on this screen sends the same zoneid value of 112.
                            initParams.a("zoneid", "112");
                            initParams.a("money", String.valueOf(reqMoney));

                            final RequestCallback callback = new RequestCallback() {
                                @Override
                                public void onSuccess(String ret) {
                                    final MncgFundScaleData requestBean = new MncgFundScaleData(ret);
                                    if (requestBean.isSuccess()) {
                                        // On success the returned points are added to the local
                                        // coin count and fundMoney takes the server's new balance.
                                        // The input field and the tier are left as they are.
                                        YMUser.instance.coin += requestBean.getPoints();
                                        Toast.makeText(MncgHjbAty.this, requestBean.getMessage(), Toast.LENGTH_SHORT).show();

                                        fundMoney = requestBean.getMoney();
                                        fundsValueView.setText("" + fundMoney);
                                    } else {
                                        Toast.makeText(MncgHjbAty.this, requestBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onStart(Bundle arg0) {
                                    super.onStart(arg0);
                                    titleBar.getProgressBar().show();
                                }

                                @Override
                                public void onFinish(Bundle arg0) {
                                    super.onFinish(arg0);
                                    titleBar.getProgressBar().hide();
                                }
                            };
                            HttpRequester.instance.post("https://t.trade-host.example/api/mobile/trade/FundSale", initParams, callback);
                        }
                    }
                }
            }
        });

        submitHintView=(TextView)findViewById(R.id.tv_submit_hint);

        //金币重置内容容器
        czLi1View = (TextView) findViewById(R.id.tv_cz_li_1);
        czLi1TextView = (TextView) findViewById(R.id.tv_cz_li_1_text);
        czLi2View = (TextView) findViewById(R.id.tv_cz_li_2);
        czLi2TextView = (TextView) findViewById(R.id.tv_cz_li_2_text);

        final Button resetButton = (Button) findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-btn_reset") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Requires strictly more than 300 coins, so a user with exactly 300 gets the
                // insufficient-coins toast and no request is sent.
                if (YMUser.instance.coin > 300) {
                    //发送给服务器
                    final RequestParams initParams = YMPackage.createHeader(YMUser.instance);
                    initParams.a("zoneid", "112");
                    final RequestCallback callback = new RequestCallback() {
                        @Override
                        public void onSuccess(String ret) {
                            final MncgFundResetData requestBean = new MncgFundResetData(ret);
                            if (requestBean.isOk()) {
                                //消费掉金币
                                YMUser.instance.coin -= 300;
	                            Toast.makeText(MncgHjbAty.this, requestBean.getMessage(), Toast.LENGTH_SHORT).show();

                                // Reloading funds refreshes fundMoney, yieldRate, the prefilled
                                // input and the tier after the reset.
                                loadFunds();
                            } else {
                                Toast.makeText(MncgHjbAty.this, requestBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onStart(Bundle arg0) {
                            super.onStart(arg0);
                            titleBar.getProgressBar().show();
                        }

                        @Override
                        public void onFinish(Bundle arg0) {
                            super.onFinish(arg0);
                            titleBar.getProgressBar().hide();
                        }
                    };
                    HttpRequester.instance.post("https://t.trade-host.example/api/mobile/trade/FundReset", initParams, callback);
                } else {
                    Toast.makeText(MncgHjbAty.this, "可用金币不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shows the exchange tab first and selects the matching segment so that the bar and the
        // visible layout agree.
        currentTab = 1;
        showTab(currentTab);
        segmentBar.selectMenuItemWithId(currentTab, false);

        /////////////////////////////////////////////////////
        findViewById(R.id.ll_mncg_hjb).setBackgroundColor(ThemeUtil.getTheme(this, ResIds.Mncg.pageBg));

        //标签页
        findViewById(R.id.fl_tab_bar).setBackgroundColor(ThemeUtil.getTheme(this, ResIds.Mncg.tabBarBg));

        //金币兑换内容区控件
        topHintIconView.setBackgroundResource(ThemeUtil.getTheme(ResIds.Mncg.hintIconBg));
        findViewById(R.id.rl_content_dh_middle).setBackgroundColor(ThemeUtil.getTheme(this, ResIds.Mncg.contentBg));

        kyzjLabelView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        inputEdit.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        inputEdit.setBackgroundResource(ThemeUtil.getTheme(ResIds.Mncg.inputBg));
        outputView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        outputView.setBackgroundResource(ThemeUtil.getTheme(ResIds.Mncg.outputBg));
        outputPostfixView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.secondaryText));
        submitHintView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.secondaryText));

        //金币重置内容容器
        czLi1View.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        czLi1TextView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        czLi2View.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));
        czLi2TextView.setTextColor(ThemeUtil.getTheme(this, ResIds.Mncg.primaryText));

        // The funds request and the Settings request below run independently and can complete in
        // either order; each one calls refreshRate.
        loadFunds();

        //发送给服务器
        final RequestParams initParams = new RequestParams();
        // Asks the server for both the rule page address and the rate tier list in one call.
        initParams.a("keys", "trade.rule,trade.resourceString");
        initParams.a("zoneid", "112");
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String ret) {
                final MncgSettingsData bean = new MncgSettingsData(ret);
                // ruleUrl keeps its default unless the server returns a non-empty address.
                if (!TextUtils.isEmpty(bean.getRuleUrl())) {
                    ruleUrl = bean.getRuleUrl();
                }

                if (bean.getResourceStringList() != null) {
                    final MncgResourceStringList list = bean.getResourceStringList();
                    final int c = list.getCount();
                    // With a null list or zero items, rateTiers keeps its previous value and
                    // refreshRate is not called from here.
                    if (c > 0) {
                        rateTiers = new RateTier[c];
                        for (int i = 0; i < c; i++) {
                            final RateTier rateTier = new RateTier();
                            final MncgResourceStringListItem item = list.getItemAt(i);
                            // Bounds are scaled by 100 to the units of yieldRate; for example a
                            // min of 0.1 becomes 10.
                            rateTier.minRate = item.getMin() * 100;
                            rateTier.maxRate = item.getMax() * 100;

                            rateTier.moneyNumber = item.getMoneyNumber();
                            rateTier.goldNumber = item.getGoldNumber();
                            rateTiers[i] = rateTier;
                        }
                        refreshRate();
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onStart(Bundle arg0) {
                super.onStart(arg0);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onFinish(Bundle arg0) {
                super.onFinish(arg0);
                titleBar.getProgressBar().hide();
            }
        };
        HttpRequester.instance.get("http://t.trade-host.example/api/mobile/trade/Settings", initParams, callback);
    }

    /**
     * Sends the user's counter user id and, on success, stores money and yield. It writes the
     * whole balance into the input, which fires the watcher, and enables or disables the controls
     * by fundMoney > 0. It then calls refreshRate, whose own test decides the final enabled state.
     */
    final void loadFunds(){
        //发送给服务器
        final RequestParams initParams = YMPackage.createHeader(YMUser.instance);
        initParams.a("zoneid", "112");
        initParams.a("Userid", YMUser.instance.mainMncgAccount.counterUserId);
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String ret) {
                final MncgGetConvertFund requestBean = new MncgGetConvertFund(ret);

                fundMoney = requestBean.getMoney();
                yieldRate = requestBean.getGlYield();

                fundsValueView.setText("" + fundMoney);
                inputEdit.setText("" + fundMoney);

                // These enabled flags are overwritten by refreshRate right after, which also
                // requires a tier and yieldRate > 0.
                inputEdit.setEnabled(fundMoney>0);
                submitButton.setEnabled(fundMoney>0);


                refreshRate();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onStart(Bundle arg0) {
                super.onStart(arg0);
                titleBar.getProgressBar().show();
            }

            @Override
            public void onFinish(Bundle arg0) {
                super.onFinish(arg0);
                titleBar.getProgressBar().hide();
            }
        };
        HttpRequester.instance.get("http://t.trade-host.example/api/mobile/trade/GetConvertFunds", initParams, callback);
    }

    /**
     * Ids other than 1 and 2 change nothing. Switching to the reset tab also hides the keyboard,
     * since it has no input field.
     */
    private void showTab(int tab) {
        switch (tab) {
            case 1:
                contentCzLayout.setVisibility(View.GONE);
                contentDhLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                contentDhLayout.setVisibility(View.GONE);
                contentCzLayout.setVisibility(View.VISIBLE);

                hideKeyboard();
                break;

        }
    }

    /**
     * Scans the tiers in array order and takes the first whose range (minRate, maxRate] contains
     * yieldRate. Example with tiers (0,10] and (10,20]: a yield of 15 picks the second, and 25
     * matches neither range, so the last tier is taken. A yield at or below every range matches
     * nothing, and currentTier keeps whatever value it had before.
     */
    final void refreshRate() {
        if (rateTiers != null) {
            final int length = rateTiers.length;
            for (int i = 0; i < length; i++) {

                if (yieldRate > rateTiers[i].minRate && yieldRate <= rateTiers[i].maxRate) {
                    currentTier = rateTiers[i];
                    break;
                } else if (yieldRate > rateTiers[i].maxRate && i == length - 1) {
                    //超过最高档位时取最后一档
                    currentTier = rateTiers[i];
                    break;
                }
            }
        }

        // A non-positive yield disables exchange even when a tier exists and fundMoney is above
        // zero.
        if (currentTier != null && yieldRate > 0) {
            hintView.setText("总盈利率" + yieldRate + "%，" + "每" + currentTier.moneyNumber + "元虚拟资金兑换" + currentTier.goldNumber + "个金币");

            submitButton.setEnabled(true);
            inputEdit.setEnabled(true);

            if (outputView != null&&inputEdit!=null) {
                try {
                    if (inputEdit.getText()!=null){
                        // Recomputes the coin count from the current input, because the tier may
                        // have changed since the watcher last ran; unparsable text leaves the
                        // output unchanged.
                        outputView.setText("" + Integer.parseInt(inputEdit.getText().toString()) / currentTier.moneyNumber);
                    }
                } catch (NumberFormatException e) {
                }
            }
        }else{
            // Shown both when no tier is known yet and when yieldRate is zero or negative.
            hintView.setText("暂无可用资金");

            submitButton.setEnabled(false);
            inputEdit.setEnabled(false);
        }

    }

    final void hideKeyboard() {
        // peekDecorView returns null when the window's decor view is not created yet; in that case
        // there is no keyboard to hide.
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            // "input_method" is the string value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService("input_method");
            localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity finishes, so it does not remain over the
        // screen shown next.
        hideKeyboard();
        super.onBackPressed();
    }
}
