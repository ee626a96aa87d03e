/*
 * Runs a two-tab screen: one tab converts the user's simulated trading funds into coins at a rate
 * chosen by total yield, and the other resets the fund account for a coin charge. initBlock wires
 * the title bar, tab bar, amount input and buttons, shows tab 1, then starts two requests.
 * loadConvertFunds fills money and glYield, and the settings request builds yieldTiers. Both
 * responses end in refreshHint, which picks selectedTier from glYield and yieldTiers, so the rate
 * hint is right whichever response lands last. The input watcher and the submit button use
 * selectedTier.moneyNumber to work in whole blocks of funds.
 */
package cn.galvizo.mncg.aty;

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
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.TradeListRecordAty;
import cn.galvizo.data.JavaScriptUsingObj;
import cn.galvizo.data.json.MncgFundResetData;
import cn.galvizo.data.json.MncgFundScaleData;
import cn.galvizo.data.json.MncgGetConvertFund;
import cn.galvizo.data.json.MncgResourceStringList;
import cn.galvizo.data.json.MncgResourceStringListItem;
import cn.galvizo.data.json.MncgSettingsData;
import cn.galvizo.mncg.views.SegmentButtonBar;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.SharePopup;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.SnapshotUtils;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import android.content.Context;
import android.content.Intent;

public class MncgHjbAty extends BaseAty {
    /**
     * One conversion bracket built from a settings item: minRate and maxRate sit on the same scale
     * as glYield, and every moneyNumber units of funds are worth goldNumber coins.
     */
    static final class YieldTier {
        float maxRate;
        float minRate;
        int moneyNumber;
        int goldNumber;
    }

    /**
     * Supplies the two tab items; ids 1 and 2 are the values currentTab and switchTab use, and
     * itemTitles must stay as long as itemIds because getItemCount reads only itemIds.
     */
    private static final class TabAdapter extends CMenuBarView.CMenuAdapter {
        private static final int[] itemIds = new int[] { 1, 2 };
        private static final String[] itemTitles = new String[] { "金币兑换", "金币重置" };

        TabAdapter() {
        }

        @Override
        public int getItemCount() {
            return itemIds.length;
        }

        @Override
        public void initMenuItem(CMenuBarView view, int position, CMenuItem item) {
            item.setItemId(itemIds[position]).setTitle(itemTitles[position]);
        }
    }

    TextView balanceText;
    EditText amountInput = null;
    TextView balanceLabel;
    private Button submitButton;
    private TextView hintText;
    private TextView submitHint;

    /**
     * Convertible fund balance from the last GetConvertFunds or FundSale response; the input
     * watcher caps typed amounts at this value.
     */
    long money = 0;
    /**
     * Total yield from GetConvertFunds, compared against tier bounds in refreshHint and shown with
     * a percent sign in the hint.
     */
    private float glYield = 0;
    TextView outputText;

    /**
     * Default rule page address, replaced by the settings response when it returns a non-empty
     * one; it is read at click time, so a later replacement takes effect.
     */
    String ruleUrl = "http://api.service.example/api/Home/Rule";

    /**
     * Id of the visible tab, 1 for exchange or 2 for reset, kept in step with the tab bar so
     * reselecting the same tab is ignored.
     */
    int currentTab;
    CTitleBar titleBar;
    private LinearLayout exchangeLayout;
    private LinearLayout resetLayout;

    /**
     * Stays null until a settings response carries at least one item; selectedTier stays null
     * until refreshHint finds a match and keeps its old value when a later call matches nothing.
     */
    YieldTier[] yieldTiers = null;
    YieldTier selectedTier = null;

