/*
 * Edits price and news alerts for one stock. initData reads goodsId from the intent, then loads
 * the stock's quote and any alert the server already holds for it. The quote callback redraws the
 * header, and the list callback pre-fills the edits and checkboxes through applyAlertElements.
 * Text watchers keep riseText, fallText, dayText, dayRateValid and the tip views current, and
 * validateInput and submitAlert read those fields rather than the edits. Submit runs validateInput
 * and then submitAlert, which re-enables the button on each outcome and finishes the activity once
 * the server answers with a valid uid.
 */
package cn.galvizo.alert.aty;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AlertUidEvent;
import cn.galvizo.Analytics;
import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.AlertElement;
import cn.galvizo.data.AlertListJsonData;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.AlertUpdateJsonData;
import cn.galvizo.level2.service.RequestRegAlertReceiver;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMQuotePackage;
import cn.galvizo.quote.QuoteKeys;
import cn.galvizo.quote.QuoteRequester;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.yminfo.user.YMUser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The static helpers below take the activity as an argument and read its view fields directly, so
 * those fields must already be assigned by initBlock when any helper runs.
 */
public class AlertSettingAty extends BaseAty {
    /**
     * Binds every view and listener. applyTheme dereferences submitButton, goodPrice, the
     * checkboxes and the edits assigned here, so it only works after this method has run.
     */
    @Override
    public void initBlock() {
        setContentView(R.layout.activity_alert_add);

        //标题栏面板
        titleBar = findViewById(R.id.titleBar);
        titleBar.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.titleBarBackground));
        // The back and search icons go into slots 0 and 3, the same indices the click listener
        // below handles.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleBarBackIcon));
        titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleBarSearchIcon));

        //标题栏点击事件响应
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int index) {
                // Index 0 hides both the system keyboard and the app's own input before finishing.
                // Index 3 opens the stock search, and any other index is ignored.
                switch (index) {
                    case 0:
                        closeKeyBoard();
                        KeyboardUtilNew.HideYmEditInput();
                        finish();
                        break;
                    case 3:
                        startGoodSeach();
                        break;
                }
            }
        });

        //控件初始化
        goodPrice = (TextView) findViewById(R.id.alert_add_goodPrice);
        goodName = (TextView) findViewById(R.id.alert_add_goodname);
        goodCode = (TextView) findViewById(R.id.alert_add_goodid);
        zdLabel = (TextView) findViewById(R.id.alert_add_goodzd);
        zdValue = (TextView) findViewById(R.id.alert_add_goodzd_value);
        zdfLabel = (TextView) findViewById(R.id.alert_add_goodzdf);
        zdfValue = (TextView) findViewById(R.id.alert_add_goodzdf_value);

        riseCheck = findViewById(R.id.alert_add_rise_cb);
        riseCheck.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSettingAty-alert_add_rise_cb") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Unticking the box by tap hides the tip at once. The checked-change listener
                // further down also empties the edit.
                if (!riseCheck.isChecked()) {
                    riseTip.setVisibility(View.GONE);
                }
            }
        });
        riseTip = findViewById(R.id.alert_add_rise_edt_tip);
        riseEdit = findViewById(R.id.alert_add_rise_edt);
        // This watcher is the only writer of riseText. Trace with a price of 10.00: "12" compares
        // to 1, so the tip hides and finishTask(TASK_RISE_VALUE) runs. "10" or "8" gives 0 or -1
        // and shows the tip, which validateInput then treats as invalid. "." fails to parse, so
        // valueRight is false and the method returns before touching the tip.
        riseEdit.addTextChangedListener(new InputWatcher() {
            @Override
            public void onValueChanged(String text, int priceComp, boolean valueRight) {
                riseText = text;
                boolean validTxt = !TextUtils.isEmpty(text);
                // Typing any text ticks the box and emptying the field unticks it, so the box
                // follows the text after each edit.
                riseCheck.setChecked(validTxt);
                if (validTxt) {
                    if (!valueRight) {
                        return;
                    }
                    if (priceComp <= 0) {
                        riseTip.setVisibility(View.VISIBLE);
                        return;
                    }
                    finishTask(TASK_RISE_VALUE);
                }
                riseTip.setVisibility(View.GONE);
            }
        });
        riseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking empties the edit. The watcher then sees empty text, leaves the box
                // unticked and hides the tip. riseText becomes empty, so getRiseValue returns 0
                // and no p1 is sent.
                if (!isChecked) riseEdit.setText("");
            }
        });

        fallCheck = findViewById(R.id.alert_add_fall_cb);
        fallCheck.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSettingAty-alert_add_fall_cb") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (!fallCheck.isChecked()) {
                    fallTip.setVisibility(View.GONE);
                }
            }
        });
        fallTip = findViewById(R.id.alert_add_fall_edt_tip);
        fallEdit = findViewById(R.id.alert_add_fall_edt);
        // This mirrors the rise watcher with the test inverted, because a fall target must lie
        // strictly below the current price. With a price of 10.00, "9.5" gives -1, which hides the
        // tip and calls finishTask(TASK_FALL_VALUE). "10" or "11" gives 0 or 1 and shows fallTip.
        fallEdit.addTextChangedListener(new InputWatcher() {
            @Override
            public void onValueChanged(String text, int priceComp, boolean valueRight) {
                fallText = text;
                boolean validTxt = !TextUtils.isEmpty(text);
                fallCheck.setChecked(validTxt);
                if (validTxt) {
                    if (!valueRight) {
                        return;
                    }
                    if (priceComp >= 0) {
                        fallTip.setVisibility(View.VISIBLE);
                        return;
                    }
                    finishTask(TASK_FALL_VALUE);
                }
                fallTip.setVisibility(View.GONE);
            }
        });
        fallCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) fallEdit.setText("");
            }
        });
        dayCheck = findViewById(R.id.alert_add_dayzdf_cb);
        dayCheck.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSettingAty-alert_add_dayzdf_cb") {
            @Override
            public void onClick(View v) {
                // The tracked click is recorded only when the tap leaves the box unticked.
                if (!dayCheck.isChecked()) {
                    super.onClick(v);
                }
            }
        });
        dayEdit = findViewById(R.id.alert_add_dayzdf_edt);
        dayEdit.addTextChangedListener(new DialogUtils.RateInputWatcher() {
            @Override
            public void onRateChanged(String text, boolean valueRight) {
                // dayRateValid is written only while the text is non-empty, so clearing the field
                // keeps its previous value. validateInput reads it only when dayCheck is ticked.
                // finishTask runs for any non-empty text, whether or not it is valid. An invalid
                // rate also shows a toast.
                dayText = text;
                boolean validTxt = !TextUtils.isEmpty(text);
                dayCheck.setChecked(validTxt);
                if (validTxt) {
                    finishTask(TASK_DAY_ZDF);
                    dayRateValid = valueRight;
                    if (!valueRight) {
                        Toast.makeText(AlertSettingAty.this, "日涨跌幅无效，请检查后再试。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) dayEdit.setText("");
            }
        });
        
        View viewBS = findViewById(R.id.alert_add_bs);
        // The BS row is shown only when the "cpx" flag is on. The hidden checkbox still exists and
        // still feeds getInfoStyle, and applyAlertElements can tick it when a stored style has bit
        // 64.
        if (FeatureFlags.isEnabled("cpx")) {
            viewBS.setVisibility(View.VISIBLE);
        }else {
            viewBS.setVisibility(View.GONE);
        }
        bsCheck = findViewById(R.id.alert_add_bs_cb);
        // The four news checkboxes call finishTask only when turned on. Their state is read at
        // submit time through getInfoStyle.
        bsCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)finishTask(TASK_BS);
            }
        });
        reportCheck = findViewById(R.id.alert_add_yjbg_cb);
        reportCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) finishTask(TASK_REPORT);
            }
        });
        capitalCheck = findViewById(R.id.alert_add_zbbd_cb);
        capitalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) finishTask(TASK_CAPITAL);
            }
        });
        guJiaCheck = findViewById(R.id.alert_add_ydjp_cb);
        guJiaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) finishTask(TASK_GUJIA);
            }
        });
        // allZxgCheck has no listener of its own; validateInput and submitAlert read its state
        // only when the user submits.
        allZxgCheck = findViewById(R.id.alert_addallzxg);
        submitButton = findViewById(R.id.alert_add_submit);
        submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSettingAty-alert_add_submit") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                closeKeyBoard();
                KeyboardUtilNew.HideYmEditInput();
                // validateInput returns an empty string when every check passes, and otherwise the
                // first message to show. Emptiness alone decides between sending and the toast.
                String validInfo = validateInput(AlertSettingAty.this);
                if (TextUtils.isEmpty(validInfo)) {
                    // This blocks repeated submits while the request runs. It becomes clickable
                    // again once the request ends or when it is not sent.
                    submitButton.setClickable(false);
                    submitAlert(AlertSettingAty.this);

                    // These events are logged right after submitAlert starts, whatever the request
                    // later returns. The rise, fall and day events include the entered value when
                    // their box is ticked.
                    boolean isCheck = riseCheck.isChecked();
                    String state = isCheck ? "选中" : "未选中";
                    Analytics.onEvent("alert_setting_raise", isCheck ? state + ",股价上涨达到:" + riseText + "元" : state);

                    isCheck = fallCheck.isChecked();
                    state = isCheck ? "选中" : "未选中";
                    Analytics.onEvent("alert_setting_fall", isCheck ? state + ",股价下跌达到:" + fallText + "元" : state);

                    isCheck = dayCheck.isChecked();
                    state = isCheck ? "选中" : "未选中";
                    Analytics.onEvent("alert_setting_zdf", isCheck ? state + ",日涨跌幅到:" + dayText + "%" : state);

                    isCheck = bsCheck.isChecked();
                    Analytics.onEvent("alert_setting_BS", isCheck ? "选中" : "未选中");

                    isCheck = reportCheck.isChecked();
                    Analytics.onEvent("alert_setting_report", isCheck ? "选中" : "未选中");

                    isCheck = capitalCheck.isChecked();
                    Analytics.onEvent("alert_setting_capital_changed", isCheck ? "选中" : "未选中");

                    isCheck = guJiaCheck.isChecked();
                    Analytics.onEvent("alert_setting_gujiayidong", isCheck ? "选中" : "未选中");

                    isCheck = allZxgCheck.isChecked();
                    Analytics.onEvent("alert_setting_yijianshezhi", isCheck ? "选中" : "未选中");


                } else {
                    Toast.makeText(AlertSettingAty.this, validInfo, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.pageBackground));
        View imageView = findViewById(R.id.img_line_bg);
        imageView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.lineBackground));
        ImageView xuangu_imgOne = (ImageView) findViewById(R.id.img_xuangu_one);
        Drawable drawable = ThemeUtils.getDrawable(this, ThemeRes.ThemeAttr.xuanguImage);
        xuangu_imgOne.setImageDrawable(drawable);
        View alert_add_content_one = findViewById(R.id.alert_add_content_one);
        alert_add_content_one.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.contentBackground));
        View content = findViewById(R.id.alert_add_content);
        content.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.contentBackground));
        View alert_area = findViewById(R.id.alert_goods_area);
        alert_area.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.goodsAreaBackground));
        View bottom_area = findViewById(R.id.relative_save_bg);
        bottom_area.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.contentBackground));
        View bc = findViewById(R.id.view_line_up_bc);
        bc.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.dividerColor));
        //按钮
        submitButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.buttonBackground));
        // getDimension returns pixels, which is why the text sizes below use COMPLEX_UNIT_PX. The
        // padding values are cast to int, which drops any fraction.
        int paddingH = (int) getResources().getDimension(ThemeRes.ThemeAttr.buttonPaddingHorizontal);
        int paddingV = (int) getResources().getDimension(ThemeRes.ThemeAttr.buttonPaddingVertical);
        submitButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        goodPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ThemeRes.ThemeAttr.priceTextSize));
        goodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ThemeRes.ThemeAttr.nameTextSize));
        goodName.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.labelTextColor));
        goodCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ThemeRes.ThemeAttr.codeTextSize));
        zdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ThemeRes.ThemeAttr.smallTextSize));
        zdLabel.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.labelTextColor));
        zdfLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ThemeRes.ThemeAttr.smallTextSize));
        zdfLabel.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.labelTextColor));
        CheckBox[] checkBoxs = new CheckBox[]{
                riseCheck, fallCheck, dayCheck, bsCheck,
                reportCheck, capitalCheck, guJiaCheck, allZxgCheck
        };
        for (CheckBox checkBox : checkBoxs) {
            checkBox.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.checkBoxTextColor));
            // setCompoundDrawables draws a drawable within its existing bounds, so the bounds are
            // set to its minimum size first; otherwise the icon would have no size.
            Drawable drawableIcon = ThemeUtils.getDrawable(this, ThemeRes.ThemeAttr.checkBoxIcon);
            drawableIcon.setBounds(0, 0, drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
            checkBox.setCompoundDrawables(drawableIcon, null, null, null);
        }
        TextView[] tips = new TextView[]{
                (TextView) findViewById(R.id.textView_one),
                (TextView) findViewById(R.id.textView_two),
                (TextView) findViewById(R.id.textView_three),
        };
        for (TextView tip : tips) {
            tip.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.tipTextColor));
        }
        EditText[] editTexts = new EditText[]{riseEdit, fallEdit, dayEdit,};
        for (EditText editText : editTexts) {
            editText.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.editTextColor));
            editText.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.editBackground));
        }
        ((TextView) findViewById(R.id.hq_yj_alert)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.sectionTitleColor));
        ((TextView) findViewById(R.id.hq_zx_alert)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.sectionTitleColor));
        ((TextView) findViewById(R.id.hq_gj_alert)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.sectionTitleColor));

        ImageView spliter1 = (ImageView) findViewById(R.id.alert_add_spliter0);
        spliter1.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.splitterColor));
        ImageView spliter2 = (ImageView) findViewById(R.id.alert_add_spliter1);
        spliter2.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.splitterColor));
        ((ImageView) findViewById(R.id.jyj_one)).setImageResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.jyjImage));
        ((ImageView) findViewById(R.id.jyj_two)).setImageResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.jyjImage));
        ((ImageView) findViewById(R.id.jyj_three)).setImageResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.jyjImage));
    }

    @Override
    public void initData() {
        super.initData();
        // goodsId stays 0 when the extra is missing. validateInput treats 0 as no stock chosen,
        // and loadQuote can replace it with the id the quote package reports.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("goodsId")) {
            this.goodsId = bundle.getInt("goodsId");
        }
        loadQuote();
        loadAlertList();

        alertReceiver = new RequestRegAlertReceiver();
        alertReceiver.register(this, "cn.galvizo.action.requestRegisterAlert");
        // A bundle whose "result" is false opens a dialog whose button closes the page. Any other
        // non-null bundle, including one without "result", reloads the alert list. A null bundle
        // is ignored.
        alertReceiver.setListener(new RequestRegAlertReceiver.ExtrasListener() {
            @Override
            public void onExtrasReceived(Bundle bundle) {
                if (bundle != null) {
                    // a missing result counts as success
                    boolean isSuccess = true;
                    if (bundle.containsKey("result")) {
                        isSuccess = bundle.getBoolean("result");
                    }
                    if (!isSuccess) {
                        DialogUtils.INSTANCE.showDialog(AlertSettingAty.this, "提示", "预警注册失败", new ClickTracker.TrackedClickListener("AlertSettingAty-alertRegFail") {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                finish();
                            }
                        });
                    } else {
                        loadAlertList();
                    }
                }

            }
        });

        // While YMUser has no valid alert uid, loadAlertList sends nothing and submitAlert only
        // reports failure. In that state this posts an AlertUidEvent on the default EventBus.
        if (!YMUser.instance.isAlertUIDValidate()) {
            EventBus.getDefault().post(new AlertUidEvent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This pairs with onResume: the current quote request is cancelled when the page leaves
        // the foreground, and a new one is made when it returns.
        if (quoteRequest != null) {
            quoteRequest.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadQuote();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the receiver.
        if (alertReceiver != null) alertReceiver.unregister();
    }

    /**
     * Turns each text change into one onValueChanged call carrying the raw text,
     * Float.compare(input, current price) and whether the text parsed. Empty text reports (text,
     * 0, false). Unparsable text reports compare(0, 0) = 0 with false, so callers must check
     * valueRight before trusting priceComp.
     */
    abstract class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (TextUtils.isEmpty(str)) {
                onValueChanged(str, 0, false);
            } else {
                float input = 0;
                float price;
                try {
                    input = Float.parseFloat(str);
                    price = getGoodsPrice();
                } catch (NumberFormatException e) {
                    onValueChanged(s.toString(), Float.compare(input, 0), false);
                    return;
                } catch (Throwable e) {
                    onValueChanged(s.toString(), Float.compare(input, 0), false);
                    throw e;
                }
                int comp = Float.compare(input, price);
                onValueChanged(s.toString(), comp, true);
            }
        }

        public abstract void onValueChanged(String value, int priceComp, boolean valueRight);
    }

    /**
     * Holds the current quote request so that onPause can cancel it and loadQuote can hand it to
     * obtain.
     */
    private QuoteRequester quoteRequest;
    private RequestRegAlertReceiver alertReceiver;

    //标题栏
    CTitleBar titleBar;


    private TextView goodPrice, goodName, goodCode, zdLabel, zdValue, zdfLabel, zdfValue;

    CheckBox riseCheck;
    TextView riseTip;
    EditText riseEdit;
    /**
     * Holds the last text seen by the rise watcher. It is null until the first edit, and
     * getRiseValue, validateInput, submitAlert and the analytics events read it.
     */
    String riseText;

    CheckBox fallCheck;
    TextView fallTip;
    EditText fallEdit;
    String fallText;

    CheckBox dayCheck;
    EditText dayEdit;
    String dayText;
    CheckBox bsCheck;
    /**
     * False until a non-empty day rate is typed. After that it holds the validity of the last
     * non-empty text.
     */
    boolean dayRateValid;

    CheckBox reportCheck;
    CheckBox capitalCheck;
    CheckBox guJiaCheck;
    CheckBox allZxgCheck;

    Button submitButton;

    /**
     * Zero means no stock is selected. It is set from the intent and may be replaced by the quote
     * response.
     */
    int goodsId;

    /**
     * Builds a quote package for goodsId, passes the previous requester to obtain, and tags the
     * request with this stock's quote key. Only onData acts: when the package validates, goodsId
     * takes the package's id and applyGoodsInfo redraws the header from YMDataMemory rather than
     * from the callback bundle. Begin, end and error are ignored, so a failed request leaves the
     * header as it was.
     */
    private void loadQuote() {
        final YMQuotePackage pk = new YMQuotePackage(YMUser.instance, 21123, goodsId);
        RequestParams params = new RequestParams();
        params.content = pk.getData();

        quoteRequest = QuoteRequester.obtain(quoteRequest);
        quoteRequest.setTag(QuoteKeys.forGoods(goodsId));
        quoteRequest.request(AppContext.getQuoteAddress(), params, pk,
                new QuoteRequester.QuoteCallback() {
                    @Override
                    public void onData(Bundle data) {
                        if (pk.isValidate()) {
                            goodsId = pk.goodsID;
                            applyGoodsInfo(AlertSettingAty.this);
                        }
                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onError(Bundle errType) {

                    }
                });
    }
    /**
     * Without alert permission this only shows a toast. With permission but no valid uid it
     * returns silently. Otherwise it asks the server for this stock's alerts and shows the
     * title-bar progress from start to finish. Network errors are ignored.
     */
    final void loadAlertList() {
        if (YMUser.instance.isAlertPremission()) {
            if (YMUser.instance.isAlertUIDValidate()) {
                // An int rendered as text is never empty, so the stock parameter is always sent.
                String stockText = "" + goodsId;
                RequestParams params = new RequestParams();
                params.addParam("idx", YMUser.instance.alertUid);
                if (!TextUtils.isEmpty(stockText)) {
                    params.addParam("stock", stockText);
                }
                HttpClient2.INSTANCE.send("http://alarm.example/zl3/alarm/get.aspx", params, new RequestCallback2() {

                    @Override
                    public void onStart(Bundle data) {
                        super.onStart(data);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccessExt(Bundle data, String content) {
                        AlertListJsonData listData = new AlertListJsonData(content);
                        String newUid = listData.getIdx();
                        // A response whose idx fails isAlertUIDValidate shows the server message
                        // in a dialog. A valid one replaces the stored uid and pre-fills the form
                        // from the returned list.
                        boolean updateOldUid = YMUser.instance.isAlertUIDValidate(newUid);
                        if (!updateOldUid) {
                            DialogUtils.INSTANCE.showDialog(AlertSettingAty.this, "提示", "取预警失败：" + listData.getMessage(), null);
                        } else {
                            YMUser.instance.alertUid = newUid;
                            ArrayList<AlertElement> elements = listData.getDataList();
                            applyAlertElements(AlertSettingAty.this, elements);
                        }
                    }

                    @Override
                    public void onErrorExt(Bundle data) {
                    }

                    @Override
                    public void onFinish(Bundle data) {
                        super.onFinish(data);
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                });
            }
        } else {
            Toast.makeText(this, "请实名登录后再试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats for display with at most two fraction digits and no grouping, in the default locale:
     * 1234.5678 becomes "1234.57" and 12.5 stays "12.5". If formatting throws, yields empty text
     * or yields text containing "%", the finally block falls back to Double.toString. A null price
     * gives "".
     */
    private static String formatPrice(Double price){
        String result = "";
        NumberFormat format = NumberFormat.getNumberInstance();
        if (price != null) {
            try {
                format.setMaximumFractionDigits(2);
                format.setGroupingUsed(false);
                result = format.format(price);
            } catch (Exception e) {
                // falls back to the plain value below
            } finally {
                if (TextUtils.isEmpty(result) || result.contains("%")) {
                    result = price.toString();
                }
            }
        }
        return result;
    }

    /**
     * Turns the percent typed by the user into a fraction with up to five fraction digits: "5"
     * becomes "0.05" and "-3.25" becomes "-0.0325". applyAlertElements multiplies by 100 for
     * display, the reverse of this. Empty or unparsable text gives null, which submitAlert takes
     * as no day rule. Separators follow the device locale.
     */
    final String getDayRateText() {
        String dayRateText = null;
        if (!TextUtils.isEmpty(dayText)) {
            try {
                float dayRate = Float.parseFloat(dayText);
                dayRate = dayRate / 100;
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(5);
                dayRateText = format.format(dayRate);
            } catch (NumberFormatException e) {
            }
        }
        return dayRateText;
    }

    /**
     * Null, empty or unparsable text gives 0, so 0 stands for no rise target. submitAlert sends p1
     * only for a value above 0.
     */
    final float getRiseValue() {
        if (!TextUtils.isEmpty(riseText)) {
            try {
                return Float.parseFloat(riseText);
            } catch (NumberFormatException e) {
            }
        }
        return 0f;
    }

    /**
     * Same rule as getRiseValue: 0 stands for no fall target, and p2 is sent only above 0.
     */
    final float getFallValue() {
        if (!TextUtils.isEmpty(fallText)) {
            try {
                return Float.parseFloat(fallText);
            } catch (NumberFormatException e) {
            }
        }
        return 0f;
    }

    /**
     * Reads the cached price for goodsId from YMDataMemory, and unparsable text gives 0. At a
     * price of 0, any positive rise input compares above the price and any positive fall input
     * shows fallTip.
     */
    final float getGoodsPrice() {
        float price = 0;
        try {
            String priceText = GoodsUtils.getStr(YMDataMemory.getInstance().getGoods(goodsId), Goods.ID.PRICE);
            price = Float.parseFloat(priceText);
        } catch (NumberFormatException e) {
            price = 0;
        }
        return price;
    }
    /**
     * These task ids go to finishTask when the matching option is set. The rise and fall watchers
     * pass them on a valid target, the day watcher on any text, and the four news checkboxes when
     * turned on.
     */
    final static int TASK_RISE_VALUE = 50401;
    final static int TASK_FALL_VALUE = 50402;
    final static int TASK_DAY_ZDF = 50403;
    final static int TASK_BS = 50404;
    final static int TASK_REPORT = 50405;
    final static int TASK_CAPITAL = 50406;
    final static int TASK_GUJIA = 50407;

    /**
     * Packs the news checkboxes into a bit mask: capital 1, report 4, guJia 8, BS 64.
     * applyAlertElements decodes the same bits. For example, capital and guJia ticked give 1 + 8 =
     * 9. The null checks count a box that is not yet bound as unticked. A result of 0 means no
     * news alert, and submitAlert then sends no nt.
     */
    final int getInfoStyle() {
        int style = 0;
        if (capitalCheck != null && capitalCheck.isChecked()) {
            style += 1;
        }
        if (reportCheck != null && reportCheck.isChecked()) {
            style += 4;
        }
        if (guJiaCheck != null && guJiaCheck.isChecked()) {
            style += 8;
        }
        if (bsCheck != null && bsCheck.isChecked()) {
            style += 64;
        }
        return style;
    }

    /**
     * Fills the header from the cached Goods for goodsId. The price, ZD and ZDF texts each take
     * their colour from PriceColorUtils for the same field.
     */
    private static void applyGoodsInfo(AlertSettingAty aty) {
        Goods goods = YMDataMemory.getInstance().getGoods(aty.goodsId);
        GoodsUtils.getStr(goods, Goods.ID.isTingPai);
        aty.goodPrice.setText(GoodsUtils.getStr(goods, Goods.ID.PRICE));
        aty.goodPrice.setTextColor(PriceColorUtils.getColor(goods, Goods.ID.PRICE));
        aty.goodName.setText(GoodsUtils.getStr(goods, Goods.ID.NAME));
        aty.goodCode.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
        String zdStr = GoodsUtils.getStr(goods, Goods.ID.ZD);
        int zdColor = PriceColorUtils.getColor(goods, Goods.ID.ZD);
        aty.zdValue.setTextColor(zdColor);
        aty.zdValue.setText(zdStr);
        String zdfStr = GoodsUtils.getStr(goods, Goods.ID.ZDF);
        int zdfColor = PriceColorUtils.getColor(goods, Goods.ID.ZDF);
        aty.zdfValue.setTextColor(zdfColor);
        aty.zdfValue.setText(zdfStr);
    }

    /**
     * Checks in a fixed order and returns the first failure, or an empty string. A stock must be
     * chosen. A ticked rise needs text, a hidden riseTip and a value no greater than 99999. A
     * ticked fall needs text, a hidden fallTip and a value of at least 0.01. A ticked day rate
     * must be valid. Some option must be selected, and the alert count must stay within 100.
     */
    private static String validateInput(AlertSettingAty aty) {
        String inputInfo = "";
        if (aty.goodsId == 0) {
            inputInfo = "请选择股票后再试";
        } else {
            float riseValue = aty.getRiseValue();
            // The isEmpty test catches a box ticked by tap with nothing typed, where the watcher
            // never set riseText. Example: "100000" exceeds 99999, so the message gains a range
            // running from getGoodsPrice to 99999.
            if (aty.riseCheck.isChecked() && (aty.riseTip.getVisibility() == View.VISIBLE || (riseValue > 99999.0F) || TextUtils.isEmpty(aty
                    .riseText))) {
                inputInfo = "股票上涨价格无效，请检查后再试";
                if (riseValue > 99999.0F) {
                    inputInfo += "，\n输入数据范围为：" + aty.getGoodsPrice() + "～99999";
                }
            } else {
                float fallValue = aty.getFallValue();
                if (aty.fallCheck.isChecked() && (aty.fallTip.getVisibility() == View.VISIBLE || fallValue < 0.01F
                        || TextUtils.isEmpty(aty.fallText))) {
                    inputInfo = "股票下跌价格无效，请检查后再试";
                    // The range is appended only for a typed value below 0.01, such as "0" or
                    // "0.001". A ticked fall box with no text gets the bare message.
                    if (!TextUtils.isEmpty(aty.fallText) && fallValue < 0.01F) {
                        inputInfo += "，\n输入数据范围为：0.01~" + aty.getGoodsPrice();
                    }
                } else if (aty.dayCheck.isChecked() && !aty.dayRateValid) {
                    inputInfo = "日涨跌幅无效，请检查后再试";
                } else {
                    int infoStyle = aty.getInfoStyle();
                    String dayRate = aty.getDayRateText();
                    // With allZxgCheck ticked, rise or fall targets alone are refused: at least
                    // one news type or a day rate is required.
                    if (aty.allZxgCheck.isChecked() && infoStyle == 0 && dayRate == null) {
                        inputInfo = "请设置资讯或日涨幅预警";
                    } else if (infoStyle == 0 && !aty.dayCheck.isChecked() && !aty.fallCheck.isChecked() && !aty.riseCheck.isChecked
                            () && !aty.bsCheck.isChecked()) {
                        inputInfo = "请选择预警内容后再试";
                    } else {
                        // This stock is appended to the list from getAlertGoodsIds before
                        // counting, so the limit is checked against the list as it would be after
                        // this submit. A count above 100 is refused.
                        ArrayList<Integer> goodsIdSet = DialogUtils.getAlertGoodsIds();
                        goodsIdSet.add(aty.goodsId);
                        int size = DialogUtils.countAlertGoods(goodsIdSet);
                        if (size > 100) {
                            inputInfo = "您已经预警100支股票，不能再进行添加。";
                        }
                    }
                }
            }
        }
        return inputInfo;
    }

    /**
     * Without permission or a valid uid, nothing is sent: the button is re-enabled and a failure
     * toast appears. Otherwise the form goes to the add-or-remove URL, and the progress bar shows
     * from start to finish.
     */
    private static void submitAlert(AlertSettingAty aty) {
        if (YMUser.instance.isAlertPremission() && YMUser.instance.isAlertUIDValidate()) {
            RequestParams params = new RequestParams();
            String alertUrl = CUrlConstant.getAlertAddOrRemoveUrl();
            final String alertUid = YMUser.instance.alertUid;
            int nt = aty.getInfoStyle();
            final String stock = "" + aty.goodsId;
            final String appStocks;
            // With allZxgCheck ticked, appStocks lists this stock followed by the text from
            // getZxgGoodsText. For goodsId 123 it starts with "123,". Otherwise it stays empty and
            // is not sent.
            if (aty.allZxgCheck != null && aty.allZxgCheck.isChecked()) {
                appStocks = "" + aty.goodsId + "," + DialogUtils.getZxgGoodsText();
            } else {
                appStocks = "";
            }
            float posRiseRate = aty.getRiseValue();
            float posFallRate = aty.getFallValue();
            String negRate = aty.getDayRateText();

            params.addParam("idx", alertUid);
            params.addParam("stock", stock);

            // Each optional rule is sent only when set. p1 and p2 carry the typed text, not the
            // parsed float. p5 and p6 both carry the same day fraction. nt is sent only for a
            // non-zero mask.
            if (posRiseRate > 0) {
                params.addParam("p1", aty.riseText);
            }
            if (posFallRate > 0) {
                params.addParam("p2", aty.fallText);
            }
            if (!TextUtils.isEmpty(negRate)) {
                params.addParam("p5", negRate);
                params.addParam("p6", negRate);
            }
            if (nt > 0) {
                params.addParam("nt", String.valueOf(nt));
            }
            if (!TextUtils.isEmpty(appStocks)) {
                params.addParam("appStocks", appStocks);
            }
            HttpClient2.INSTANCE.send(alertUrl, params, new RequestCallback2() {
                @Override
                public void onStart(Bundle data) {
                    super.onStart(data);
                    aty.titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccessExt(Bundle data, String content) {
                    // Re-enabling here and in onErrorExt undoes the setClickable(false) made
                    // before the request was sent.
                    aty.submitButton.setClickable(true);
                    AlertUpdateJsonData updateJsonData = new AlertUpdateJsonData(content);
                    String newUid = updateJsonData.getIdx();
                    boolean updateOldUid = YMUser.instance.isAlertUIDValidate(newUid);
                    // An idx that fails validation shows the server message, and the page stays
                    // open for another try. A valid one replaces the stored uid, records the stock
                    // ids in CAlertInfoCenter and closes the page.
                    if (!updateOldUid) {
                        Toast.makeText(aty, updateJsonData.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        YMUser.instance.alertUid = newUid;
                        Toast.makeText(aty, "提交预警成功", Toast.LENGTH_LONG).show();
                        aty.finishTask(50001);
                        // The ids string is the stock, a comma and appStocks. For goodsId 123 with
                        // no appStocks, that gives "123,".
                        String alertGoodsStr = "" + stock;
                        alertGoodsStr += ("," + appStocks);
                        CAlertInfoCenter.instance().addAlertGoods(alertGoodsStr);
                        aty.finish();
                    }
                }

                @Override
                public void onErrorExt(Bundle data) {
                    aty.submitButton.setClickable(true);
                    Toast.makeText(aty, "提交预警失败，请稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinish(Bundle data) {
                    super.onFinish(data);
                    aty.titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });
        } else {
            aty.submitButton.setClickable(true);
            Toast.makeText(aty, "提交预警失败，请稍后再试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the first element is used. Price edits are filled only for values above 0, and the day
     * edit only for a non-zero rate. setText fires the watchers, which tick the boxes and update
     * riseText, fallText, dayText and the tips. setSelection moves the cursor after the text. The
     * news boxes are only ever turned on here, so boxes the user already ticked stay ticked.
     */
    private static void applyAlertElements(AlertSettingAty aty, final List<AlertElement> elements) {
        if (!ListUtils.isEmpty(elements)) {
            AlertElement element = elements.get(0);
            if (element.getRisePrice() > 0) {
                aty.riseEdit.setText(formatPrice(element.getRisePrice()));
                aty.riseEdit.setSelection(aty.riseEdit.getText().length());
            }
            if (element.getFallPrice() > 0) {
                aty.fallEdit.setText(formatPrice(element.getFallPrice()));
                aty.fallEdit.setSelection(aty.fallEdit.getText().length());
            }
            if (element.getDayRiseRate() != 0) {
                // The stored rate is a fraction, and multiplying by 100 gives the percent shown:
                // 0.05 becomes "5", which getDayRateText turns back into "0.05" on submit.
                aty.dayEdit.setText(formatPrice(element.getDayRiseRate() * 100));
                aty.dayEdit.setSelection(aty.dayEdit.getText().length());
            }
            int infoStyle = element.getInfoStyle();
            if ((infoStyle & 1) != 0) {
                aty.capitalCheck.setChecked(true);
            }
            if ((infoStyle & 4) != 0) {
                aty.reportCheck.setChecked(true);
            }
            if ((infoStyle & 8) != 0) {
                aty.guJiaCheck.setChecked(true);
            }
            if ((infoStyle & 64) != 0) {
                aty.bsCheck.setChecked(true);
            }
        }
    }
}
