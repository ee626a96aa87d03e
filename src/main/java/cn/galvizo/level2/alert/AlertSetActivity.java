/*
 * Screen for setting price alerts on one goods item. onCreate binds the layout to an AlertSetVM
 * and loads the goods from the intent's "goods" extra. It then sets input filters, wires debounced
 * text watchers and click listeners, and asks the view model to load existing alarms. Each
 * debounced edit ticks its condition and shows a live tip computed against the latest or
 * previous-close price. Submitting requires notifications to be enabled, then validateInputs,
 * before viewModel.saveAlarm is called; prices refresh through an AutoRefresher between onResume
 * and onPause, except that HK goods are fetched once per resume.
 */
package cn.galvizo.level2.alert;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.alert.utils.DecimalInputFilter;
import cn.galvizo.level2.alert.utils.TipPop;
import cn.galvizo.level2.alert.vm.AlertSetVM;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.AlertSetBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.settings.dialog.NotificationSettingsLauncher;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxException;

import data.DataUtils;
import data.Goods;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding.widget.RxTextView;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 股价预警设置界面
 */
@RouterMap({"emstockl2://alarm/add"})
public class AlertSetActivity extends BaseActivity {

    // Drives periodic refreshPrice calls; its listener is set at the end of onCreate, and it runs
    // between onResume and onPause only for non-HK goods.
    private AutoRefresher refresher = new AutoRefresher();
    // Created on the first showTip call and reused for every later tip.
    private TipPop tipPop;  //提示窗口
    private AlertSetBinding binding;
    // Fetched in onCreate before setupEvents, so checkbox clicks can raise the soft keyboard.
    private InputMethodManager inputMethodManager;
    private AlertSetVM viewModel;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        // Only position 0, the back icon set just above, finishes the screen; see onBackClick.
        binding.titleBar.setOnClickListener((TitleBar.OnItemClickListener) i -> onBackClick(i));

