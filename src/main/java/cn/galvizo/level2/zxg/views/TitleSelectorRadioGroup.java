/*
 * Shows a row of three title tabs, 自选, 分组 and 持仓, at positions 0, 1 and 2, held as NavItem entries
 * in ZxgNavItemConfig's data provider. Both constructors end in init, which inflates the layout
 * into this FrameLayout, adds the tabs and registers the click listener. A tab click passes its
 * position to NavItem.select and then reports it to the selection listener, if one is set.
 * setCurrentItem applies the same selection without notifying anyone.
 */
package cn.galvizo.level2.zxg.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.databinding.ZxgVmBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.vm.ZxgNavItemConfig;
import cn.galvizo.pf.R;

/**
 *  标题处的导航控件。
 */

public class TitleSelectorRadioGroup extends FrameLayout {
    private ZxgVmBinding binding;
    public ZxgNavItemConfig navConfig;
    /**
     * Assigned the first tab in init. The click and selection methods here do not reassign it.
     */
    public NavItem selectedItem;

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    private OnItemSelectedListener itemSelectedListener;
    public OnItemEventListener itemClickListener = this::onItemClick;

    public TitleSelectorRadioGroup(Context context) {
        // Delegates to the two-argument constructor, so init runs exactly once.
        this(context, null);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the tab layout becomes this FrameLayout's child.
        binding = (ZxgVmBinding) DataBindingUtil.inflate(inflater, R.layout.titleselectorradiogroup, this, true);
        navConfig = new ZxgNavItemConfig();
        // The order of these three adds fixes the positions 0, 1 and 2 that clicks report.
        navConfig.adapterConfig.datas.add(selectedItem = new NavItem("自选",
                new int[] {Color.TRANSPARENT, Theme.sp_mutistock_tab_left},
                new int[] {Theme.T12, Theme.SP36}, 1, false));
        navConfig.adapterConfig.datas.add(new NavItem("分组",
                new int[] {Color.TRANSPARENT, Theme.sp_mutistock_tab_mid},
                new int[] {Theme.T12, Theme.SP36}, 0, false));
        navConfig.adapterConfig.datas.add(new NavItem("持仓",
                new int[] {Color.TRANSPARENT, Theme.sp_mutistock_tab_right},
                new int[] {Theme.T12, Theme.SP36}, 0, false));
        navConfig.adapterConfig.registerEventListener(itemClickListener);
        binding.setViewModel(navConfig);
    }

    private void onItemClick(View view, Object object, int position) {
        // Selection is updated before the listener runs, so the listener sees the new state.
        NavItem.select(navConfig.adapterConfig, position);
        if(itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(view, position);
        }
    }

    public void setCurrentItem(int position) {
        // Selection from code does not call the listener, which avoids feedback when the caller
        // syncs tabs to other state.
        NavItem.select(navConfig.adapterConfig, position);
    }

    public void setOnItemSelected(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public TitleSelectorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
