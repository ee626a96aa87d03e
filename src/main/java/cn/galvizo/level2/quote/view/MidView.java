/*
 * Builds the title strip of a quote screen. It inflates a bound layout, shows the goods name and a
 * sub-title bar, and offers previous and next buttons that report a step of -1 or +1 to an
 * OnNavListener. setGoods fills the bar from goods fields and records three marks. A click on the
 * bar opens KcbRzrqGdrDialog only when at least one mark is set, so clicks do nothing until
 * setGoods has run. setIsLandscape switches the code color and the binding's checked state.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.databinding.QuoteSubTitleBinding;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

public class MidView extends ConstraintLayout {
    public QuoteSubTitleBar quoteTitleBar;
    public View prevButton;
    public View nextButton;
    public TextView stockName;
    public QuoteSubTitleBar clickTitleBar;

    private OnNavListener navListener;
    private QuoteSubTitleBinding binding;
    private boolean kcbMarked;
    private boolean tagMarked;
    private boolean flagMarked;

    public MidView(Context context) {
        super(context);
        initViews();
    }

    public MidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attach set to true puts the layout inside this view, so the findViewById
        // calls below resolve within it. quoteTitleBar and clickTitleBar are found by the same id
        // and so refer to the same view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.quote_title_view, this, true);
        quoteTitleBar = findViewById(R.id.subTitle);
        prevButton = findViewById(R.id.ivPre);
        nextButton = findViewById(R.id.ivNext);
        stockName = findViewById(R.id.tvStock);
        clickTitleBar = findViewById(R.id.subTitle);

        prevButton.setOnClickListener(this::onPrevClick);
        nextButton.setOnClickListener(this::onNextClick);
        clickTitleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no mark set the click is ignored; otherwise the event is logged with the
                // stock name before the dialog is shown.
                if (!kcbMarked && !tagMarked && !flagMarked) {
                    return;
                }
                UBLogger.logEventWithAttr("kcbrzrqgdr", stockName.getText().toString());
                KcbRzrqGdrDialog dialog = new KcbRzrqGdrDialog(getContext());
                dialog.show();
            }
        });
    }

    private void onPrevClick(View v) {
        // With no listener set, taps on either button are ignored.
        if (navListener != null)
            navListener.onStep(-1);
    }

    private void onNextClick(View view) {
        if (navListener != null)
            navListener.onStep(1);
    }

    /**
     * Both buttons always get the same visibility; INVISIBLE rather than GONE keeps their layout
     * space. Returns this so calls can be chained.
     */
    public MidView setNavVisible(boolean visible) {
        nextButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        prevButton.setVisibility(!visible ? INVISIBLE : VISIBLE);
        return this;
    }

    public MidView setNavListener(OnNavListener listener) {
        this.navListener = listener;
        return this;
    }

    public void setGoods(Goods goods) {
        stockName.setText(goods.goodsName.get());

        String close = DataUtils.formatPrice(goods, 6);
        String code = goods.getGoodsCode();
        String ZDF = goods.getValue(85);
        String northDirection = DataUtils.formatZDF(ZDF);
        // Field 1065 holds a bit mask as a decimal string, and an empty value counts as 0.
        // Example: 6 sets tagB and tagC, so tag is true; 65 sets tagA and flagD.
        String kcbFlag = goods.getValue(1065);
        int value;
        if (TextUtils.isEmpty(kcbFlag)) {
            value = 0;
        } else {
            value = Integer.valueOf(kcbFlag);
        }
        boolean tagA = (value & 0b0001) > 0;
        boolean tagB = (value & 0b0010) > 0;
        boolean tagC = (value & 0b00000100) > 0;
        boolean flagD = (value & 0b01000000) > 0;

        boolean isKcb = DataUtils.isSH_KCB(goods.exchange, goods.category);
        boolean tag = tagB || tagC;
        quoteTitleBar.bindData(close, code, northDirection, isKcb, tag, flagD, ColorUtils.getColorByZDQuoteTitle(ZDF));
        // These three flags are what the title bar's click handler checks.
        kcbMarked = isKcb;
        tagMarked = tag;
        flagMarked = flagD;
    }

    public void setIsLandscape(boolean horizontal) {
        quoteTitleBar.setCodeColor(horizontal ? Theme.C6 : Theme.SP32);
        binding.setChecked(horizontal);
    }


    /**
     * Receives -1 from the previous button and +1 from the next button.
     */
    public interface OnNavListener {
        void onStep(int offset);
    }
}
