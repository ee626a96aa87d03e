package cn.galvizo.level2.main.news;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.MenuEditBinding;
import cn.galvizo.level2.main.news.event.MenuChangeEvent;
import cn.galvizo.level2.main.news.event.SelectMenuEvent;
import cn.galvizo.level2.main.news.vm.MenuEditViewModel;
import cn.galvizo.level2.pojo.InfoRootElementResult;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

@RouterMap("emstockl2://newsMenuEdit")
public class MenuEditActivity extends BaseActivity {
    private MenuEditBinding binding;
    private MenuEditViewModel viewModel;

    private void initTitleBar() {
        binding.titleBar.setTitle("所有栏目");
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(this::onTitleBarClick);
    }

    private boolean orderChanged;

    /**
     * The mode is read before toggling, so a save happens only when switching out of edit mode
     * after at least one move; the grid's drag state then follows the new mode, e.g. false to true
     * turns dragging on.
     */
    private void onEditClick(View view) {
        UBLogger.logEvent("menuEdit");
        boolean edit = viewModel.adapter.editMode.get();
        if (edit && orderChanged) {
            saveMenuConfig();
        }
        viewModel.adapter.editMode.set(!edit);
        binding.gridView.setDragable(viewModel.adapter.editMode.get());
    }

    /**
     * Removes first and then inserts, so dstId counts positions in the shortened list: with
     * [A,B,C,D], srcId 0 and dstId 2, removing gives [B,C,D] and inserting gives [B,C,A,D].
     */
    private void onItemMove(int srcId, int dstId) {
        orderChanged = true;
        Object src = viewModel.adapter.datas.get(srcId);
        viewModel.adapter.datas.remove(srcId);
        viewModel.adapter.datas.add(dstId, src);
        viewModel.adapter.notifyDataChanged();
    }

    /**
     * The position refers to the grid as currently ordered; the event is posted before going back,
     * so NewsFrag's menu subscriber stores it as its pending selectedPos.
     */
    private void onItemClick(AdapterView<?> parent, View v, int i, long id) {
        EventBus.instance.post(new SelectMenuEvent(i));
        onBackPressedSupport();
    }

    private void onTitleBarClick(int where) {
        if (where == 0) onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.menu_edit_activity);
        viewModel = ViewModelProviders.of(this).get(MenuEditViewModel.class);
        binding.setVariable(52, viewModel);
        initTitleBar();

        binding.confirmText.setOnClickListener(this::onEditClick);

        // Dragging starts disabled and is turned on only through onEditClick.
        binding.gridView.setDragable(false);

        binding.gridView.setOnItemChangeListener(this::onItemMove);
        binding.gridView.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Every adapter entry is cast to InfoRootElementResult, so the grid must hold only those. The
     * stored id order is what NewsViewModel.sortByMenuConfig uses to sort channels, and
     * MenuChangeEvent makes NewsFrag rebuild its tabs the next time it becomes visible.
     */
    public void saveMenuConfig() {
        List<Integer> menus = new ArrayList<>();
        for (Object obj : viewModel.adapter.datas) {
            InfoRootElementResult item = ((InfoRootElementResult) obj);
            menus.add(item.id);
        }
        SystemInfo.instance.infoMeunConfig = menus;
        EventBus.instance.post(new MenuChangeEvent());
    }
}
