/*
 * Hosts the landscape quote screen: a nav bar switches a container between three chart fragments,
 * a side container holds a CmfbFrag, and header icons toggle the favourite state and leave
 * landscape. Nav taps reach onNavSelected through datasListener, which shows the chosen fragment
 * and writes the selection back into the activity-scoped QuoteViewModel so other screens can read
 * it. A second tap on the last nav item opens a period popup, whose picks go to onStockPicked and
 * rewrite that last item.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.binding.OnItemEventListener;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.QuoteLandFragBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.PeriodPopWindow;
import cn.galvizo.level2.quote.vm.QuoteLandViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.ChartPeriod;

import java.util.List;

@UB(ignore = true)
public class QuoteLandFrag extends BaseFrag {
    /**
     * Fragment-scoped model holding the nav item list; quoteModel below is scoped to the activity
     * and shared with other fragments.
     */
    private QuoteLandViewModel landModel;
    private QuoteViewModel quoteModel;

    /**
     * Index into fragments of the one now shown; onNavSelected clamps it to 0..2.
     */
    private int currentIndex;
    private BaseFrag[] fragments;

    /**
     * Nav index of the previous selection, compared in onNavSelected to spot a repeated tap on the
     * last item.
     */
    private int lastIndex;
    private QuoteLandFragBinding landBinding;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initViews so the nav layout no longer calls back into a
        // destroyed view.
        landModel.navLayout.unregisterEventListener(datasListener);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        landBinding = (QuoteLandFragBinding) inflateBinding(R.layout.quote_land_frag);
        rootView.setClickable(true);

        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        landModel = ViewModelProviders.of(this).get(QuoteLandViewModel.class);
        landBinding.setVariable(52, quoteModel);
        landBinding.setVariable(53, landModel);

        // The bar is shown only when there is more than one goods id to move between; its callback
        // shifts the shared model's current goods.
        landBinding.midView
                .setNavListener(this::onBarChanged)
                .setNavVisible(quoteModel.goodsIds.length > 1);

        landModel.navLayout.registerEventListener(datasListener);

        // Array order matters: resolveTabIndex and onNavSelected map 0 to FsFrag, 1 to Fs5Frag and
        // 2 or higher to KFrag.
        fragments = new BaseFrag[]{
                new FsFrag(), new Fs5Frag(), new KFrag(),
        };

        int index = resolveTabIndex();
        currentIndex = index;

        loadMultipleRootFragment(R.id.flContainer, index, fragments);

        initNavSelection();
        initFavorite();
        loadRootFragment(R.id.flRightSide, new CmfbFrag());

        landBinding.expandIcon.setOnClickListener(this::onBackClick);
    }

    /**
     * Highlights the nav item matching the saved state: in time-share mode it uses
     * resolveTabIndex, otherwise it searches for the current kline period.
     */
    private void initNavSelection() {
        if (quoteModel.selectedPosition == 0) {
            NavItem.select(landModel.navLayout, resolveTabIndex());
        } else {
            // find the nav item holding the current kline period
            List<Object> datas = landModel.navLayout.datas;
            int i = 0;
            // Matches by reference, so only the same ChartPeriod instance stored in a nav item
            // counts as found.
            for (; i < datas.size(); i++) {
                NavItem navItem = (NavItem) datas.get(i);
                if (navItem.object == QuoteViewModel.klineType.get()) {
                    break;
                }
            }
            // The loop ends with i equal to the list size when nothing matched; for example with 6
            // items i is 6, which exceeds 5, so item 5 is reused.
            if (i > landModel.navLayout.datas.size() - 1) {
                // not found: the last nav item takes the current period
                NavItem navItem = (NavItem) landModel.navLayout.datas.get(landModel.navLayout.datas.size() - 1);
                ChartPeriod period = QuoteViewModel.klineType.get();
                navItem.object = period;
                navItem.name = period.name;
                NavItem.select(landModel.navLayout, landModel.navLayout.datas.size() - 1);
                lastIndex = landModel.navLayout.datas.size() - 1;
            } else {
                NavItem.select(landModel.navLayout, i);
                lastIndex = i;
            }
        }
    }

    private void initFavorite() {
        // refreshing is used here as the favourite flag, seeded from whether the current goods is
        // in the default group.
        quoteModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(quoteModel.currentGoodsId()));

        landBinding.collapseIcon.setOnClickListener(this::toggleFavorite);
    }


    /**
     * Maps the saved selection to a fragment index: selectedPosition 0 with label "五日" gives 1,
     * selectedPosition 0 with any other or null label gives 0, and any other selectedPosition
     * gives 2.
     */
    public int resolveTabIndex() {
        if (quoteModel.selectedPosition == 0) {
            String lable = quoteModel.label;
            if (lable != null && lable.equals("五日")) {
                return 1;
            }
            return 0;
        } else {
            return 2;
        }
    }

    private PeriodPopWindow landPopup;

    private void showLandPopup(View view) {
        // The popup is built once and its pick listener registered once, so repeated openings
        // reuse it.
        if (landPopup == null) {
            landPopup = new PeriodPopWindow(getActivity());
            landPopup.setOnDismissListener(() -> onPopupDismissed());
            landPopup.adapter.registerEventListener(navPickListener);
        }
        // iconIndex is 1 while the popup shows and is reset to 0 on dismiss, where the nav layout
        // is also redrawn.
        landModel.iconIndex = 1;
        landPopup.showAtView(view);
    }

    private void onPopupDismissed() {
        landModel.iconIndex = 0;
        landModel.navLayout.notifyDataChanged();
    }

    private OnItemEventListener datasListener = this::onNavSelected;

    private void onNavSelected(View view, Object object, int index) {
        // Every index of 2 or more shows KFrag; for example a tap on nav item 5 gives i = 2.
        int i = Math.min(index, 2);
        BaseFrag showFrag = fragments[i];
        BaseFrag hideFrag = fragments[currentIndex];
        showHideFragment(showFrag, hideFrag);

        currentIndex = i;

        if (showFrag instanceof KFrag) {
            ChartPeriod period = (ChartPeriod) ((NavItem) object).object;
            ((KFrag) showFrag).setPeriod(period);
        }
        // a second tap on the last item opens the period picker
        if (index == landModel.navLayout.datas.size() - 1 &&
                lastIndex == index) {
            showLandPopup(view);
        }
        lastIndex = index;

        // Persists the choice: KFrag indices store position 1 with an empty label, time-share
        // indices store 0 with the item's name so resolveTabIndex can restore it.
        quoteModel.selectedPosition = i > 1 ? 1 : 0;
        quoteModel.label = (i > 1 ? "" : ((NavItem) object).name);
    }


    public OnItemEventListener navPickListener = this::onStockPicked;

    /**
     * Applies a period picked in the popup to KFrag, then copies its name and period into the last
     * nav item so that item now stands for the picked period.
     */
    private void onStockPicked(View view, Object object, int index) {
        NavItem navItem = (NavItem) object;
        ChartPeriod period = (ChartPeriod) navItem.object;

        KFrag frag = (KFrag) fragments[2];
        frag.setPeriod(period);

        landPopup.dismiss();

        NavItem lastNav = (NavItem) landModel.navLayout.datas.get(landModel.navLayout.datas.size() - 1);
        lastNav.name = navItem.name;
        lastNav.object = navItem.object;

        landModel.navLayout.notifyDataChanged();
    }

    private void onBarChanged(int index) {
        quoteModel.shiftIndex(index);
    }


    /**
     * Flips the flag at once for feedback, then removes or adds the stock; both callbacks re-read
     * real group membership, so a failed call restores the flag.
     */
    private void toggleFavorite(View view) {
        boolean refresh = quoteModel.refreshing.get();
        quoteModel.refreshing.set(!refresh);
        if (refresh) {
            ZxgGroupManager.removeStock(quoteModel.currentGoodsId(), this::onFavRemoved);
        } else {
            ZxgGroupManager.moveStockToTop(quoteModel.currentGoodsId(), this::onFavAdded);
        }
    }

    private void onFavRemoved(int statusCode) {
        quoteModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(quoteModel.currentGoodsId()));
    }

    private void onFavAdded(int statusCode) {
        // The callback can arrive when the fragment has no activity; it then returns without
        // touching the model or showing a toast.
        if (getActivity() == null) {
            return;
        }
        quoteModel.refreshing.set(ZxgGroupStore.instance.isInDefaultGroup(quoteModel.currentGoodsId()));
        // A toast is shown only for status 0; other codes just resync the flag.
        if (statusCode == 0) {
            Toast.makeText(getActivity(), "添加自选成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View view) {
        UBLogger.logEvent("quoteLandClick");
        // When goodsIndex is 2 the activity is closed; otherwise it is switched back to portrait.
        if (quoteModel.goodsIndex == 2) {
            getActivity().finish();
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
