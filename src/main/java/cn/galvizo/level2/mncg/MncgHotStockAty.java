/*
 * Shows a sortable table of popular stocks from MncgHotStockViewModel. The header view reports a
 * sort field and order, which are written onto the view model before refresh is called. Tapping a
 * row opens a detail route with the ids of the whole list and the tapped position. onResume
 * reloads the table through loadTopStocks each time the screen returns.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgHotStockBinding;
import cn.galvizo.level2.mncg.vm.MncgHotStockViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.Field;

@RouterMap("emstockl2://mock/hotStock")
@UB(alise = "FragMncgTopStock")
public class MncgHotStockAty extends BaseActivity {
    private MncgHotStockBinding binding;
    private MncgHotStockViewModel viewModel;

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgHotStockAty.this.onTitleBarClick(i));
    }

    private void setupListeners() {
        binding.headerView.setOnActionListener((o, data) -> MncgHotStockAty.this.onSortChanged(o, data));
        // tableAdapter must already hold an adapter when onCreate runs this, because get() is
        // dereferenced straight away.
        viewModel.tableAdapter.get().setOnItemClickListener(i -> MncgHotStockAty.this.openStockDetail(i));
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    /**
     * The header passes the field as a plain Object, so it is cast to Field. A value of another
     * type would throw ClassCastException.
     */
    private void onSortChanged(Object type, int order) {
        viewModel.sortField = (Field) type;
        viewModel.sortOrder = order;
        // no sort order falls back to sorting by price
        if (order == 0) {
            // The order is still stored as 0 even though the field is replaced.
            viewModel.sortField = Field.PRICE;
        }
        viewModel.refresh();
    }

    private void openStockDetail(int i) {
        // Sends the whole current goods list, not just the tapped stock, together with i as the
        // position in that list, for example 2 for the third row.
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toGoodIds(viewModel.tableAdapter.get().goodsList))
                .withParams("currentIndex", i)
                .open();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncghotstock);
        viewModel = ViewModelProviders.of(this).get(MncgHotStockViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        setupTitleBar();
        setupListeners();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        viewModel.loadTopStocks();
    }
}
