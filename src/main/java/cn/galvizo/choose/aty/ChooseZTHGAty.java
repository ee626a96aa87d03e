/*
 * Shows the daily limit-up stock screen. One request fills the title date and count, a stock grid
 * and two news entries. Tapping a grid cell opens a quote for that stock, and tapping a news entry
 * opens its URL in a web page. A hint dialog opens the first time the screen is shown, or from
 * title-bar button 3. It closes with a fade-and-shrink animation, either when its button is tapped
 * or after 4000 ms through hideHintRunnable. Anonymous users are sent to LoginAty, and the screen
 * closes unless the login returns result code 1.
 */
package cn.galvizo.choose.aty;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.StockInfo;
import cn.galvizo.data.json.ChooseNewsEntity;
import cn.galvizo.data.json.ZTHGJsonData;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CStockChooserHintView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.StockGridView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * “涨停”选股
 *
 */
public class ChooseZTHGAty extends BaseAty {
    /**
     * Key in the "settings" preferences marking that the hint has already been shown once
     * automatically.
     */
    private final String settingKey = "xuangu_zhangting";
    /**
     * Each of these ids is an included divider whose up and down edge views are tinted in
     * applyTheme.
     */
    private final int[] dividerIds = {R.id.dividerMargin1, R.id.dividerMargin2};
    StockGridView stockGrid;
    View predictArea;
    View discoveryArea;
    CTitleBar titleBar;
    View loadingView;
    TextView dateText;
    TextView countText;
    ArrayList<StockInfo> stocks;
    /**
     * Runs hideHintRunnable 4000 ms after showHint; the button click and onDestroy remove it.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on every showHint call, so it always refers to the most recent hint dialog.
     */
    Dialog dialog;
    private CStockChooserHintView hintView;
    TextView emptyText;
    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_zhang_ting_hao_gu);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.IconIds.titleBarHint));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonId) {
                switch (buttonId) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        showHint();
                        break;
                }
            }
        });
        loadingView=findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        // The flag is stored right after the first automatic display, so later launches show the
        // hint only when title-bar button 3 is tapped.
        if (!PrefUtil.getBoolean(this, "settings", settingKey)) {
            showHint();
            PrefUtil.putBoolean(this, "settings", settingKey, true);
        }
        dateText=findViewById(R.id.titleDate);
        countText=findViewById(R.id.securitiesTitle);
        Button historyButton = (Button) findViewById(R.id.showHistory);
        historyButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZTHGAty-showHistory") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Intent intent = new Intent(ChooseZTHGAty.this, ChooseZTHGHistoryAty.class);
                startActivity(intent);
            }
        });
        stocks=new ArrayList<>();
        stockGrid=findViewById(R.id.stockList);
        stockGrid.setOnItemClickListener(new StockGridView.OnItemClickListener(){
            // Reused for every tap: it is cleared and holds just the tapped stock, so startQuote
            // gets a one-item list with index 0.
            private ArrayList<Integer> stockCodes=new ArrayList<>();
            @Override
            public void onItemClick(int position) {
                Analytics.onEvent("ZTHG_jinrichuxuan","");
                StockInfo stockInfo=stocks.get(position);
                stockCodes.clear();
                int secuCode=Integer.valueOf( stockInfo.secuCode);
                stockCodes.add(secuCode);
                startQuote(null,stockCodes,0);
            }
        });
        emptyText=findViewById(R.id.noGuanZhuGu);
        predictArea=findViewById(R.id.zhangTingYuCe);
        discoveryArea=findViewById(R.id.zhangTingJieMi);
        // Request code 404 links this login screen to the check in onActivityResult.
        if (YMUser.instance.isLoginByAnonymous()){
            startActivityForResult(new Intent(this, LoginAty.class), 404);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 404) {
            // Result code 1 keeps the screen open; any other result, including a cancelled login,
            // closes it.
            if (resultCode == 1){

            }else {
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from animating hintView after the activity is
        // gone, and the open dialog is dismissed before the window is destroyed.
        handler.removeCallbacks(hideHintRunnable);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public void initData() {
        super.initData();
        // A single request with no parameters. The title progress bar is shown in onStart and
        // hidden in onFinish whatever the outcome.
        HttpClient2.instance.request("http://mt.service.example/platform/stockchoice/limitup", new RequestCallback2(){
            @Override
            public void onStart(Bundle extra) {
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorExt(Bundle extra) {
                // On a network error the loading view is replaced by the empty-state text; the
                // grid is left untouched.
                loadingView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle extra, String result) {
                ZTHGJsonData data=new ZTHGJsonData(result);
                if (data.getStatus()==0){
                    // The text already in dateText is used as the String.format pattern, so the
                    // layout text must hold a placeholder for the date; countText is formatted the
                    // same way with the integer count.
                    String date=dateText.getText().toString();
                    date= String.format(date,data.getDate());
                    dateText.setText(date);
                    int count=data.getSelectCount();
                    String title=countText.getText().toString();
                    title=String.format(title,count);
                    countText.setText(title);

                    ArrayList<StockInfo> stockInfos=data.getDataList();
                    // An empty or null list shows the empty text and hides the grid, leaving the
                    // previous stocks in place.
                    if (ListUtils.isEmpty(stockInfos)){
                        emptyText.setVisibility(View.VISIBLE);
                        stockGrid.setVisibility(View.GONE);
                    }else {
                        stocks.clear();
                        stocks.addAll(stockInfos);
                        stockGrid.setData(stocks);
                        stockGrid.notifyDataSetChanged();
                        emptyText.setVisibility(View.GONE);
                        stockGrid.setVisibility(View.VISIBLE);
                    }
                    // Both news areas are bound on every status-0 response, even when the stock
                    // list is empty.
                    bindNewsItem(predictArea,data.getPredict(),"涨停预测");
                    bindNewsItem(discoveryArea,data.getDiscovery(),"涨停揭秘");
                    // On success the loading view is hidden only on status 0; a non-zero status
                    // leaves it visible.
                    loadingView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish(Bundle extra) {
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_content_bg"));
        // For every divider id, the include's two edge views are looked up and coloured
        // separately.
        for (int res : dividerIds) {
            View divider = findViewById(res);
            View dividerUpEdge = divider.findViewById(R.id.stock_chooser_yicai_frm_divider_up_edge);
            View dividerDownEdge = divider.findViewById(R.id.stock_chooser_yicai_frm_divider_down_edge);
            dividerUpEdge.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_up_edge"));
            dividerDownEdge.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_divider_down_edge"));
        }

        Button historyButton = (Button) findViewById(R.id.showHistory);
        historyButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorKeys.historyButtonBg));
        historyButton.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.historyButtonText));

        findViewById(R.id.middleArea).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.areaBg));

        findViewById(R.id.zhangTingYuCeArea).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.areaBg));
        // Relies on predictArea and discoveryArea already being assigned in initBlock; both areas
        // share the same title and divider colours.
        TextView predictTitle = (TextView) predictArea.findViewById(R.id.title);
        predictTitle.setTextColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_hangye_list_item_title_clr"));
        View predictDivider = predictArea.findViewById(R.id.divider);
        predictDivider.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_hangye_list_item_line_clr"));

        TextView discoveryTitle = (TextView) discoveryArea.findViewById(R.id.title);
        discoveryTitle.setTextColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_hangye_list_item_title_clr"));
        View discoveryDivider = discoveryArea.findViewById(R.id.divider);
        discoveryDivider.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_hangye_list_item_line_clr"));

        View moreArea = findViewById(R.id.moreArea);
        moreArea.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.moreAreaBg));

        TextView moreAreaLine1 = (TextView) findViewById(R.id.moreAreaLine1);
        moreAreaLine1.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.moreAreaLine1Text));
        TextView moreAreaButton = (TextView) findViewById(R.id.moreAreaLine2);
        moreAreaButton.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.moreAreaLine2Text));
        moreAreaButton.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.moreAreaLine2Bg));
    }

    /**
     * Each call builds a new dialog and hint view and stores them in the fields. The close
     * animation and the timed runnable act on whichever pair was created last.
     */
    final void showHint() {
        dialog = new Dialog(this, R.style.dialogNoTotileNoBackground);
        hintView = new CStockChooserHintView(this);
        hintView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer keeps the auto-hide from starting a second animation after
                // this one.
                handler.removeCallbacks(hideHintRunnable);
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
                // 缩放中心点位于右上角
                float pivotXValue = (metrics.widthPixels - 30 * metrics.density) / metrics.widthPixels;
                float pivotYValue = 12 * metrics.density / metrics.heightPixels;

                // Scales both axes from full size down to zero around that pivot while the alpha
                // animation fades the view out.
                ScaleAnimation scaleAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT, pivotXValue, Animation.RELATIVE_TO_PARENT, pivotYValue);

                // Passing true makes the alpha and scale animations share the interpolator set on
                // the group.
                AnimationSet animSet = new AnimationSet(true);

                animSet.addAnimation(alphaAnim);
                animSet.addAnimation(scaleAnim);

                animSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The dialog is closed only after the animation finishes, so the shrink
                        // stays visible until the end.
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animSet.setInterpolator(new AccelerateInterpolator(1.50f));
                animSet.setDuration(500);
                // fillAfter keeps the view faded and shrunk after the 500 ms run, so it does not
                // flash back at full size before dismiss.
                animSet.setFillAfter(true);
                hintView.startAnimation(animSet);
            }
        });
        hintView.setHint(R.array.stock_chooser_zt_hint_tags, R.string.stock_chooser_zt_hint_title, R.string.stock_chooser_zt_hint_subtitle, R.array.stock_chooser_zt_hint_contents, R.string.stock_chooser_zt_hint_msg);
        dialog.setContentView(hintView);
        dialog.show();
        // Besides the button and the timer, a touch outside the dialog closes it at once, without
        // the animation.
        dialog.setCanceledOnTouchOutside(true);

        // Starts the 4000 ms auto-hide; onDestroy and the button click cancel it.
        handler.postDelayed(hideHintRunnable, 4000);
    }

    /**
     * The title and date views are set only when the layout has them; the click listener always
     * opens news.getUrl with the given title as the page title.
     */
    final void bindNewsItem(View itemView, final ChooseNewsEntity news, final String title) {
        TextView titleText = (TextView) itemView.findViewById(R.id.title);
        TextView dateText = (TextView) itemView.findViewById(R.id.date);
        View divider = itemView.findViewById(R.id.divider);

        // The divider in each news item is always hidden here, although applyTheme still colours
        // it.
        divider.setVisibility(View.GONE);

        if (titleText != null) {
            titleText.setText(news.getTitle());
        }
        if (dateText != null) {
            dateText.setText(news.getDate());
        }

        // The click tag is made from the area's title, so the predict and discovery areas are
        // tracked separately.
        itemView.setOnClickListener(new ClickTracker.TrackedClickListener("ChooseZTHGAty_" + title) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Bundle bundle = new Bundle();
                bundle.putString("key_url", news.getUrl());
                bundle.putString("key_title", title);
                startWebPage(bundle);
            }
        });
    }

    /**
     * Performs the same close animation as the hint button, but is triggered by the handler after
     * 4000 ms.
     */
    private Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing any other pending copy keeps one showHint call from producing two close
            // animations.
            handler.removeCallbacks(hideHintRunnable);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
            // 缩放中心点位于右上角
            float pivotXValue = (metrics.widthPixels - 30 * metrics.density) / metrics.widthPixels;
            float pivotYValue = 12 * metrics.density / metrics.heightPixels;

            ScaleAnimation scaleAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_PARENT, pivotXValue, Animation.RELATIVE_TO_PARENT, pivotYValue);

            AnimationSet animSet = new AnimationSet(true);

            animSet.addAnimation(alphaAnim);
            animSet.addAnimation(scaleAnim);

            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dialog.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animSet.setInterpolator(new AccelerateInterpolator(1.50f));
            animSet.setDuration(500);
            animSet.setFillAfter(true);
            // Animates whichever hintView was created last; the dialog is dismissed only when the
            // animation ends.
            hintView.startAnimation(animSet);
        }
    };

}
