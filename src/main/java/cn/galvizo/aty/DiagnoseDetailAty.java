/*
 * Shows the diagnosis web page for one stock, using the secucode and secuname extras sent by
 * DiagnoseAty. initBlock builds the title bar with a back icon, a custom title view and two
 * buttons that open the quote screen for stockCode. initData then reads the extras, loads the page
 * and sets a two-line title whose code part is shrunk and recolored. Both buttons parse stockCode
 * with Integer.valueOf, so they depend on initData having stored a numeric code.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.WebViewExt;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class DiagnoseDetailAty extends BaseAty {
    private WebViewExt webView;
    /**
     * Set only by initData from the secucode extra, and read by both quote buttons.
     */
    String stockCode;
    private TextView titleView;

    public void initBlock() {
        this.setContentView(R.layout.activity_diagnose_detail);
        CTitleBar titleBar = (CTitleBar)this.findViewById(R.id.titlebar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.Common.backIcon));
        View correctRight = this.getLayoutInflater().inflate(R.layout.cstock_top_right_diagnose_button, (ViewGroup)null);
        Button fsButton = (Button)correctRight.findViewById(R.id.fs_button);
        // Opens the quote screen for this one stock, starting at index 0 of a list that holds only
        // stockCode.
        fsButton.setOnClickListener(new ClickTracker.TrackedClickListener("fenshi_click") {
            public final void onClick(View v) {
                super.onClick(v);
                ArrayList<Integer> goodsCodes = new ArrayList<>();
                goodsCodes.add(Integer.valueOf(DiagnoseDetailAty.this.stockCode));
                DiagnoseDetailAty.this.startQuote((ArrayList)null, goodsCodes, 0);
            }
        });
        Button kButton = (Button)correctRight.findViewById(R.id.k_button);
        kButton.setOnClickListener(new ClickTracker.TrackedClickListener("kxian_click") {
            public final void onClick(View v) {
                super.onClick(v);
                ArrayList<Integer> goodsCodes = new ArrayList<>();
                goodsCodes.add(Integer.valueOf(DiagnoseDetailAty.this.stockCode));
                // Same call as the other button, plus a trailing true argument.
                DiagnoseDetailAty.this.startQuote((ArrayList)null, goodsCodes, 0, true);
            }
        });
        titleBar.customizeRightArea(correctRight);
        // Title text is 16sp, limited to six ems and ellipsized at the end, so long names are cut.
        this.titleView = new TextView(this);
        this.titleView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setMaxEms(6);
        this.titleView.setTextColor(ThemeUtils.getColor(this, ThemeRes.Title.titleText));
        this.titleView.setGravity(Gravity.CENTER);
        titleBar.setCustomTitleView(this.titleView);
        // Index 0 is the back icon set at the top of initBlock; every other index is ignored.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            public final void onTitleButtonClicked(int buttonIndex) {
                switch(buttonIndex) {
                case 0:
                    DiagnoseDetailAty.this.finish();
                    break;
                default:
                    break;
                }
            }
        });
        this.webView = (WebViewExt)this.findViewById(R.id.webView);
    }

    /**
     * Without extras, nothing is loaded and the title stays empty.
     */
    public void initData() {
        super.initData();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String name = "";
            if (bundle.containsKey("secuname")) {
                name = bundle.getString("secuname");
            }

            if (bundle.containsKey("secucode")) {
                this.stockCode = bundle.getString("secucode");
                // The code goes into the query string exactly as received, without encoding.
                String url = "http://mt.quotes.example/html/stock/diagnose/index.html?secucode=" + this.stockCode + "&SourceView=DiagnoseDetailAty";
                this.webView.loadPage(url);
            }

            // The title is set only when both the name and the code are non-empty.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(this.stockCode)) {
                String titleText = "";

                try {
                    // A non-numeric code skips this assignment, leaving titleText empty, so the
                    // title is set to blank text.
                    Goods goods = YMDataMemory.getInstance().getGoods(Integer.parseInt(this.stockCode));
                    titleText = name + "\r\n" + GoodsUtils.getStr(goods, Goods.ID.CODE);
                } catch (NumberFormatException e) {
                }

                SpannableString span = new SpannableString(titleText);
                // The last six characters are the stock code, shown smaller and dimmed
                if (titleText.length() >= 6) {
                    // Example: "ABC" + "\r\n" + "600000" has length 11, so both spans cover
                    // characters 5 to 11.
                    span.setSpan(new RelativeSizeSpan(0.85F), titleText.length() - 6, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(this, ThemeRes.Search.codeText)), titleText.length() - 6, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Texts shorter than six characters get no spans and appear unstyled.
                this.titleView.setText(span);
            }
        }

    }

    protected void applyTheme() {
        this.findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this.getApplicationContext(), ThemeRes.Page.background));
    }
}
