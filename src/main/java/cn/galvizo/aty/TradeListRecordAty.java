/*
 * Shows two trade-record lists, cash and gold, as fragments sharing one container, and switches
 * between them from a two-button radio group. initBlock builds both fragments and wires each one's
 * progress callbacks to the shared title-bar progress bar. It stores them in the map under keys 0
 * and 1 and picks the starting tab from the optional "recordType" extra. Every tab change, and the
 * first display, goes through switchFragment, which keeps currentFragment pointing at the visible
 * fragment so that the next switch knows what to hide.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galvizo.Analytics;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.CashTradeFrag;
import cn.galvizo.frag.GoldTradeFrag;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.HashMap;

public class TradeListRecordAty extends BaseAty {

    /**
     * Key 0 holds the cash fragment and key 1 the gold fragment; both the tab listener and the
     * start-up code look fragments up by these keys, so the keys must match the radio-button
     * order.
     */
    HashMap<Integer, BaseFrag> fragments = new HashMap<>();
    private RelativeLayout titleBar;
    private ImageView backButton;
    private FragmentManager fragmentManager;
    private BaseFrag currentFragment;
    private RadioGroup tabGroup;
    private RadioButton cashButton;
    private RadioButton goldButton;
    public YMProgressBar progressBar;

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_gold_record_new);
        titleBar = (RelativeLayout) findViewById(R.id.radio_title_bar);
        backButton = (ImageView) findViewById(R.id.img_radio);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar  =(YMProgressBar) findViewById(R.id.widget_title_bar_progress_bar);

        fragmentManager = getSupportFragmentManager();

        fragments.clear();

        //现金交易
        CashTradeFrag cashTradeFrag = new CashTradeFrag();

        // Both fragments get the same callbacks, which toggle the one progress bar between VISIBLE
        // and GONE, so whichever fragment calls last decides what is shown.
        cashTradeFrag.setListener(new ProgressListener() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }
        });

        //金币交易
        GoldTradeFrag goldTradeFrag = new GoldTradeFrag();

        goldTradeFrag.setListener(new ProgressListener() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }
        });

        fragments.put(0, cashTradeFrag);
        fragments.put(1, goldTradeFrag);

        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
        // Buttons are taken by child position, so child 0 is treated as cash and child 1 as gold;
        // this must agree with the ids btn_0 and btn_1 handled in the listener below.
        cashButton = (RadioButton) tabGroup.getChildAt(0);
        cashButton.setText("现金交易");

        goldButton = (RadioButton) tabGroup.getChildAt(1);
        goldButton.setText("金币交易");

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                BaseFrag fragment = null;
                // switchFragment reads frag.getClass(), so it needs a non-null fragment; only
                // btn_0 and btn_1 are expected as checked ids.
                switch (checkedId) {
                    case R.id.btn_0:
                        Analytics.track("CashTradeFrag", "");

                        fragment = fragments.get(0);
                        break;
                    case R.id.btn_1:
                        Analytics.track("GoldTradeFrag", "");

                        fragment = fragments.get(1);
                        break;
                }
                switchFragment(fragment);

            }
        });

        int index = 0;

        Bundle data = getIntent().getExtras();
        // Any recordType other than 0 selects gold; for example, recordType 2 checks the second
        // button and sets index to 1. If the check changes the button's state, the listener above
        // fires and switches fragments immediately.
        if (null != data && data.containsKey("recordType")) {
            index = data.getInt("recordType");

            if (index == 0) {
                RadioButton view = (RadioButton) tabGroup.getChildAt(0);
                view.setChecked(true);
                index = 0;
            } else {
                RadioButton view = (RadioButton) tabGroup.getChildAt(1);
                view.setChecked(true);
                index = 1;
            }

        }

        // If the listener already ran, currentFragment is set and the else branch shows it again;
        // otherwise the fragment is chosen from index.
        if (currentFragment == null) {
            if (index == 0)
                switchFragment(fragments.get(0));
            else
                switchFragment(fragments.get(1));
        } else {
            switchFragment(currentFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the cash fragment has onResume forwarded when the activity resumes.
        if (currentFragment instanceof CashTradeFrag)
            currentFragment.onResume();
    }


    @Override
    public void initData() {
        super.initData();

    }

    /**
     * A fragment not yet added replaces the container if it is the first, or is added on top after
     * hiding the current one; an added fragment is only hidden or shown, so it keeps its state.
     * Example: start on cash (replace), tap gold (hide cash, add gold), tap cash again (hide gold,
     * show cash). Each transaction goes on the back stack, tagged with the class name.
     */
    final void switchFragment(BaseFrag frag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = frag.getClass().getName();
        if (!frag.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
                ft.add(R.id.framelay, frag, tag).addToBackStack(tag).commitAllowingStateLoss();
            } else {
                ft.replace(R.id.framelay, frag, tag).addToBackStack(tag)
                        .commitAllowingStateLoss();
            }
        } else {
            ft.hide(currentFragment).show(frag).addToBackStack(tag).commitAllowingStateLoss();
        }

        // Runs the commit now, so isAdded is accurate on the next switch and currentFragment
        // matches what is on screen.
        getSupportFragmentManager().executePendingTransactions();
        currentFragment = frag;
    }

    @Override
    protected void applyTheme() {
        titleBar.setBackgroundColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.TitleBackgroud)));
        backButton.setImageResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.TitleBack));
        cashButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeBackgroundAttrs.cash_btn_bg));
        goldButton.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeBackgroundAttrs.gold_btn_bg));
    }

    /**
     * The back key finishes the activity directly instead of popping the entries switchFragment
     * pushed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Callbacks that a fragment uses to show or hide the activity's title-bar progress bar.
     */
    public interface ProgressListener {
        void showProgress();
        void hideProgress();
    }

}
