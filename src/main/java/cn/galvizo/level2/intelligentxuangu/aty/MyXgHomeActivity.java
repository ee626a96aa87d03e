/*
 * Lists the stocks of a pick, with a sortable header, a delete action and an import button.
 * Loading depends on MyXgHomeViewModel's position and refreshable fields. Scrolling to rest or
 * changing the sort clears refreshable and loads goods from the current position. Pull-to-refresh
 * resets position to 0 and reloads the detail. The AutoRefresher timer, running between onResume
 * and onPause, reloads goods only while refreshable is true. A confirmed delete finishes the
 * activity through the view model's delete listener.
 */
package cn.galvizo.level2.intelligentxuangu.aty;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MyXgHomeBinding;
import cn.galvizo.level2.intelligentxuangu.vm.MyXgHomeViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.Field;

@RouterMap("emstockl2://xuangu/wode")
public class MyXgHomeActivity extends BaseActivity
{
    private MyXgHomeBinding binding;

    private MyXgHomeViewModel viewModel;

    private AutoRefresher refreshHelper = new AutoRefresher();
    /**
     * Acts only when scrolling stops and the layout manager is linear; the first visible row
     * becomes the start position for loading goods.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager)
                {
                    viewModel.refreshable = false;
                    LinearLayoutManager llm = (LinearLayoutManager)lm;
                    int pos = llm.findFirstVisibleItemPosition();
                    viewModel.position = pos;
                    viewModel.loadGoods(viewModel.position);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * The dialog closes before the delete request is made; the page itself closes only when the
     * view model calls onDeleteSuccess.
     */
    private void onDeleteConfirmed(RemindDialog dialog, View view){
        dialog.dismiss();
        viewModel.deletePickStock();
    }

    private void showDeleteConfirm(View view) {
        RemindDialog dialog = new RemindDialog(this);
        View content = DataBindingUtil.inflate(getLayoutInflater(), R.layout.stock_choose_delete_confirm, null, false).getRoot();
        // Both buttons use the S9 dimension multiplied by the UI scale; "否" only dismisses and "是"
        // runs the delete.
        dialog.setTitleText("")
                .setCustomContent(content)
                .addSizedButton("否", Theme.T3, (int)(Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.getScale()), view1 -> dialog.dismiss())
                .addSizedDividedButton("是", Theme.C7, (int)(Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.getScale()), view2 -> onDeleteConfirmed(dialog, view2))
                .hideTitleBar()
                .show();
    }

    private void loadArguments(Bundle bundle)
    {
        viewModel.readArguments(bundle);
    }

    private void initTitleBar()
    {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) iconIndex -> MyXgHomeActivity.this.onTitleBarClick(iconIndex));
    }

    private void bindListeners()
    {
        binding.headView.setOnActionListener(
                (data1, data2) -> onSortChanged(data1, data2)
        );
        viewModel.adapter.setOnItemClickListener(position -> openStockDetail(position));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1).setDivider(new ColorDrawable(Theme.L2)));
        binding.recyclerView.setOnScrollListener(scrollListener);
    }

    private void bindImportButton() {
        binding.rightButton.setOnClickListener(view -> onImportClick(view));
    }

    /**
     * A sort order of 0 ignores the header's field and sorts by CLOSE. Example: data2 of 0 stores
     * Field.CLOSE with order 0, while data2 of 1 on ZF keeps ZF with order 1. Either way, goods
     * reload from the current position.
     */
    private void onSortChanged(Object field, int sortOrder) {
        viewModel.sortField = (Field)field;
        viewModel.sortOrder = sortOrder;
        if (sortOrder == 0) {
            viewModel.sortField = Field.CLOSE;
        }
        viewModel.refreshable = false;
        viewModel.loadGoods(viewModel.position);
    }

    /**
     * Passes the ids of the whole goods list plus the clicked index to page route 140000.
     */
    private void openStockDetail(int positionOfList)
    {
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.toIdParam(viewModel.adapter.goodsList))
                .withParams("currentIndex", positionOfList)
                .open();
    }

    private void onTitleBarClick(int iconIndex)
    {
        switch (iconIndex)
        {
            case 0:
                finish();
                break;
            case 3:
                AppRouter.pageRoute(10100)
                        .open();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the ids into a comma-separated string, so {600, 1, 42} becomes "600,1,42"; a null or
     * empty array opens nothing.
     */
    private void onImportClick(View view) {
        int[] goodsIds = viewModel.goodsIds;
        if (goodsIds == null || goodsIds.length == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(goodsIds[0]));
        for (int i = 1; i < viewModel.goodsIds.length; i++) {
            sb.append(",").append(viewModel.goodsIds[i]);
        }
        AppRouter.buildRoute("optionimport")
                .withParams("goodsids", sb.toString())
                .open();
    }

    /**
     * Scroll, sort and pull-to-refresh all clear refreshable, so timer ticks reload nothing after
     * those loads until the flag is true again.
     */
    private void refreshIfNeeded() {
        if (viewModel.refreshable)
        {
            viewModel.reloadGoods();
        }
    }

    /**
     * Starts over from row 0 and reloads the pick's detail instead of only the goods.
     */
    private void reloadData() {
        viewModel.refreshable = false;
        viewModel.position = 0;
        viewModel.loadDetail();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myxghome);
        viewModel = ViewModelProviders.of(this).get(MyXgHomeViewModel.class);
        binding.setVariable(52, viewModel);

        // Arguments reach the view model before any listener is bound, so scroll, sort and timer
        // callbacks only run once the view model has read them.
        loadArguments(getIntent().getExtras());
        initTitleBar();
        bindListeners();
        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshIfNeeded();
            }
        });
        binding.refreshLayout.setOnRefreshListener(() -> reloadData());
        bindImportButton();
        viewModel.setDeleteListener(new MyXgHomeViewModel.OnDeleteListener()
        {
            @Override
            public void onDeleteSuccess()
            {
                MyXgHomeActivity.this.finish();
            }
        });
        binding.container.setOnClickListener(view -> showDeleteConfirm(view));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        refreshHelper.stop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshHelper.start();
        // Each return to the foreground restarts the timer and reloads the data.
        viewModel.reload();
    }

}
