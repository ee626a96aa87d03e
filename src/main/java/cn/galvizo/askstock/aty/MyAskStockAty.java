/*
 * Shows the user's own questions and "tou ting" records as two fragments in a ViewFlipper,
 * switched by a two-button radio view that serves as the title bar's title. initBlock builds the
 * title bar and pulls both fragments from the layout into frags, whose order matches the flipper's
 * child indices. initData then opens the page named by the "pageIndex" extra and sends anonymous
 * users to LoginAty. selectPage tracks currentFrag and previousFrag so fragments get hidden and
 * visible callbacks on switches, and the pause and resume hooks forward to currentFrag, so
 * selectPage must have run before either.
 */
package cn.galvizo.askstock.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import cn.galvizo.Analytics;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.QuestionIdReceiver;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.TradeListRecordAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.askstock.frag.MyQuestionFrag;
import cn.galvizo.askstock.frag.MyTouTingFrag;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.MultiRadioView;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 我的问股Aty
 */
public class MyAskStockAty extends BaseAty implements ProgressBarProvider, QuestionIdReceiver {

    private CTitleBar titleBar;
    private ViewFlipper viewFlipper;


    /**
     * Index 0 is the question fragment and index 1 the other, the same indices selectPage passes
     * to the ViewFlipper.
     */
    private ArrayList<BaseFrag> frags = new ArrayList<>();
    private BaseFrag previousFrag;
    private BaseFrag currentFrag;

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_my_ask_stock);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        // Slots 0 and 2 set here are the ones the click switch below handles: back closes the
        // screen, and slot 2 opens the trade record list.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setIcon(2, R.drawable.wg_trade_record_icon);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int which) {
                switch (which) {
                    case 0:
                        finish();
                        break;
                    case 2: {
                        Intent intent = new Intent(MyAskStockAty.this, TradeListRecordAty.class);
                        startActivity(intent);
                        Analytics.trackEvent("go_to_trade_list_record", "");
                    }
                    break;
                }
            }
        });

        MultiRadioView tabView = new MultiRadioView(this);
        tabView.setRadioBtnText(new String[]{"我的提问", "我的偷听"});
        tabView.setButtonTextSize();

        //设置每个Button的Padding
        int padding_left_right = (int) getResources().getDimension(R.dimen.wg_my_ask_stock_title_text_padding_left_right);
        int padding_top_bottom = (int) getResources().getDimension(R.dimen.wg_my_ask_stock_title_text_padding_top_bottom);
        tabView.setButtonPadding(padding_left_right, padding_top_bottom, padding_left_right, padding_top_bottom);

        tabView.setOnCheckedChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.btn_0:
                        selectPage(0);
                        Analytics.trackEvent("my_question_tab_click", "");
                        break;
                    case R.id.btn_1:
                        selectPage(1);
                        Analytics.trackEvent("my_tou_ting_tab_click", "");
                        break;
                }
            }
        });
        titleBar.setCustomTitleView(tabView);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyQuestionFrag myQuestionFrag = (MyQuestionFrag) fragmentManager.findFragmentById(R.id.myQuestionFrag);
        // Both fragments receive this activity, which as a ProgressBarProvider hands out the title
        // bar's progress bar.
        myQuestionFrag.setLoadingView(this);
        MyTouTingFrag myTouTingFrag = (MyTouTingFrag) fragmentManager.findFragmentById(R.id.myTouTingFrag);
        myTouTingFrag.setLoader(this);

        frags.add(myQuestionFrag);
        frags.add(myTouTingFrag);

        findViewById(R.id.wg_answer).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs.pageBackground));

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        int pageIndex = 0;
        if (bundle != null) {
            // A missing bundle or extra gives page 0, and selectPage resets out-of-range values to
            // 0.
            pageIndex = bundle.getInt("pageIndex", 0);
        }
        selectPage(pageIndex);

        if (YMUser.instance.isLoginByAnonymous()) {
            Intent intent = new Intent(this, LoginAty.class);
            // Request code 404 marks this login, and onActivityResult closes the screen unless it
            // returns result code 1.
            startActivityForResult(intent, 404);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (404 == requestCode) {
            // Only result code 1 from the login counts as success and makes the visible fragment
            // load its data; anything else, including a cancelled login, closes this screen.
            if (1 != resultCode) {
                finish();
            } else {
                currentFrag.requestData();
            }
        } else if (1 == requestCode) {
            if (currentFrag != null) {
                if (data != null) {
                    data.putExtra("questionId", questionId);
                }
                currentFrag.onActivityResult(requestCode, resultCode, data);
            }
        } else if (2 == requestCode) {
            if (currentFrag != null) {
                currentFrag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Set by setQuestionId and read only when forwarding results for request code 1.
     */
    private String questionId;

    @Override
    public final void setQuestionId(String id) {
        questionId = id;
    }

    private void selectPage(int index) {
        // Tracing it: the first call, say with 0, has no previous fragment, so no callbacks fire
        // and only previousFrag is set. A later call with 1 calls onFragHidden on fragment 0 and
        // onFragVisible on fragment 1. Repeating the shown index fires nothing, and an index
        // ListUtils rejects, such as 5, falls back to 0.
        if (!ListUtils.isValidIndex(frags, index)) {
            index = 0;
        }
        currentFrag = frags.get(index);
        if (currentFrag != previousFrag) {
            boolean needShow = true;
            if (previousFrag != null) {
                previousFrag.onFragHidden();
                needShow = false;
            }

            if (currentFrag != null && !needShow) {
                currentFrag.onFragVisible();
            }
            previousFrag = currentFrag;
        }
        viewFlipper.setDisplayedChild(index);
    }

    @Override
    public final YMProgressBar getProgressBar() {
        return titleBar.getProgressBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dereferences currentFrag without a check, relying on initData having selected a page.
        currentFrag.onFragHidden();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentFrag.onFragVisible();
    }

}
