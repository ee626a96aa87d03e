/*
 * Screen for placing simulated buy and sell orders. initViews builds the title bar with a buy/sell
 * switcher and wires the operation panel, the holdings selection and the submit button. Switching
 * mode sets the panel's trade type, and sell mode also shows the holdings area and reloads the
 * holdings. On resume the switcher is set from tradeType, a stock code handed in through
 * setStockCode is loaded into the panel once and cleared, and the stock selection popup opens. On
 * pause the panel's dropdown and the popup are closed and the keyboard is hidden. Submitting
 * checks the panel's inputs and asks the panel to send the order.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.voice.VoiceInputPopup;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgMyTradeBinding;
import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.view.MncgMyTradeStockPrice;
import cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel;
import cn.galvizo.level2.widget.DoubleRadioView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class MncgMyTradeFrag extends BaseFrag {

    /**
     * Receives a list position; the holdings listener below treats such a position as an index
     * into the holdings items.
     */
    public interface OnStockSelectedListener {
        public void onStockSelected(int position);
    }

    public MncgMyTradeViewModel viewModel;

    public enum TRADE_TYPE {
        BUY(1, "买入"),
        SELL(2, "卖出");

        public int type;
        public String name;

        TRADE_TYPE(int type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Looks up a constant by its type number, falling back to BUY: 2 gives SELL, while 7 gives
         * BUY. If two constants shared a number, the later one would win.
         */
        public static TRADE_TYPE getEnumByType(int type) {
            TRADE_TYPE cur = BUY;
            for (TRADE_TYPE e : TRADE_TYPE.values()) {
                if (e.type == type) {
                    cur = e;
                }
            }
            return cur;
        }
    }

    //买入或者卖出的状态
    public TRADE_TYPE tradeType = TRADE_TYPE.BUY;
    /**
     * Created on first use in showStockPopup and reused on later resumes.
     */
    private VoiceInputPopup stockPopup;

    public MncgMyTradeBinding binding;

    /**
     * Code handed in before resume; 0 means none, and onFragResume resets it to 0 after using it.
     */
    private int stockCode;
    private DoubleRadioView typeRadio;

    /**
     * Points at the binding's emptyText view once setupStockSearch runs; null before that.
     */
    public TextView submitButton;


    public MncgMyTradeStockPrice stockPriceView;

    private void setupStockSearch() {
        submitButton = binding.emptyText;
        stockPriceView = binding.stockPrice;

        binding.operationPanel.setMncgMyTradeFrag(this);

        //-------------------------------------------------- 我的持仓选择 --------------------------------------------------

        // 持仓股票选中监听
        viewModel.setListener(position -> {
            // The position indexes the holdings items directly; an out-of-range position would
            // throw.
            int sCode = viewModel.holdings.get().items.get(position).stockCode;
            binding.operationPanel.goodsId = sCode;
            // 展示对应的股票的
            showStockCode(sCode);
            String codeStr = String.valueOf(sCode);
            // Codes longer than six digits lose their first character, so 1600000 becomes 600000;
            // six digits or fewer are shown unchanged, which is what the empty branch does.
            if (TextUtils.isEmpty(codeStr) || codeStr.length() <= 6) {

            } else {
                codeStr = codeStr.substring(1);
            }
            binding.operationPanel.stockCodeInput.setText(codeStr);
            binding.scrollView.scrollTo(0, 0); // 滚回页面顶部
        });

        submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onTitleBarClick(int type) {
        switch (type) {
            case 0:
                ((MncgMyDetailActivity) getActivity()).showFrag(0);
                break;
            default:
                break;
        }
    }

    private void onSubmitClick(View view) {

        UBLogger.logEvent("MNCG_Trade_SubmitBuy");

        // Both the price box and the quantity box must hold text, or the tap does nothing; the
        // price text is only checked for emptiness here.
        String stockCode = binding.operationPanel.priceInput.getText().toString().trim();
        String stockNum = binding.operationPanel.numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(stockCode) || TextUtils.isEmpty(stockNum)) {
            return;
        }
        stockNum = binding.operationPanel.numberInput.getText().toString().trim();
        try {
            // A positive amount sends the order and disables submit so it cannot be sent twice.
            // Zero or a negative amount shows a message instead. Non-numeric text, or a number
            // beyond int range, shows a failure message.
            if (Integer.parseInt(stockNum) > 0) {
                binding.operationPanel.requestTradeData(11);
                submitButton.setEnabled(false);
            } else {
                // A fragment with no activity has nowhere to show a toast, so the message is
                // skipped.
                if (getActivity() != null) {
                    // For a zero or negative amount, the message depends on availableShares: with
                    // shares available it reports failure, otherwise it says that nothing can be
                    // sold or bought in the current mode.
                    if (binding.operationPanel.availableShares > 0) {
                        Toast.makeText(getActivity(), "委托不成功", Toast.LENGTH_SHORT).show();
                    } else {
                        String msg = tradeType.type == TRADE_TYPE.SELL.type ? "暂无可卖股数" : "暂无可买股数";
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (NumberFormatException e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "委托不成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setStockCode(int stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * 展示股票代码
     */
    private void showStockCode(int stockCode) {
        // Loads depth data for the code, then asks the panel for trade data; both callers set the
        // panel's goodsId before calling this.
        binding.operationPanel.loadDepthData(stockCode);
        binding.operationPanel.requestTradeData(9);
    }

    /**
     * 弹出股票选择框
     */
    public void showStockPopup() {
        // The keyboard is hidden and the panel's match list is made ready (closed, built once)
        // before the popup appears, so the codes typed into the box are looked up.
        hideKeyboard();
        binding.operationPanel.showDropdown();
        // 把股票选择框绑定到代码输入框
        if (stockPopup == null) {
            // Built once and bound to the code box, so later calls show the same popup.
            stockPopup = new VoiceInputPopup(getActivity()).bindInput(binding.operationPanel.stockCodeInput);
        }
        stockPopup.show2();
        // 光标定位于输入框文字的尾部
        binding.operationPanel.stockCodeInput.setSelection(binding.operationPanel.stockCodeInput.getText().length());
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // peekDecorView gives null while the window has no decor, and then there is no keyboard to
        // hide.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onFragPause() {
        super.onFragPause();
        // 行情结束
        binding.operationPanel.dismissDropdown();
        // 隐藏键盘并关闭弹窗
        dismissPopup();
    }

    /**
     * 结束弹窗
     */
    private void dismissPopup() {
        hideKeyboard();
        if (stockPopup != null) {
            stockPopup.dismiss();
        }
    }

    @Override
    public void onFragResume() {
        super.onFragResume();

        // The switcher is set to match tradeType. Buy mode also hides the holdings area here,
        // while sell mode leaves its visibility unchanged.
        boolean isResearchBuy = false;
        boolean isResearchSell = false;
        if (TRADE_TYPE.BUY == tradeType) {
            binding.bottomLayout.setVisibility(View.GONE);
            isResearchBuy = true;
        } else if (TRADE_TYPE.SELL == tradeType) {
            isResearchSell = true;
        }
        typeRadio.setButtonsChecked(isResearchBuy, isResearchSell);

        // 设置选中的股票并弹出框
        if (stockCode > 0) {
            binding.operationPanel.goodsId = stockCode;
            showStockCode(stockCode);
            String codeStr = String.valueOf(stockCode);
            if (TextUtils.isEmpty(codeStr) || codeStr.length() <= 6) {

            } else {
                codeStr = codeStr.substring(1);
            }
            binding.operationPanel.stockCodeInput.setText(codeStr);
            stockCode = 0;
        }

        // 弹出股票选择框
        showStockPopup();
    }

    private DoubleRadioView createTypeSwitcher() {
        DoubleRadioView tradeTypeSwitcher = new DoubleRadioView(getActivity());
        String[] switcherTexts = new String[TRADE_TYPE.values().length];
        // Labels follow TRADE_TYPE order, so BUY is btn_0 and SELL is btn_1, matching the switch
        // below.
        for (int i = 0; i < TRADE_TYPE.values().length; i++) {
            switcherTexts[i] = TRADE_TYPE.values()[i].name;
        }
        tradeTypeSwitcher.setRadioBtnText(switcherTexts);

        tradeTypeSwitcher.setOnCheckedChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_0:// 买入
                        showBuyMode();
                        break;
                    case R.id.btn_1: // 卖出
                        showSellMode();
                        break;
                    default:
                        break;
                }
            }
        });
        return tradeTypeSwitcher;
    }

    // 展示买入模式
    private void showBuyMode() {
        // 埋点
        UBLogger.logEvent("MNCG_Trade_TitleBuy");
        binding.bottomLayout.setVisibility(View.GONE);
        binding.operationPanel.setTradeType(TRADE_TYPE.BUY.type);
    }

    // 展示卖出模式
    private void showSellMode() {
        // 埋点
        UBLogger.logEvent("MNCG_Trade_TitleSell");
        // Sell mode shows the holdings area and refreshes the holdings, so that picking a row
        // fills in the stock code.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.operationPanel.setTradeType(TRADE_TYPE.SELL.type);
        // 更新持仓信息
        viewModel.loadHoldings();
    }

    //-------------------------------------------------- 标题栏 --------------------------------------------------
    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        // 标题栏点击事件监听
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) index -> onTitleBarClick(index));

        // Kept in typeRadio because onFragResume sets its checked buttons, so initViews must run
        // before the first resume.
        typeRadio = createTypeSwitcher();
        binding.titleBar.setCustomTitleView(typeRadio);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (MncgMyTradeBinding) inflateBinding(R.layout.mncgmytrade_frag);

        viewModel = ViewModelProviders.of(this).get(MncgMyTradeViewModel.class);
        binding.setVariable(52, viewModel);

        // The title bar comes first so typeRadio exists. Then the panel and listeners are wired,
        // and they need binding and viewModel.
        setupTitleBar();
        setupStockSearch();

        //埋点
        UBLogger.logEvent("MNCG_Detail_Trade");
    }
}
