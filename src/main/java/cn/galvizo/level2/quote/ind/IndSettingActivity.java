/*
 * Lists every indicator whose parameters can be set, grouped under tabs shown by an expandable
 * list. onCreate binds the layout first, then sets up the title bar, builds a flat item list in
 * which each item carries its group index, and hands the items and tab names to
 * IndicatorSettingAdapter. All groups start expanded and group clicks are consumed, so the list
 * cannot be collapsed. Leaving through the back button or the title icon posts IndSettingChanged
 * on AppEventBus, so listeners can reload settings.
 */
package cn.galvizo.level2.quote.ind;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.quote.event.IndSettingChanged;
import cn.galvizo.level2.databinding.ExpandableListBinding;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标参数设置页面
 */
@RouterMap("emstockl2://indSettings")
public class IndSettingActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any init method runs. Each init method dereferences it.
     */
    private ExpandableListBinding binding;

    /**
     * Flat list of items. The first constructor argument of each item is its group index into
     * tabNames.
     */
    private List<IndSettingItem> items = new ArrayList<>();
    /**
     * Eight group titles, indexed 0 to 7. These indexes match the group numbers used in initItems.
     */
    private String[] tabNames = new String[]{"特色设置", "副图", "基本参数", "常用", "资金", "北上资金指标", "经典", "其他"};

    private void initTitleBar() {
        binding.titleBar.setTitle("参数设置");
        // The back icon sits at slot 0, which is the only position onTitleBarClick reacts to.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        // The cast gives the lambda the TitleBar.TitleBarListener type. Each click forwards its
        // position to onTitleBarClick.
        binding.titleBar.setOnClickListener(((TitleBar.TitleBarListener) position -> onTitleBarClick(position)));
    }

    /**
     * Appends items without clearing the list, so it must run only once, as onCreate does. A
     * second call would duplicate every entry.
     */
    private void initItems() {
        // Groups 0 and 1 each get one item with a null name and a null description, carrying only
        // the group index.
        items.add(new IndSettingItem(0, null, null));
        items.add(new IndSettingItem(1, null, null));

        // Only group 2 items have non-empty descriptions. Items in groups 3 to 7 pass an empty
        // string.
        items.add(new IndSettingItem(2, "MA", "K线均线"));
        items.add(new IndSettingItem(2, "VOL", "成交量均线（VOL）"));

        items.add(new IndSettingItem(3, "MACD", ""));
        items.add(new IndSettingItem(3, "KDJ", ""));
        items.add(new IndSettingItem(3, "RSI", ""));
        items.add(new IndSettingItem(3, "WR", ""));
        items.add(new IndSettingItem(3, "VR", ""));

        items.add(new IndSettingItem(4, "资金博弈", ""));
        items.add(new IndSettingItem(4, "资金流变", ""));
        items.add(new IndSettingItem(4, "筹码聚散", ""));
        items.add(new IndSettingItem(4, "超级资金", ""));
        items.add(new IndSettingItem(4, "大户资金", ""));
        items.add(new IndSettingItem(4, "散户资金", ""));
        items.add(new IndSettingItem(4, "大单比率", ""));

        items.add(new IndSettingItem(5, "北上资金买卖净额", ""));
        items.add(new IndSettingItem(5, "北上资金持股占比", ""));
        items.add(new IndSettingItem(5, "沪深港通买卖净额", ""));

        items.add(new IndSettingItem(6, "按部就班", ""));
        items.add(new IndSettingItem(6, "龙腾四海", ""));
        items.add(new IndSettingItem(6, "趋势顶底", ""));

        items.add(new IndSettingItem(7, "BRAR", ""));
        items.add(new IndSettingItem(7, "BOLL", ""));
        items.add(new IndSettingItem(7, "OBV", ""));
        items.add(new IndSettingItem(7, "ASI", ""));
        items.add(new IndSettingItem(7, "CCI", ""));
        items.add(new IndSettingItem(7, "CR", ""));
        items.add(new IndSettingItem(7, "DMA", ""));
        items.add(new IndSettingItem(7, "DMI", ""));
        items.add(new IndSettingItem(7, "EMV", ""));
        items.add(new IndSettingItem(7, "MTM", ""));
        items.add(new IndSettingItem(7, "PSY", ""));
        items.add(new IndSettingItem(7, "ROC", ""));
        items.add(new IndSettingItem(7, "SAR", ""));
        items.add(new IndSettingItem(7, "TRIX", ""));
        items.add(new IndSettingItem(7, "FSL", ""));
        items.add(new IndSettingItem(7, "成交额", ""));
    }

    private void initExpandableList() {
        // Passing null removes the default expand/collapse arrow.
        binding.expandableListView.setGroupIndicator(null);
        IndicatorSettingAdapter adapter = new IndicatorSettingAdapter(this, items, tabNames);
        binding.expandableListView.setAdapter(adapter);
        // Expands every group the adapter reports, so all items are visible at once.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.expandableListView.expandGroup(i);
        }
        // Returning true consumes group header clicks, which stops the list from collapsing a
        // group.
        binding.expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    /**
     * Position 0 is the back icon. Other positions do nothing.
     */
    private void onTitleBarClick(int position) {
        if (position == 0) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Navigation runs first, then the change event is posted. The event goes out on every
        // exit, even when nothing was edited.
        super.onBackPressedSupport();
        AppEventBus.instance.post(new IndSettingChanged());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_index_setting);

        initTitleBar();
        initItems();
        initExpandableList();
    }


}
