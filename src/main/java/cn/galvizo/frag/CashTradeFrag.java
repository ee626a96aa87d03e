/*
 * Builds a two-tab screen whose menu bar and ViewPager are kept in step: picking a menu item moves
 * the pager, and a page change selects the matching menu item and runs selectTab. Only tab 0 does
 * work. It hides a panel, logs an analytics event and calls loadRecords. loadRecords sends a paged
 * request built from the user header and the page number held by the TradeRecordOutputSub, and
 * passes a status-0 result to that sub for display. Each request reports its start and finish
 * through the ProgressListener, so setListener must be called before any load. A help link, a
 * pickup link and a QQ-group link open web pages or the group join flow.
 */
package cn.galvizo.frag;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.TradeListRecordAty;
import cn.galvizo.data.user.BindWXHelper;
import cn.galvizo.frag.sub.SubFragment;
import cn.galvizo.frag.sub.TradeRecordOutputSub;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.CashExchSumResult;
import cn.galvizo.pojo.MyPurchaseResult;
import cn.galvizo.utils.QQGroupUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CMenu;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CMenuItem;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class CashTradeFrag extends BaseFrag {

    ViewPager viewPager;
    CMenuBarView menuBar;

    /**
     * Tab captions in order; each array index becomes that menu item's id, so id 0 is the first
     * caption and matches pager position 0 and case 0 in selectTab.
     */
    private static String[] menuLabels = new String[]{"支出", "收入"};

    @Override
    protected void initBlock() {
        // The layout must be set before any findViewById call below, or every lookup would find
        // nothing.
        setContentView(R.layout.frag_cash);

        menuBar = (CMenuBarView) findViewById(R.id.gold_coins_menubar);
        final int len = menuLabels.length;
        CMenu menu = menuBar.newMenu();
        // Item ids equal their array positions, and the item whose id equals selectedIndex (0
        // unless changed earlier) starts selected.
        for (int i = 0; i < len; i++) {
            CMenuItem mi = menu.add(menuLabels[i]).setItemId(i);
            if (i == selectedIndex) {
                mi.setSelected(true);
            }
        }
        menuBar.inflatedByMenu(menu);
        menuBar.setOnMenuItemSelectedListener(new CMenuBarView.OnMenuItemSelectedListener() {

            @Override
            public void onMenuItemSelected(CMenuBarView menuBarView, View view, CMenuItem menuItem) {
                // The item id doubles as the pager position and the jump is not animated; when the
                // page really changes, the pager listener below runs selectTab.
                selectedIndex = menuItem.getItemId();
                viewPager.setCurrentItem(selectedIndex, false);
            }
        });

        linePanel = (View) findViewById(R.id.linjs);

        helpText = (TextView) findViewById(R.id.txt04);
        helpText.setOnClickListener(new ClickTracker.TrackedClickListener("CashTradeFrag_help") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The link opens only when a summary with a non-empty pending-settle URL exists;
                // otherwise the tap is only tracked. The host is cast to TradeListRecordAty to
                // open the URL under key_url.
                if (exchangeSummary != null && exchangeSummary.data != null
                        && !TextUtils.isEmpty(exchangeSummary.data.pendingSettlePageUrl)) {
                    Bundle args = new Bundle();
                    args.putString("key_url", exchangeSummary.data.pendingSettlePageUrl);
                    ((TradeListRecordAty) getActivity()).startWebPage(args);
                }
            }
        });

        pickupText = (TextView) findViewById(R.id.txtpickup);
        // Visibility is set now and again in onResume, so the link follows the binding state after
        // the user returns from the bind page.
        updatePickupVisibility();
        pickupText.setOnClickListener(new ClickTracker.TrackedClickListener("CashTradeFrag_pickup") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The default bind URL opens only when the host is a BaseAty; any other host
                // leaves the tap tracked and nothing more.
                String url = BindWXHelper.getInstance().getDefaultBindUrl();
                Bundle args = new Bundle();
                args.putString("key_url", url);
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof BaseAty) {
                    ((BaseAty) activity).startWebPage(args);
                }
            }
        });

        qqText = (TextView) findViewById(R.id.txtqq);
        qqText.setOnClickListener(new ClickTracker.TrackedClickListener("CashTradeFrag_qq") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                QQGroupUtils.joinGroup(getActivity(), "");
            }
        });

        // The sub must build its views before the adapter is given it, because instantiateItem
        // adds the sub's content view to the pager.
        recordOutputSub = new TradeRecordOutputSub(this);
        recordOutputSub.initView();
        viewPager = (ViewPager) findViewById(R.id.cashvp);
        TradePagerAdapter adapter = new TradePagerAdapter();
        // Only this one page is registered, so the pager has the single position 0.
        adapter.pages.add(recordOutputSub);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int index) {
                // Mirrors a swipe onto the menu bar, then runs the work for the new tab.
                menuBar.selectMenuItemWithId(index, false);
                selectTab(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // applyTheme reads qqText and menuBar, so it has to follow their lookups above; it is also
        // where amountText gets assigned.
        applyTheme();

        // An int extra named incomeorpurchase, when present, sets the starting tab; its value is
        // used directly as the tab index.
        Bundle arguments = (getActivity().getIntent() == null ? null : getActivity().getIntent().getExtras());
        if (arguments != null && arguments.containsKey("incomeorpurchase")) {
            int selectcode = arguments.getInt("incomeorpurchase");
            selectedIndex = selectcode;
        }
        // Runs the chosen tab's work (for index 0, the first page load) and syncs the menu bar;
        // the pager position is not touched here.
        selectTab(selectedIndex);
        menuBar.selectMenuItemWithId(selectedIndex, false);
    }

    /**
     * Shows the pickup link only while the user's isBindTKZH flag is false; the null check covers
     * calls made before initBlock has found the view.
     */
    private void updatePickupVisibility() {
        if (pickupText != null) {
            if (!YMUser.instance.isBindTKZH) {
                pickupText.setVisibility(View.VISIBLE);
            } else {
                pickupText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recolors the root, dividers, labels, bottom bar, QQ link and menu bar from the current
     * theme; amountText stays null until this has run.
     */
    @Override
    protected void applyTheme() {
        ((View) findViewById(R.id.cash_root)).setBackgroundColor(getResources().getColor(ThemeUtils.getThemeResId(ThemeRes.TitleThemeAttr.backgroundColor)));
        ((View) findViewById(R.id.vlin)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.divider));
        ((View) findViewById(R.id.vlindown)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.divider));
        ((View) findViewById(R.id.lintop)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.titleBackground));

        ((TextView) findViewById(R.id.txt01)).setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.primaryText));
        amountText = (TextView) findViewById(R.id.txt02);
        amountText.setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.secondaryText));
        ((TextView) findViewById(R.id.txt03)).setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.primaryText));
        ((View) findViewById(R.id.view01)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.divider));

        ((View) findViewById(R.id.vbottom)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.bottomBackground));
        qqText.setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.qqBackground));

        menuBar.setItemTextColorResource(ThemeUtils.getThemeResId("color.coins_tab_bar_item_text"));
        menuBar.setMenuItemDrawableColor(getResources().getColor(ThemeUtils.getThemeResId(ThemeRes.IconIds.menuDrawableColor)));
        menuBar.setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.titleBackground));
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePickupVisibility();
    }

    /**
     * Holds the record list view and the page number that loadRecords sends.
     */
    private TradeRecordOutputSub recordOutputSub;
    /**
     * Read only by the help link, which ignores taps while this or its URL is missing.
     */
    CashExchSumResult exchangeSummary;
    private TextView amountText, helpText, pickupText, qqText;
    private View linePanel;
    /**
     * Called without a null check in the request callbacks, so it must be set through setListener
     * before loadRecords runs.
     */
    private TradeListRecordAty.ProgressListener listener;
    /**
     * Current tab index shared by the menu bar, the pager and selectTab; starts at 0.
     */
    int selectedIndex = 0;

    /**
     * Index 0 hides linePanel, logs CashTradeFrag_output and reloads records; any other index does
     * nothing.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0: {
                linePanel.setVisibility(View.GONE);
                Analytics.trackEvent("CashTradeFrag_output", "");
                loadRecords();
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void setListener(TradeListRecordAty.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Requests 15 rows of catalog All for page recordOutputSub.pageNo; this method reads that page
     * number but never changes it.
     */
    public final void loadRecords() {
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("Pagesize", "15");
        params.addParam("Page", recordOutputSub.pageNo + "");
        params.addParam("catalog", "All");
        HttpClient2.requester.send("https://api.service.example/api/mobile/customer/MyOutComeRecords", params, new ResponseCallback<MyPurchaseResult>(getApplicationContext()) {
            @Override
            public void onSuccess(Bundle arg0, MyPurchaseResult data, boolean cached) {
                MyPurchaseResult result = (MyPurchaseResult) data;
                // A null result or non-zero status is ignored and the list stays as it was.
                if (result != null && result.status == 0) {
                    recordOutputSub.showPurchaseResult(result);
                }
            }

            @Override
            public void onStart(Bundle arg0) {
                super.onStart(arg0);
                listener.showProgress();
            }

            @Override
            public void onFinish(Bundle arg0) {
                super.onFinish(arg0);
                // Cleanup lives here, not in onSuccess, so the refresh state and progress end even
                // when the result is skipped.
                recordOutputSub.listView.resetRefresh();
                listener.hideProgress();
            }
        });
    }

    /**
     * Each page is a SubFragment's content view, and that view is also the page key, so
     * isViewFromObject compares by identity.
     */
    final class TradePagerAdapter extends PagerAdapter {

        List<SubFragment> pages = new ArrayList<SubFragment>();

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            SubFragment page = pages.get(position);

            // The view is added on instantiate and removed on destroy; adding a view that still
            // has another parent would make addView throw.
            container.addView(page.getContentView());

            return page.getContentView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(pages.get(position).getContentView());

        }
    }

}
