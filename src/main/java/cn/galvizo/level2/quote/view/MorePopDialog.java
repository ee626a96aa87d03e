/*
 * Bottom-anchored dialog that shows a grid of BottomBarItem entries and hands each tap to the
 * item's own handler. The constructor binds a new BottomPopLayout, pins the window to the screen
 * bottom at full width and content height, and registers itemClickListener on its item layout;
 * setData replaces the grid's contents. Tapping an item runs its action, then closes the dialog.
 */
package cn.galvizo.level2.quote.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.quote.pojo.BottomBarItem;
import cn.galvizo.level2.quote.vm.BottomPopLayout;
import cn.galvizo.level2.databinding.GridBinding;
import cn.galvizo.pf.R;

import java.util.List;

public class MorePopDialog extends Dialog {
    public final GridBinding binding;
    public final BottomPopLayout viewModel;
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor registers it.
     */
    public OnItemEventListener itemClickListener = this::onItemSelected;

    public MorePopDialog(@NonNull Context context) {
        super(context, R.style.YMDialogStyle);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.more_pop, null, false);
        viewModel = new BottomPopLayout();
        binding.setVariable(52, viewModel);
        this.setCanceledOnTouchOutside(true);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        binding.titleText.setOnClickListener(this::onCloseClick);
        viewModel.itemLayout.registerEventListener(itemClickListener);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onItemSelected(View view, Object data, int pos) {
        BottomBarItem item = (BottomBarItem) data;
        item.onItemClick.onItemClick(view);
        dismiss();
    }

    /**
     * Clears before adding, so each call replaces the list instead of appending; returning this
     * allows setData(items).show().
     */
    public MorePopDialog setData(List<BottomBarItem> items) {
        viewModel.itemLayout.datas.clear();
        viewModel.itemLayout.datas.addAll(items);
        viewModel.itemLayout.notifyDataChanged();
        return this;
    }
}