    private TextView topHintIcon;
    private TextView outputPostfix;
    private TextView item1Label;
    private TextView item2Label;
    private TextView item1Text;
    private TextView item2Text;

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_mncg_hjb);
        mPageID = 130900;

        // region set title bar

        this.titleBar = (CTitleBar) findViewById(R.id.tb_mncg_hjb);
        this.titleBar.setTitle("换金币");
        this.titleBar.setIcon(0, ThemeUtils.getResource(ThemeRes.Back.backIcon));
        this.titleBar.setIcon(2, ThemeUtils.getResource(ThemeRes.Share.shareIcon));
        this.titleBar.setIcon(3, ThemeUtils.getResource(ThemeRes.Record.recordIcon));

        this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int position) {
                // Positions match the icons set above: 0 is back, 2 is share and 3 is the record
                // list.
                switch (position) {
                case 0:
                    MncgHjbAty.this.finish();
                    break;
                case 2: {
                    View v = findViewById(R.id.ll_mncg_hjb);

                    JavaScriptUsingObj.JSCallShare share = new JavaScriptUsingObj.JSCallShare();
                    ShareContent shareContent = new ShareContent();
                    shareContent.setTitle(ShareManager.shareTitle);
                    shareContent.setContent(ShareManager.shareContent);
                    // The page layout is captured right before the share content is built, so the
                    // shared image shows the screen as it is at the tap.
                    SnapshotUtils.capture(v);
                    shareContent.setImage(SnapshotUtils.getCapture());
                    shareContent.setType(0);

                    share.showItem = 0x0000000f;
                    share.obj = shareContent;

                    SharePopup shareMain = new SharePopup(MncgHjbAty.this, share);
                    shareMain.show(v);
                    hideKeyboard2();
                    break;
                }
                case 3: {
                    Intent intent = new Intent(MncgHjbAty.this, TradeListRecordAty.class);
                    Bundle extras = new Bundle();
                    extras.putInt("recordType", 1);
                    intent.putExtras(extras);
                    startActivity(intent);
                    hideKeyboard2();
                    break;
                }
                default:
                    break;
                }
            }
        });

        // endregion

        // region tab bar
        SegmentButtonBar buttonBar = (SegmentButtonBar) findViewById(R.id.sbb_tab_bar);
        TabAdapter adapter = new TabAdapter();
        buttonBar.setAdapter(adapter);
        buttonBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {

            @Override
            public void onMenuItemSelected(CMenuBarView parent, View convertView, CMenuItem item) {
                int tag = item.getItemId();
                // A tap on the tab already shown does nothing, so switchTab and its keyboard
                // hiding run only on a real change.
                if (currentTab != tag) {
                    currentTab = tag;
                    switchTab(currentTab);
                }
            }
        });
        // endregion

        // region exchange

        this.exchangeLayout = (LinearLayout) findViewById(R.id.ll_content_dh);

        this.topHintIcon = (TextView) findViewById(R.id.tv_top_hint_icon);

        LinearLayout topHint = (LinearLayout) findViewById(R.id.ll_top_hint);
        topHint.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-ll_top_hint") {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                String url = MncgHjbAty.this.ruleUrl;
                if (ThemeRes.skin == 1) {
                    url = url + "?css=b";
                }
                Bundle extras = new Bundle();
                extras.putString("key_title", "模拟炒股规则");
                extras.putString("key_url", url);
                startWebPage(extras);
            }
        });

        // endregion

        // region reset
        this.resetLayout = (LinearLayout) findViewById(R.id.ll_content_cz);
        this.balanceLabel = (TextView) findViewById(R.id.tv_kyzj_label);
        this.balanceText = (TextView) findViewById(R.id.tv_kyzj_value);
        this.hintText = (TextView) findViewById(R.id.tv_hint);

        this.amountInput = (EditText) findViewById(R.id.et_input);
        this.amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Recomputes the coin output on each edit, but only once selectedTier exists;
                // empty or non-numeric text falls into the catch and leaves the output as it was.
                if (MncgHjbAty.this.amountInput.getText() == null) {
                    return;
                }

                String str = MncgHjbAty.this.amountInput.getText().toString();
                if (selectedTier != null) {
                    try {
                        int t = Integer.parseInt(str);
                        // An amount above money is rewritten to money, which fires this watcher
                        // again with t equal to money, so the second pass only updates the output.
                        // Example: money 5000, moneyNumber 1000, typing 7000 sets the text to 5000
                        // and the output to 5.
                        if (t <= money) {
                            MncgHjbAty.this.outputText.setText("" + t / selectedTier.moneyNumber);
                        } else {
                            MncgHjbAty.this.amountInput.setText("" + Math.min(t, money));
                            MncgHjbAty.this.outputText.setText("" + Math.min(t, money) / selectedTier.moneyNumber);
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        this.outputText = (TextView) findViewById(R.id.tv_output);
        this.outputPostfix = (TextView) findViewById(R.id.tv_output_postfix);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-btn_submit") {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                CharSequence amount = MncgHjbAty.this.amountInput.getText();

                // Submitting with an empty field does nothing.
                if (amount == null || TextUtils.isEmpty(amount.toString())) {
                    return;
                }

                // This local money shadows the balance field and holds the amount rounded down to
                // whole blocks.
                int money = 0;

                try {
                    if (selectedTier != null) {
                        money = Integer.parseInt(amount.toString());
                        // Integer division drops the partial block: 2500 with moneyNumber 1000
                        // gives 2000, and anything below one block becomes 0 and returns at the
                        // check below.
                        money = money / selectedTier.moneyNumber * selectedTier.moneyNumber;
                    }
                } catch (NumberFormatException e) {
                }

                if (money <= 0) {
                    return;
                }

                if (selectedTier != null) {

                    // The input is parsed a second time; reaching this point means the parse above
                    // already succeeded on the same text, and diff is rounded to whole blocks the
                    // same way before it is sent.
                    int diff;
                    if (amountInput.getText() != null) {
                        diff = Integer.parseInt(amountInput.getText().toString());
                    } else {
                        diff = 0;
                    }

                    diff = diff / selectedTier.moneyNumber * selectedTier.moneyNumber;

                    RequestParams params = YMPackage.createHeader(YMUser.instance);

                    params.addParam("zoneid", "112");

                    params.addParam("money", String.valueOf(diff));

                    // Sells the rounded amount. On success the returned points are added to the
                    // user's coins and money is set to the balance the server reports; the balance
                    // text is updated, but the input field keeps its text.
                    HttpClient2.instance.post("https://api.service.example/api/mobile/trade/FundSale", params,
                            new RequestCallback2() {

                                @Override
                                public void onStart(Bundle transData) {
                                    super.onStart(transData);
                                    MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFinish(Bundle transData) {
                                    super.onFinish(transData);
                                    MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
                                }

                                // Failures are silent apart from onFinish hiding the progress bar.
                                @Override
                                public void onErrorExt(Bundle transData) {
                                }

                                @Override
                                public void onSuccessExt(Bundle transData, String content) {
                                    MncgFundScaleData json = new MncgFundScaleData(content);

                                    if (json.isSuccess()) {
                                        YMUser.instance.coin += json.getPoints();
                                        Toast.makeText(MncgHjbAty.this, json.getMessage(), Toast.LENGTH_SHORT).show();

                                        MncgHjbAty.this.money = json.getMoney();
                                        balanceText.setText("" + MncgHjbAty.this.money);
                                    } else {
                                        Toast.makeText(MncgHjbAty.this, json.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });

        this.submitHint = (TextView) findViewById(R.id.tv_submit_hint);

        this.item1Label = (TextView) findViewById(R.id.tv_cz_li_1);
        this.item1Text = (TextView) findViewById(R.id.tv_cz_li_1_text);
        this.item2Label = (TextView) findViewById(R.id.tv_cz_li_2);
        this.item2Text = (TextView) findViewById(R.id.tv_cz_li_2_text);

        Button resetButton = (Button) findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new ClickTracker.TrackedClickListener("MncgHjbAty-btn_reset") {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The check is strictly greater than 300, so a user with exactly 300 coins gets
                // the shortage toast; on success 300 is taken off locally and loadConvertFunds
                // refreshes the balance, input and hint.
                if (YMUser.instance.coin > 300) {
                    RequestParams params = YMPackage.createHeader(YMUser.instance);
                    params.addParam("zoneid", "112");

                    HttpClient2.instance.post("https://api.service.example/api/mobile/trade/FundReset", params,
                            new RequestCallback2() {

                                @Override
                                public void onStart(Bundle transData) {
                                    super.onStart(transData);
                                    MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFinish(Bundle transData) {
                                    super.onFinish(transData);
                                    MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
                                }

                                @Override
                                public void onErrorExt(Bundle transData) {
                                }

                                @Override
                                public void onSuccessExt(Bundle transData, String content) {
                                    MncgFundResetData json = new MncgFundResetData(content);

                                    if (json.isOk()) {
                                        YMUser.instance.coin -= 300;
                                        Toast.makeText(MncgHjbAty.this, json.getMessage(), Toast.LENGTH_SHORT).show();
                                        loadConvertFunds();

                                    } else {
                                        Toast.makeText(MncgHjbAty.this, json.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(MncgHjbAty.this, "可用金币不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // endregion

        currentTab = 1;
        // currentTab is set before the bar selects the item, so if selection notifies the
        // listener, the equality check stops a second switchTab.
        switchTab(currentTab);
        buttonBar.selectMenuItemWithId(currentTab, false);

        // region apply theme
        this.findViewById(R.id.ll_mncg_hjb).setBackgroundColor(
                ThemeUtils.getColor(this, ThemeRes.Mncg.pageBackground));

        findViewById(R.id.fl_tab_bar).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Mncg.tabBarBackground));

        this.topHintIcon.setBackgroundResource(ThemeUtils.getResource(ThemeRes.Mncg.hintIconBackground));

        findViewById(R.id.rl_content_dh_middle).setBackgroundColor(
                ThemeUtils.getColor(this, ThemeRes.Mncg.contentBackground));

        this.balanceLabel.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));

        this.amountInput.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));
        this.amountInput.setBackgroundResource(ThemeUtils.getResource(ThemeRes.Mncg.inputBackground));

        this.outputText.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));
        this.outputText.setBackgroundResource(ThemeUtils.getResource(ThemeRes.Mncg.outputBackground));

        this.outputPostfix.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.secondaryText));

        this.submitHint.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.secondaryText));
        
        this.item1Label.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));
        this.item1Text.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));
        this.item2Label.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));
        this.item2Text.setTextColor(ThemeUtils.getColor(this, ThemeRes.Mncg.primaryText));

        // endregion

        loadConvertFunds();

        // Plain parameters without the user header are enough here, since the settings request
        // asks only for the rule address and resource strings by key.
        RequestParams params = new RequestParams();
        params.addParam("keys", "trade.rule,trade.resourceString");
        params.addParam("zoneid", "112");

        HttpClient2.instance.get("http://api.service.example/api/mobile/trade/Settings", params,
                new RequestCallback2() {

                    @Override
                    public void onStart(Bundle transData) {
                        super.onStart(transData);
                        MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(Bundle transData) {
                        super.onFinish(transData);
                        MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorExt(Bundle transData) {
                    }

                    @Override
                    public void onSuccessExt(Bundle transData, String content) {
                        MncgSettingsData json = new MncgSettingsData(content);

                        // An empty or missing rule address keeps the current ruleUrl.
                        if (!TextUtils.isEmpty(json.getRuleUrl())) {
                            MncgHjbAty.this.ruleUrl = json.getRuleUrl();
                        }

                        if (json.getResourceStringList() != null) {
                            MncgResourceStringList resourceStringList = json.getResourceStringList();

                            int iListSize = resourceStringList.getCount();

                            // An empty list leaves yieldTiers unchanged, so refreshHint is not
                            // called and the controls keep their state.
                            if (iListSize > 0) {
                                MncgHjbAty.this.yieldTiers = new YieldTier[iListSize];
                                for (int i = 0; i < iListSize; i++) {
                                    YieldTier info = new YieldTier();
                                    MncgResourceStringListItem item = resourceStringList.getItemAt(i);

                                    // Bounds are multiplied by 100 before comparison with glYield,
                                    // so a bound of 0.05 becomes 5.0.
                                    info.minRate = item.getMin() * 100f;
                                    info.maxRate = item.getMax() * 100f;
                                    info.moneyNumber = item.getMoneyNumber();
                                    info.goldNumber = item.getGoldNumber();

                                    yieldTiers[i] = info;
                                }

                                refreshHint();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches balance and yield for the user's main trading account, which must be present on
     * YMUser.instance. On success it overwrites money and glYield, shows the balance, fills the
     * input with the full balance, enables input and submit when money is positive, and then calls
     * refreshHint, which may disable them again.
     */
    final void loadConvertFunds() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("zoneid", "112");
        params.addParam("Userid", YMUser.instance.mainMncgAccount.counterUserId);

        HttpClient2.instance.get("http://api.service.example/api/mobile/trade/GetConvertFunds", params,
                new RequestCallback2() {

                    @Override
                    public void onStart(Bundle transData) {
                        super.onStart(transData);
                        MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(Bundle transData) {
                        super.onFinish(transData);
                        MncgHjbAty.this.titleBar.getProgressBar().setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorExt(Bundle transData) {
                    }

                    @Override
                    public void onSuccessExt(Bundle transData, String content) {
                        MncgGetConvertFund json = new MncgGetConvertFund(content);

                        MncgHjbAty.this.money = json.getMoney();
                        MncgHjbAty.this.glYield = json.getGlYield();

                        MncgHjbAty.this.balanceText.setText(("" + MncgHjbAty.this.money));

                        // Setting the text fires the input watcher, so with a tier chosen the
                        // output updates at once; money always passes the cap there.
                        amountInput.setText("" + money);

                        amountInput.setEnabled(money > 0);
                        submitButton.setEnabled(money > 0);

                        refreshHint();
                    }
                });
    }

    /**
     * Shows the layout for tab id 1 or 2 and ignores any other id; moving to the reset tab hides
     * the keyboard, since that tab has no amount input.
     */
    final void switchTab(int tabIndex) {
        switch (tabIndex) {
        case 1:
            this.resetLayout.setVisibility(View.GONE);
            this.exchangeLayout.setVisibility(View.VISIBLE);
            break;

        case 2:
            this.exchangeLayout.setVisibility(View.GONE);
            this.resetLayout.setVisibility(View.VISIBLE);
            hideKeyboard2();
            break;

        default:
            break;
        }
    }

    final void refreshHint() {
        if (this.yieldTiers != null) {

            // pick the tier matching the total yield; the last tier also covers yields above its max
            int iLength = this.yieldTiers.length;
            // A tier matches when minRate < glYield <= maxRate, and the first match wins. Example:
            // tiers (0,10] and (10,20] give the second tier for 15 and also for 25, because 25 is
            // above the last tier's max. A yield of 0 or below matches nothing, so selectedTier
            // keeps its previous value.
            for (int i = 0; i < iLength; i++) {
                if (glYield > this.yieldTiers[i].minRate && glYield <= this.yieldTiers[i].maxRate) {
                    selectedTier = this.yieldTiers[i];
                    break;
                } else if (glYield > this.yieldTiers[i].maxRate && i == iLength - 1) {
                    selectedTier = this.yieldTiers[i];
                    break;
                }
            }
        }

        // A chosen tier is not enough: a yield of 0 or below also shows the no-funds hint and
        // disables the controls, overriding what loadConvertFunds enabled.
        if (selectedTier != null && glYield > 0) {
            this.hintText.setText("总盈利率" + glYield + "%，每" + selectedTier.moneyNumber + "元虚拟资金兑换"
                    + selectedTier.goldNumber + "个金币");
            this.submitButton.setEnabled(true);
            this.amountInput.setEnabled(true);

            if (this.outputText != null && this.amountInput != null
                    && this.amountInput.getText() != null) {
                try {
                    // The output is recomputed from the current input, for example 3000 with
                    // moneyNumber 1000 shows 3; text that does not parse leaves the output
                    // unchanged.
                    int t = Integer.parseInt(this.amountInput.getText().toString());
                    this.outputText.setText(("" + t / selectedTier.moneyNumber));
                } catch (NumberFormatException e) {
                }
            }

        } else {
            this.hintText.setText("暂无可用资金");
            this.submitButton.setEnabled(false);
            this.amountInput.setEnabled(false);
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet, and then there is nothing
     * to hide the keyboard from.
     */
    final void hideKeyboard2() {
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling finishes the screen.
        hideKeyboard2();
        super.onBackPressed();
    }
}
