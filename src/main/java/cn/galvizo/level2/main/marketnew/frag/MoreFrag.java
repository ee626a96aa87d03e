/*
 * Shows six grids of market categories, each filled from a string-array resource, with this
 * fragment handling clicks for all of them. onItemClick tells the grids apart by reference and
 * passes the position to that grid's handler. Each handler logs an analytics event and opens a
 * route, mostly moresubactivity with a numeric type key and a title. A cell's position is its
 * index in the resource array, so resource order and the handlers' cases must agree.
 */
package cn.galvizo.level2.main.marketnew.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.AutoShrinkTextBinding;
import cn.galvizo.level2.databinding.MoreBinding;
import cn.galvizo.level2.main.marketnew.vm.MoreViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class MoreFrag extends BaseFrag implements AdapterView.OnItemClickListener {

    private MoreBinding binding;
    private MoreViewModel viewModel;

    /**
     * Only position 0 is handled; any other cell in this grid does nothing.
     */
    private void onStockFutureClick(int position) {
        if (position == 0) {
            UBLogger.logEvent("stockfuture");
            AppRouter.buildRoute("moresubactivity")
                    .withParams("typekeymoresub", 0)
                    .withParams("title_moresub", "股指期货")
                    .open();
        }
    }

    /**
     * Pairs each grid with a resource array: item1 A-share, topGrid fund, item2 bond, bottomGrid
     * global, item3 index, item4 US share. onItemClick relies on this pairing, so a change here
     * must be made there too.
     */
    private void initGridAdapters() {
        binding.item1.gridView.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_ashare_items)));
        binding.item1.gridView.setOnItemClickListener(MoreFrag.this);

        binding.topGrid.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_fund_items)));
        binding.topGrid.setOnItemClickListener(MoreFrag.this);

        binding.item2.gridView.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_bond_items)));
        binding.item2.gridView.setOnItemClickListener(MoreFrag.this);

        binding.bottomGrid.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_global_items)));
        binding.bottomGrid.setOnItemClickListener(MoreFrag.this);

        binding.item3.gridView.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_index_items)));
        binding.item3.gridView.setOnItemClickListener(MoreFrag.this);

        binding.item4.gridView.setAdapter(new MoreGridAdapter(getContext().getResources().getStringArray(R.array.mareket_more_usashare_items)));
        binding.item4.gridView.setOnItemClickListener(MoreFrag.this);
    }

    /**
     * Positions 0 and 1 open the same repo screen and differ only in the is_sh flag. Positions 2
     * to 4 open moresubactivity with type keys 17, 18 and 19, and other positions do nothing.
     */
    private void onBondClick(int position) {
        switch (position) {
            case 0:
                UBLogger.logEvent("bondshreverse");
                AppRouter.buildRoute("huigouactivity").withParams("is_sh", Boolean.TRUE).open();
                break;
            case 1:
                UBLogger.logEvent("bondszreverse");
                AppRouter.buildRoute("huigouactivity").withParams("is_sh", Boolean.FALSE).open();
                break;
            case 2:
                UBLogger.logEvent("bondtransit");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 17)
                        .withParams("title_moresub", "可转债")
                        .open();
                break;
            case 3:
                UBLogger.logEvent("bondsh");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 18)
                        .withParams("title_moresub", "上证债券")
                        .open();
                break;
            case 4:
                UBLogger.logEvent("bondsz");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 19)
                        .withParams("title_moresub", "深证债券")
                        .open();
                break;
        }
    }

    /**
     * Indexed directly by fund grid position: 0 opens type 13, 1 type 14, 2 type 15, 3 type 16.
     */
    Runnable[] actions = {() -> {
        UBLogger.logEvent("fundCategoryEtf");
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 13)
                .withParams("title_moresub", "ETF基金")
                .open();
    }, () -> {
        UBLogger.logEvent("fundCategoryLof");
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 14)
                .withParams("title_moresub", "LOF基金")
                .open();
    }, () -> {
        UBLogger.logEvent("fundsh");
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 15)
                .withParams("title_moresub", "上证封闭基金")
                .open();
    }, () -> {
        UBLogger.logEvent("fundsz");
        AppRouter.buildRoute("moresubactivity")
                .withParams("typekeymoresub", 16)
                .withParams("title_moresub", "深证封闭基金")
                .open();
    }};

    private void runFundAction(int position) {
        // Position must be below actions.length, which is four; a larger position throws
        // ArrayIndexOutOfBoundsException. So the fund resource array needs no more entries than
        // actions.
        actions[position].run();
    }

    /**
     * Positions 0, 1 and 2 open type keys 20, 21 and 22; other positions do nothing.
     */
    private void onGlobalClick(int position) {
        switch (position) {
            case 0:
                UBLogger.logEvent("globalremit");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 20)
                        .withParams("title_moresub", "国际汇率")
                        .open();
                break;
            case 1:
                UBLogger.logEvent("boardprice");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 21)
                        .withParams("title_moresub", "人民币牌价")
                        .open();
                break;
            case 2:
                UBLogger.logEvent("internetgoods");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 22)
                        .withParams("title_moresub", "国际商品")
                        .open();
                break;
        }
    }

    /**
     * The cases aren't in numeric order, so read by value. Positions 0 to 3 map to types 5 to 8, 4
     * to 29, 5 to 27, 6 to 10, 7 to 28, 9 to 11, 10 to 12 and 11 to 1. Position 8 opens its own
     * route with no parameters, and unlisted positions do nothing.
     */
    private void onAShareClick(int position) {
        switch (position) {
            case 0:
                UBLogger.logEvent("stockhsA");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 5)
                        .withParams("title_moresub", "上证A股")
                        .open();
                break;
            case 1:
                UBLogger.logEvent("stockhsB");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 6)
                        .withParams("title_moresub", "上证B股")
                        .open();
                break;
            case 2:
                UBLogger.logEvent("stockszA");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 7)
                        .withParams("title_moresub", "深证A股")
                        .open();
                break;
            case 3:
                UBLogger.logEvent("stockszB");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 8)
                        .withParams("title_moresub", "深证B股")
                        .open();
                break;
            case 5:
                UBLogger.logEvent("stocksz50");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 27)
                        .withParams("title_moresub", "科创板")
                        .open();
                break;
            case 4:
                UBLogger.logEvent("stockkc");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 29)
                        .withParams("title_moresub", "北证")
                        .open();
                break;
            case 6:
                UBLogger.logEvent("stockcyb");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 10)
                        .withParams("title_moresub", "创业板")
                        .open();
                break;
            case 7:
                UBLogger.logEvent("stockhlt");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 28)
                        .withParams("title_moresub", "沪伦通GDR")
                        .open();
                break;
            case 8:
                UBLogger.logEvent("stocknewsb");
                AppRouter.buildRoute("newsbactivity")
                        .open();
                break;
            case 9:
                UBLogger.logEvent("stocksb");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 11)
                        .withParams("title_moresub", "三板")
                        .open();
                break;
            case 10:
                UBLogger.logEvent("stockriskalert");//风险警示板
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 12)
                        .withParams("title_moresub", "风险警示")
                        .open();
                break;
            case 11:
                UBLogger.logEvent("stocksTModify");
                AppRouter.buildRoute("moresubactivity")
                        .withParams("typekeymoresub", 1)
                        .withParams("title_moresub", "退市整理")
                        .open();
                break;
        }
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Portrait is requested again every time the page becomes visible.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Binding must be inflated before initGridAdapters, which reads the grid views from it.
        binding = (MoreBinding) this.inflateBinding(R.layout.frag_more);
        viewModel = ViewModelProviders.of(this).get(MoreViewModel.class);
        binding.setVariable(52, viewModel);
        initGridAdapters();
    }

    /**
     * Grids are matched by reference to the views held by the binding.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == binding.item3.gridView) {
            onStockFutureClick(i);
        } else if (adapterView == binding.topGrid) {
            runFundAction(i);
        } else if (adapterView == binding.item1.gridView) {
            onAShareClick(i);
        } else if (adapterView == binding.item4.gridView) {
            // This branch ignores the position: every cell in the item4 grid opens type 3.
            UBLogger.logEvent("stockusa");
            AppRouter.buildRoute("moresubactivity")
                    .withParams("typekeymoresub", 3)
                    .withParams("title_moresub", "中概股")
                    .open();
        } else if (adapterView == binding.item2.gridView) {
            onBondClick(i);
        } else if (adapterView == binding.bottomGrid) {
            onGlobalClick(i);
        }
    }

    /**
     * An inner, non-static class, so it can call the fragment's getContext() when inflating cells.
     */
    private class MoreGridAdapter extends BaseAdapter {

        private String[] items;

        MoreGridAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null array gives an empty grid instead of a NullPointerException.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when no recycled view is offered. getBinding then finds
            // the binding that DataBindingUtil.inflate attached, so convertView must come from
            // this adapter.
            if (convertView == null) {
                AutoShrinkTextBinding binding = (AutoShrinkTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_ashare_more_grid, parent, false);
                convertView = binding.getRoot();
            }
            AutoShrinkTextBinding binding = (AutoShrinkTextBinding) DataBindingUtil.getBinding(convertView);
            binding.shrinkText.setText(items[position]);
            // Applies the new text at once, so a recycled cell doesn't show its old label.
            binding.executePendingBindings();
            return convertView;
        }
    }

}
