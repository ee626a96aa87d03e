/*
 * Lets the user edit or delete the stored holding (share count and cost price) for one stock whose
 * id arrives in the launching intent. onCreate loads the stock and any saved holding into
 * HoldViewModel, fills the price box from its priceText, and binds two watchers that enable the
 * save button. The refresh timer fetches quotes and runs between onResume and onPause. Saving
 * writes both boxes to HoldCache under the view model's goodsId, and delete removes that entry;
 * both then close the page.
 */
package cn.galvizo.level2.hold;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.handler.HoldCache;
import cn.galvizo.level2.databinding.HoldEditBinding;
import cn.galvizo.level2.hold.vm.HoldViewModel;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.pf.R;

import data.DataUtils;

import java.util.regex.Pattern;

/**
 * 用户持仓编辑页面
 */
@RouterMap("emstockl2://holdEdit")
public class HoldEditActivity extends BaseActivity {

    private HoldEditBinding binding;
    private HoldViewModel viewModel;
    // 限定股票的成本价输入必须是合法浮点数，且不能是负数
    private Pattern pricePattern = Pattern.compile("(([0]|(0[.]\\d{0,4}))|([1-9]\\d{0,10}(([.]\\d{0,4})?)))");

    /**
     * Its listener is set in onCreate; it is started in onResume and stopped in onPause.
     */
    private AutoRefresher refreshTimer = new AutoRefresher();

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
        binding.titleBar.addOptionText("删除", 0, this::onDeleteClick);
    }

    /**
     * 处理编辑框中的股数输入
     */
    private void bindCountWatcher() {
        // Enables save once the share box had text before an edit or has text after it, so
        // clearing the box also counts; nothing here disables it again.
        TextWatcher watcher = new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (!TextUtils.isEmpty(previousText) || !TextUtils.isEmpty(s)) {
                    binding.button.setEnabled(true);
                }
            }
        };
        binding.editText.addTextChangedListener(watcher);
    }

    /**
     * 处理编辑框中的成本价输入
     */
    private void bindPriceWatcher() {
        TextWatcher watcher = new TextWatcher() {
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept so onTextChanged can undo an edit that breaks the price pattern.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box skips the check, so the user can clear the price.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                String newText = s.toString();
                // "12.5", "0.1234" and the partial "7." match, while "012", "-3" and "1.23456" do
                // not; integer parts are limited to eleven digits and decimals to four.
                if (!pricePattern.matcher(newText).matches()) {
                    // Restoring the old text runs this watcher again, this time with valid text,
                    // and the cursor is put back at the end.
                    binding.editText2.setText(previousText);
                    binding.editText2.setSelection(binding.editText2.length());
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The save button is enabled when the box had text before this edit or has text now.
                if (!TextUtils.isEmpty(previousText) || !TextUtils.isEmpty(s)) {
                    binding.button.setEnabled(true);
                }
            }
        };
        binding.editText2.addTextChangedListener(watcher);

        // 初始化成本价的编辑框
        String text = this.viewModel.priceText.get();
        // priceText is set only when loadGoods found a saved holding. Because the watcher is
        // already added, this setText enables the save button, which onCreate disables again
        // afterwards.
        if (!TextUtils.isEmpty(text)) {
            binding.editText2.setText(text);
            binding.editText2.setSelection(text.length());
        }
    }

    /**
     * 标题栏点击事件
     */
    private void onTitleBarClick(int position) {
        if (position == 0) {
            this.onBackPressedSupport();
        }
    }

    private void onDeleteClick(View view) {
        HoldCache.removeByCode(this.viewModel.goodsId);
        finish();
    }


    /**
     * 点击保存
     *
     * @param view View
     */
    private void onSaveClick(View view) {
        if (this.saveHold()) {
            this.finish();
        }
    }

    /**
     * 查询对应股票的报价
     */
    private void refreshQuote() {
        this.viewModel.fetchQuote();
    }

    /**
     * 从请求参数中获取股票ID，加载对应的股票
     */
    private void loadGoodsFromIntent() {
        // 获取股票ID
        Bundle bundle = this.getIntent().getExtras();
        // An absent or empty id skips loading and leaves goodsId at 0; a non-numeric id makes
        // Integer.valueOf throw.
        String id = bundle.getString("goodIds");
        if (!TextUtils.isEmpty(id)) {
            this.viewModel.loadGoods(Integer.valueOf(id));
        }
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.hold_edit_activity);

        this.viewModel = ViewModelProviders.of(this).get(HoldViewModel.class);
        this.binding.setVariable(52, viewModel);

        // Must run before bindPriceWatcher, which reads the priceText this call fills.
        this.loadGoodsFromIntent();

        initTitleBar();
        bindPriceWatcher();
        bindCountWatcher();

        binding.button.setOnClickListener(this::onSaveClick);
        // Disabled after the watchers are bound, because filling the price box has already enabled
        // it; the button stays off until the user edits a box.
        binding.button.setEnabled(false);


        this.refreshTimer.setListener(() -> this.refreshQuote());
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.refreshTimer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.refreshTimer.start();
    }


    /**
     * Returns whether a holding was stored. The price is scaled by 10000 and truncated, so "12.5"
     * becomes 125000, and an empty box counts as 0. If both values are 0, a toast is shown and
     * nothing is cached. Otherwise the cached holding is updated in place or a new one is added,
     * then HoldCache.save() runs.
     */
    public boolean saveHold() {
        String number = binding.editText.getEditableText().toString();
        String price = binding.editText2.getEditableText().toString();

        long count = 0, avgPrice = 0;
        if (!TextUtils.isEmpty(price)) {
            float v = DataUtils.convertToFloat(price);
            avgPrice = (long) (v * 10000);
        }
        if (!TextUtils.isEmpty(number)) {
            count = DataUtils.convertToLong(number);
        }
        if (avgPrice == 0 && count == 0) {
            Toast.makeText(this, "股数和成本不能同时为0", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 存储hold到缓存
        Hold hold = HoldCache.findByCode(this.viewModel.goodsId);
        if (hold != null) {
            hold.number = count;
            hold.price = avgPrice;
        } else {
            HoldCache.add(new Hold(avgPrice, count, this.viewModel.goodsId));
        }
        HoldCache.save();
        return true;
    }
}