        binding.titleBar.setTitle("设置预警");
        binding.titleBar.addOptionText("提交",
                0, view -> onSubmitClick(view));
    }

    // Each of the four price or percent fields gets a text-change stream debounced by 500 ms and
    // delivered on the main thread, so its check and tip fire only after typing pauses.
    private void setupEvents() {
        binding.textView2.setOnClickListener(view -> cn.galvizo.level2.util.AppRouter.buildRoute("alarm").open());
        //订阅手动输入买入价格
        RxTextView.textChanges(binding.editText3)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence ->
                        checkBuyPrice(sequence));

        //订阅手动输入卖出价格
        RxTextView.textChanges(binding.editText1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence ->
                        checkSellPrice(sequence));

        //订阅手动输入日涨幅
        RxTextView.textChanges(binding.editText4)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence ->
                        checkRiseRate(sequence));

        //订阅手动输入日跌幅
        RxTextView.textChanges(binding.editText2)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence ->
                        checkFallRate(sequence));

        binding.deleteIcon.setOnClickListener(view -> clearBuyPrice(view));
        binding.backIcon.setOnClickListener(view -> clearSellPrice(view));
        // Clears the rise-percent text directly, matching what the other three clear handlers do
        // through their helper methods.
        binding.moreIcon.setOnClickListener(view -> viewModel.upPercentText.set(""));
        binding.addIcon.setOnClickListener(view -> clearFallRate(view));

        // Ticking one of these boxes moves focus to its matching field and opens the keyboard.
        bindCheckFocus(binding.checkBox5, binding.editText3, "股价上涨");
        bindCheckFocus(binding.checkBox3, binding.editText1, "股价下跌");
        bindCheckFocus(binding.checkBox6, binding.editText4, "涨幅");
        bindCheckFocus(binding.checkBox4, binding.editText2, "跌幅");

        // These two boxes have no field, so focusInputOnCheck does nothing beyond the box's own
        // toggle.
        bindCheckFocus(binding.checkBox1, null, "b点");
        bindCheckFocus(binding.checkBox2, null, "s点");

    }

    private void openNotificationSettings(View view) {
        NotificationSettingsLauncher.launch(this, 101);
    }

    private void showTip(String tip, View v) {
        if (tipPop == null) {
            tipPop = new TipPop(this);
        }
        tipPop.setTip(tip);
        tipPop.showAt(v);
    }

    //调用股价买入卖出预警时提示开启通知栏消息
    private void save() {
        // When notifications are off, nothing is saved; the dialog only offers to open the
        // settings, and the user must submit again afterwards.
        if (!DisplayUtil.notificationsEnabled()) {
            RemindDialog remindDialog = new RemindDialog(this);
            remindDialog.setMessage("你需要打开“设置--通知”中星河行情助手的通知功能，才能使用股价预警功能！")
                    .addDefaultButton("取消", view -> {
                        remindDialog.dismiss();
                    })
                    .addDefaultScaledButton("去开启", view -> {
                        openNotificationSettings(view);
                    })
                    .show();
        } else {
            if (validateInputs()) {
                // An RxException with errcode -1 and a non-empty message shows the server's
                // message; any other error falls through to the generic failure toast. A
                // successful response closes the screen.
                ResponseSubscriber subscriber = new ResponseSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof RxException) {
                            RxException exp = (RxException) e;
                            if (exp.getErrcode() == -1 && !TextUtils.isEmpty(exp.getErrMsg())) {
                                Toast.makeText(AlertSetActivity.this, exp.getErrMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        Toast.makeText(AlertSetActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        Toast.makeText(AlertSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                };
                viewModel.saveAlarm(subscriber);
            }
        }
    }

    // Checks run in order and stop at the first failure, showing a toast or a tip anchored on the
    // offending field; true is returned only when every ticked condition parses and falls in
    // range.
    private boolean validateInputs() {
        if (viewModel.goods.get() == null) return false;
        // With no condition enabled, an alert that already existed is deleted and the screen
        // closed instead of warning; finishWithGoods returns true in that case, so the toast is
        // skipped.
        if (!viewModel.hasEnabledCondition()) {
            if (!finishWithGoods())
                Toast.makeText(AlertSetActivity.this, "至少选中一个条件", Toast.LENGTH_SHORT).show();
            return false;
        }

        //检查是否有指标打勾
        if (!viewModel.limitEnabled.get() && !viewModel.upPercentChecked.get() && !viewModel.upperPriceChecked.get() && !viewModel.downPercentChecked.get()
                && !viewModel.lowerPriceChecked.get()) {
            if (!finishWithGoods())
                Toast.makeText(AlertSetActivity.this, "至少选中一个条件", Toast.LENGTH_SHORT).show();
            return false;
        }

        double price = getLatestPrice();
        // getLatestPrice returns 0 when the goods or its value is missing or unparsable, so no
        // alert is saved without a price to compare against.
        if (price == 0) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            return false;
        }

        //到达买入价监控检验
        if (viewModel.upperPriceChecked.get()) {
            try {
                // The buy target must be above the latest price and at most 1000 times it: with
                // latest 12.5, 13 passes while 12.5 and 12501 fail. Empty or null text makes
                // Double.valueOf throw, which lands in the catch as an invalid price.
                double price2 = Double.valueOf(viewModel.upperPriceText.get());
                if (price2 > price * 1000) {
                    showTip("价格过高", binding.editText3);
                    return false;
                }
                if (price2 <= price) {
                    showTip("填入的价格低于最新价", binding.editText3);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTip("价格无效", binding.editText3);
                return false;
            }
        }

        //到达卖出价监控检验
        if (viewModel.lowerPriceChecked.get()) {
            try {
                // The sell target must be below the latest price and not zero: with latest 12.5,
                // 12 passes while 12.5 and 0 fail.
                double price2 = Double.valueOf(viewModel.lowerPriceText.get());
                if (price2 >= price) {
                    showTip("填入的价格高于最新价", binding.editText1);
                    return false;
                }
                if (price2 == 0) {
                    showTip("价格无效", binding.editText1);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTip("价格无效", binding.editText1);
                return false;
            }
        }

        //涨幅超过预警检验
        if (viewModel.upPercentChecked.get()) {
            try {
                // Input is a percent divided by 100, so the accepted range is above 0 up to 1000:
                // typing 5 gives 0.05 and passes, typing 1001 gives 10.01 and fails as too high.
                double value = Double.valueOf(viewModel.upPercentText.get()) / 100;
                if (value > 10) {
                    showTip("涨幅过高", binding.editText4);
                    return false;
                }
                if (value <= 0) {
                    showTip("日涨幅无效,请重新填写", binding.editText4);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTip("日涨幅无效,请重新填写", binding.editText4);
                return false;
            }
        }

        //跌幅超过预警检验
        if (viewModel.downPercentChecked.get()) {
            try {
                // Here the upper bound is below 100 percent: 99.99 gives 0.9999 and passes, 100
                // gives 1 and fails.
                double value = Double.valueOf(viewModel.downPercentText.get()) / 100;
                if (value >= 1) {
                    showTip("跌幅过高", binding.editText2);
                    return false;
                }
                if (value <= 0) {
                    showTip("日跌幅无效, 请重新填写", binding.editText2);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTip("日跌幅无效, 请重新填写", binding.editText2);
                return false;
            }
        }
        return true;
    }

    // Reads the goods' value at index 6 as a long scaled by 10000, so a raw 125000 yields 12.5. A
    // missing goods or an unparsable value yields 0, which every caller treats as having no price.
    private double getLatestPrice() {
        if (viewModel.goods.get() == null) return 0;
        long priceRaw;
        try {
            priceRaw = Long.valueOf(viewModel.goods.get().getValue(6));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return priceRaw / 10000d;
    }

    // Same scaling as getLatestPrice but from index 106; the rise and fall checks use it as their
    // base price.
    private double getPreClosePrice() {
        if (viewModel.goods.get() == null) return 0;
        long priceRaw;
        try {
            priceRaw = Long.valueOf(viewModel.goods.get().getValue(106));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return priceRaw / 10000d;
    }

    // Called by the refresher's listener and directly from onResume for HK goods.
    public void refreshPrice() {
        viewModel.fetchGoodsInfo();
    }

    /*
    改变买入价格时验证输入的价格是否有效
     */
    private void checkBuyPrice(CharSequence sequence) {
        // Skips empty text, any change while conditionsLoaded is true, and a missing goods;
        // otherwise it ticks the buy box and, given a nonzero latest price, shows a tip. The tip
        // uses the same limits as validateInputs and reports a valid target's gap as a percent:
        // latest 10 and target 11 give (11 - 10) * 100 / 10 = 10%. Parse errors are only logged,
        // so no tip appears.
        if (TextUtils.isEmpty(sequence)) return;
        if (viewModel.conditionsLoaded) return;
        if (viewModel.goods.get() == null) return;
        viewModel.upperPriceChecked.set(!TextUtils.isEmpty(sequence));
        double price = getLatestPrice();
        if (price == 0) return;
        try {
            double price2 = Double.valueOf(viewModel.upperPriceText.get());
            String tip;
            if (price2 > price * 1000) {
                tip = "价格过高";
            } else if (price2 <= price) {
                tip = "填入的价格低于最新价";
            } else {
                tip = "较当前涨" + DataUtils.mDecimalFormat2.format((price2 - price) * 100 / price) + "%";
            }
            showTip(tip, binding.editText3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    改变卖出价格时验证输入的价格是否有效
     */
    private void checkSellPrice(CharSequence sequence) {
        // Same flow for the sell field; the percent shown is the drop below latest, e.g. latest 10
        // and target 9 give 10%.
        if (TextUtils.isEmpty(sequence)) return;
        if (viewModel.conditionsLoaded) return;
        if (viewModel.goods.get() == null) return;
        viewModel.lowerPriceChecked.set(!TextUtils.isEmpty(sequence));
        double price = getLatestPrice();
        if (price == 0) return;
        try {
            double price2 = Double.valueOf(viewModel.lowerPriceText.get());
            String tip;
            if (price2 >= price) {
                tip = "填入的价格高于最新价";
            } else if (price2 == 0) {
                tip = "价格无效,请重新填写";
            } else {
                tip = "较当前跌" + DataUtils.mDecimalFormat2.format((price - price2) * 100 / price) + "%";
            }
            showTip(tip, binding.editText1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    改变涨幅时验证输入的涨幅是否有效
     */
    private void checkRiseRate(CharSequence sequence) {
        // Uses the previous close as the base and shows the price the rise would reach: base 10
        // and input 5 give 10 * (1 + 0.05) = 10.5.
        if (TextUtils.isEmpty(sequence)) return;
        if (viewModel.conditionsLoaded) return;
        if (viewModel.goods.get() == null) return;
        viewModel.upPercentChecked.set(!TextUtils.isEmpty(sequence));
        double price = getPreClosePrice();
        if (price == 0) return;
        try {
            double value = Double.valueOf(viewModel.upPercentText.get()) / 100;
            String tip;
            if (value > 10) {
                tip = "涨幅过高";
            } else if (value <= 0) {
                tip = "日涨幅无效,请重新填写";
            } else {
                tip = "股价" + DataUtils.mDecimalFormat2.format(price * (1 + value)) + "元";
            }
            showTip(tip, binding.editText4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   改变跌幅时验证输入的跌幅是否有效
    */
    private void checkFallRate(CharSequence sequence) {
        // Mirror of checkRiseRate: base 10 and input 5 give 10 * (1 - 0.05) = 9.5.
        if (TextUtils.isEmpty(sequence)) return;
        if (viewModel.conditionsLoaded) return;
        if (viewModel.goods.get() == null) return;
        viewModel.downPercentChecked.set(!TextUtils.isEmpty(sequence));
        double price = getPreClosePrice();
        if (price == 0) return;
        try {
            double value = Double.valueOf(viewModel.downPercentText.get()) / 100;
            String tip;
            if (value >= 1) {
                tip = "跌幅过高";
            } else if (value <= 0) {
                tip = "日跌幅无效,请重新填写";
            } else {
                tip = "股价" + DataUtils.mDecimalFormat2.format(price * (1 - value)) + "元";
            }
            showTip(tip, binding.editText2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Percent fields always get the filter built with 2, while the price fields below get 3
        // for HK goods and 2 otherwise.
        binding.editText4.setFilters(new InputFilter[]{new DecimalInputFilter().create(2)});
        binding.editText2.setFilters(new InputFilter[]{new DecimalInputFilter().create(2)});
        // initViews runs after loadGoods in onCreate, so this HK test sees the goods from the
        // intent; with no goods the price fields fall back to 2.
        boolean isHK = false;
        if (viewModel.goods.get() != null
                && DataUtils.isHK(viewModel.goods.get().exchange, viewModel.goods.get().category)) {
            isHK = true;
        }
        binding.editText3.setFilters(new InputFilter[]{new DecimalInputFilter().create(isHK ? 3 : 2)});
        binding.editText1.setFilters(new InputFilter[]{new DecimalInputFilter().create(isHK ? 3 : 2)});

    }

    private void clearBuyPrice(View view) {
        viewModel.upperPriceText.set("");
    }

    private void clearSellPrice(View view) {
        viewModel.lowerPriceText.set("");
    }

    private void clearFallRate(View view) {
        viewModel.downPercentText.set("");
    }

    // Only when an alert already existed (hasCondition) does it delete this goods' alarms and
    // close the screen; returning true tells validateInputs to skip its toast.
    private boolean finishWithGoods() {
        if (!viewModel.hasCondition)
            return false;
        viewModel.deleteAlarms(Collections.singletonList(viewModel.goods.get()));
        finish();
        return true;
    }

    private void loadGoods(Intent intent) {
        try {
            // The extra arrives as a string; a missing or non-numeric value throws and is
            // swallowed, leaving goods null so validation and the checks bail out. An id not found
            // in the local database still gets a bare Goods(goodsId).
            int goodsId = Integer.valueOf(intent.getStringExtra("goods"));
            if (goodsId > 0) {
                Goods goods = cn.galvizo.codetable.DbManager.getInstance().getSQLiteDBHelper().getGoods(goodsId);
                if (goods == null) goods = new Goods(goodsId);
                viewModel.goods.set(goods);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindCheckFocus(CheckBox checkBox, EditText editText, String tag) {
        checkBox.setOnClickListener(view -> focusInputOnCheck(checkBox, editText, view));
    }

    private void focusInputOnCheck(CheckBox checkBox, EditText editText, View view) {
        // Acts only when the click left the box checked, so unticking never takes focus.
        if (checkBox.isChecked() && editText != null) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.page_alert_set);

        viewModel = ViewModelProviders.of(this).get(AlertSetVM.class);
        binding.setAlertSetVM(viewModel);

        initTitleBar();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view model must exist before this and before initTitleBar and setupEvents use it,
        // and loadGoods must precede initViews.
        loadGoods(getIntent());

        initViews();
        setupEvents();
        viewModel.loadAlarm();

        // The listener is set here, before onResume can start the refresher.
        refresher.setListener(this::refreshPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so limitEnabled reflects the current permission.
        viewModel.limitEnabled.set(Auth.checkPermission("cpx"));
        // HK goods get a single fetch per resume instead of periodic refresh.
        if (viewModel.goods.get() != null && DataUtils.isHK(viewModel.goods.get().exchange, viewModel.goods.get().category)) { //它是香港股票
            refreshPrice();
        } else {
            refresher.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the periodic refresh that onResume started for non-HK goods.
        refresher.stop();
    }

    private void onBackClick(int position) {
        if (position == 0) {
            finish();
        }
    }

    private void onSubmitClick(View view) {
        save();
    }
}
