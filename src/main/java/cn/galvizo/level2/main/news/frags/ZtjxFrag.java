/*
 * Fragment that shows subjects in a cover-flow carousel bound to a ZtjxViewModel. On show and on
 * pull-to-refresh it loads the subject list. The load callback posts refreshCurrentTab 100 ms
 * later. That method maps the remembered carousel position to a subject index (position minus
 * one), loads the subject's detail, and scrolls the carousel back. Swiping updates the index and
 * the position, but loads detail only with the "zhutijingxuan" permission. The item listener is
 * registered in onShow and unregistered in onHide.
 */
package cn.galvizo.level2.main.news.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ZtjxBinding;
import cn.galvizo.level2.main.news.vm.ZtjxViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Goods;

public class ZtjxFrag extends BaseFrag {

    private ZtjxBinding binding;
    private ZtjxViewModel viewModel;
    /**
     * Carousel position, always one above the subject index; the initial 2 selects subject index
     * 1.
     */
    private int selectedPosition = 2;

    public ZtjxFrag() {

    }

    private void onBuyClick(View view) {
        Goods goods = viewModel.goods.get();
        // A goods id of 0 is treated as no goods, so nothing opens.
        if (goods != null && goods.getGoodsId() != 0) {
            AppRouter.pageRoute(140000)
                    .withParams("goodIds", "" + goods.getGoodsId())
                    .withParams("currentIndex", 0)
                    .open();

        }
    }

    /**
     * Kept as a field so that the same callback instance is passed to every loadSubjects call.
     */
    ZtjxViewModel.DataLoadedCallback pageCallback = this::scheduleRefresh;

    private void loadData() {
        viewModel.loadSubjects(pageCallback);
    }

    private void refreshCurrentTab() {
        // An index outside subjects resets the index to 0 and the position to 1 and loads subject
        // 0.
        viewModel.selectedIndex.set(selectedPosition - 1);
        // With three subjects and selectedPosition 5, index 4 is invalid, so the position becomes
        // 1, the index 0, and subject 0 is loaded.
        if (!ArrayUtils.isValidListIndex(viewModel.subjects, viewModel.selectedIndex.get())) {
            selectedPosition = 1;
            viewModel.selectedIndex.set(0);
            viewModel.loadSubjectDetail(0);
        } else {
            // Without permission, detail 1 is loaded whatever index is selected.
            viewModel.loadSubjectDetail(Auth.checkPermission("zhutijingxuan") ? viewModel.selectedIndex.get() : 1);
        }

        // Returns the carousel to the remembered position after the subject list is reloaded.
        binding.coverFlow.scrollToItem(selectedPosition);
        // nudge the list by one pixel
        binding.coverFlow.smoothScrollBy(1, 0);
    }

    private void scheduleRefresh() {
        // The refresh runs 100 ms later on the main thread, through the refresh layout's handler.
        binding.refreshLayout.postDelayed(this::refreshCurrentTab, 100);
    }

    private void onItemChildClick(View view, Object o, int position) {
        if (view.getId() == R.id.clMemberBuy) {
            // A tap on the member-buy area opens payment and skips the carousel scroll.
            PayNavigator.openHuiyuanPayFromCurrent();
            return;
        }
        binding.coverFlow.scrollToItem(position);
    }


    /**
     * Only the second argument is read as the carousel position; the listener at initViews
     * supplies its own second argument here.
     */
    private void onPageSelected(int position1, int position) {
        UBLogger.logEvent("ztjx_switch");
        // The index and position are stored even without permission, so a later refreshCurrentTab
        // uses them.
        viewModel.selectedIndex.set(position - 1);
        selectedPosition = position;

        if (!Auth.checkPermission("zhutijingxuan")) {
            return;
        }

        viewModel.loadSubjectDetail(viewModel.selectedIndex.get());
    }


    @Override
    public void onHide() {
        super.onHide();
        // Removes the same listener instance that onShow registers, so repeated show and hide
        // cycles stay paired.
        viewModel.subjectAdapter.unregisterEventListener(listener);
    }

    @Override
    public void onShow() {
        super.onShow();
        viewModel.loadSubjects(pageCallback);
        viewModel.subjectAdapter.registerEventListener(listener);

        updateIndicator();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (ZtjxBinding) inflateBinding(R.layout.ztjx_frag);
        viewModel = ViewModelProviders.of(this).get(ZtjxViewModel.class);
        binding.setVariable(52, viewModel);

        binding.coverFlow.setOnPageChangeListener((position, position1) -> onPageSelected(position, position1));
        binding.topLayout.setOnClickListener(this::onBuyClick);
        binding.refreshLayout.setOnRefreshListener(() -> loadData());

    }


    public OnItemEventListener listener = (view, o, position) -> onItemChildClick(view, o, position);

    public void updateIndicator() {
        // The array holds two states, normal and highlighted, read from the theme each time the
        // page is shown.
        binding.indicator.setIndicatorDrawable(new int[]{
                Theme.sp_indicator_normal,
                Theme.sp_indicator_highlight
        });
        binding.indicator.provider.notifyDataChanged();
    }
}
