/*
 * Shows the user's cancellable orders as a tappable checklist and sends the selected ones for
 * cancellation. initViews inflates the layout, gets the view model and wires the title bar, list
 * and confirm button. Every resume asks the view model to load the cancellable orders again.
 * Tapping a row flips its selected flag and icon in the adapter's items, and the confirm button is
 * then enabled only while at least one item is selected. Pressing confirm disables the button
 * before calling the view model, so a second tap cannot send the same request.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgCancelBinding;
import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.List;

public class MncgMyCancelFrag extends BaseFrag {

    private MncgCancelBinding binding;
    private MncgMyCancelViewModel viewModel;

    //确认撤单
    private void setupConfirmButton() {
        binding.titleText.setBackground(getContext().getResources().getDrawable(Theme.system_btn));

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UBLogger.logEvent("mncg_cancellation");
                // In this file only a later row tap turns the button back on, and only if some
                // item is still selected.
                binding.titleText.setEnabled(false);
                viewModel.cancelSelectedOrders();
            }
        });
    }

    //可撤单列表
    private void setupList() {
        binding.emptyView.setEmptyTextSize(2, 15);
        binding.emptyView.setLoadingIconVisible(false);

        binding.listView.setEmptyView(binding.emptyView);

        // 列表项的点击事件监听, 切换选中状态
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // An out-of-range position skips the toggle, but the button state below is still
            // recomputed.
            if (ArrayUtils.isValidListIndex(viewModel.adapter.datas, position)) {
                MncgMyCancelViewModel.CancelItem itemData = (MncgMyCancelViewModel.CancelItem) viewModel.adapter.datas.get(position);
                // The icon is chosen from the old state before the flag flips, so a selected item
                // gets the unchecked icon.
                if (itemData.selected) {
                    itemData.iconRes = R.mipmap.mncg_cancellation_icon_unchecked;
                } else {
                    itemData.iconRes = R.mipmap.mncg_cancellation_icon_checked;
                }
                itemData.selected = !itemData.selected;
            }

            // 有选中项时才可点击取消订单
            binding.titleText.setEnabled(false);
            // The raw double cast treats every adapter item as a CancelItem; an item of another
            // type would throw ClassCastException here.
            for (MncgMyCancelViewModel.CancelItem itemData : (List<MncgMyCancelViewModel.CancelItem>) (List) viewModel.adapter.datas) {
                if (itemData.selected) {
                    binding.titleText.setEnabled(true);
                    break;
                }
            }

            // Redraws the rows so the changed icons appear.
            viewModel.adapter.notifyDataChanged();
        });
    }

    //标题栏
    private void setupTitleBar() {

        binding.titleBar.setIcon(0, R.mipmap.ic_back);

        // 标题栏点击事件监听
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) this::onTitleBarClick);
    }

    //标题栏 点击监听
    private void onTitleBarClick(int type) {
        switch (type) {
            // Index 0 is the back icon set with setIcon(0, ...); the host activity must be an
            // MncgMyDetailActivity, or the cast throws.
            case 0:
                ((MncgMyDetailActivity) getActivity()).showFrag(0);
                break;
            default:
                break;

        }
    }

    @Override
    public void onFragPause() {
        super.onFragPause();
    }

    @Override
    public void onFragResume() {
        super.onFragResume();
        // Runs on every resume, so the list is reloaded each time the page is shown.
        viewModel.loadCancellableOrders();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (MncgCancelBinding) inflateBinding(R.layout.mncgmycancel_frag);

        viewModel = ViewModelProviders.of(this).get(MncgMyCancelViewModel.class);
        binding.setVariable(52, viewModel);

        // The listeners use binding and viewModel, so these calls must come after both are
        // assigned.
        setupTitleBar();
        setupList();
        setupConfirmButton();

        //埋点
        UBLogger.logEvent("MNCG_Detail_TradeUnDone");
    }

}
