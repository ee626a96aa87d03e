/*
 * Lets the user pick stocks from a list and import them into a group. onCreate binds the layout to
 * an ImportZxgViewModel and registers a listener that installs a select-all toggle in the title
 * bar when the view model reports onImportFinished. It then passes the intent extras to the view
 * model. Selection is held in the view model's selectedIds list and in each row's item view model,
 * which selectAll and deselectAll rewrite before refreshing the adapter. The confirm button opens
 * a GroupEditDialog with the selected ids; when a group is added, the activity closes and routes
 * to the success page with the count.
 */
package cn.galvizo.level2.intelligentxuangu.aty;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ActivityImportzxgBinding;
import cn.galvizo.level2.intelligent.item.ImportZxgItemViewModel;
import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zxg.views.GroupEditDialog;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

import java.util.List;

@RouterMap("emstockl2://optionimport")
public class ImportZxgActivity extends BaseActivity
{
    private ActivityImportzxgBinding binding;

    private ImportZxgViewModel viewModel;

    /**
     * Tracks the toggle's state: the click handler flips it and reads it to decide whether to
     * select or clear every row.
     */
    private boolean allSelected;

    private void initTitleBar()
    {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) iconIndex -> ImportZxgActivity.this.onTitleBarClick(iconIndex));
    }

    /**
     * Closes this screen first, then opens the success route carrying the number of imported ids
     * as "successedcounts".
     */
    private void onImportSuccess(List<Integer> goodsIds, int pickId)
    {
        finish();
        AppRouter.buildRoute("intelligentxg/mine/importzxg/success")
                .withParams("successedcounts", goodsIds.size())
                .open();
    }

    /**
     * Icon 0 closes the screen and icon 3 opens page route 10100; any other index is ignored.
     */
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

    private void onImportClick(View view)
    {
        showImportDialog();
    }

    private void loadArguments(Bundle bundle)
    {
        viewModel.loadArguments(bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_importzxg);
        viewModel = ViewModelProviders.of(this).get(ImportZxgViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.setListener(new ImportZxgViewModel.OnImportListener() {
            @Override
            public void onImportFinished(boolean allSelected) {
                ImportZxgActivity.this.allSelected = allSelected;
                String text = allSelected ? "全选" : "取消";
                // The right-hand button is rebuilt on every onImportFinished call, so its label
                // starts from the flag passed in that time.
                binding.titleBar.setRightView(createSelectAllButton(text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button is found again by the id that createSelectAllButton gives it,
                        // so the new label reaches the view now in the title bar.
                        if (ImportZxgActivity.this.allSelected) {
                            ImportZxgActivity.this.allSelected = false;
                            selectAll();
                            TextView btn = (TextView)binding.titleBar.findViewById(R.id.xg_importzxg);
                            btn.setText("取消");
                        } else {
                            ImportZxgActivity.this.allSelected = true;
                            deselectAll();
                            TextView btn = (TextView)binding.titleBar.findViewById(R.id.xg_importzxg);
                            btn.setText("全选");
                        }
                    }
                }));
            }
        });
        // The listener is registered before the arguments are loaded, so an onImportFinished
        // raised during loading finds it in place.
        loadArguments(getIntent().getExtras());
        initTitleBar();
        binding.confirmButton.setOnClickListener(view -> onImportClick(view));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
    /**
     * Marks every non-null row as chosen. The shared selectedIds list is rebuilt in row order, and
     * each item gets that same list. Rows whose selectionMap already has entries get their index
     * set to true, while empty maps are left alone. The button text uses the full row count, so 12
     * rows show 12 even if some rows were null and added no id.
     */
    public void selectAll()
    {
        int count = viewModel.adapter.datas.size();
        //清空已选列表
        viewModel.selectedIds.clear();
        for (int i = 0; i < count; i++)
        {
            ImportZxgItemViewModel vm = (ImportZxgItemViewModel) viewModel.adapter.datas.get(i);
            if (vm != null)
            {
                viewModel.selectedIds.add(vm.stockId);
                vm.setSelectedIds(viewModel.selectedIds);
                if (!ArrayUtils.isEmptyMap(vm.selectionMap))
                {
                    vm.selectionMap.put(i,true);
                }
            }
        }
        //一共count个选中了
        viewModel.importButtonText.set("一键导入(" + count + ")");
        viewModel.adapter.notifyDataChanged();
    }

    /**
     * Returns without opening anything when no stock is selected. The dialog and the add callback
     * both receive the selectedIds list itself, and onImportSuccess reads its size for the count.
     */
    public void showImportDialog()
    {
        List<Integer> selectedIds = viewModel.selectedIds;
        if (ArrayUtils.isEmptyList(selectedIds))
        {
            return;
        }

        int[] stockIds = new int[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++)
        {
            stockIds[i] = selectedIds.get(i);
        }

        new GroupEditDialog(this).setGoodsIds(selectedIds)
                .setAddCallback(pickId -> onImportSuccess(selectedIds, pickId))
                .show();
    }

    /**
     * Builds the title-bar toggle as a plain TextView with id xg_importzxg, the id the click
     * handler later looks up. Text size is the px30 dimension in pixel units. Padding is 5dp left,
     * 10dp right and 4dp top and bottom, because the right side is twice the horizontal value.
     */
    protected TextView createSelectAllButton(String text, View.OnClickListener listener)
    {
        TextView button = new TextView(this);
        button.setId(R.id.xg_importzxg);
        button.setText(text);
        //字的大小
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px30));
        //字的颜色
        button.setTextColor(Theme.SP36);
        //边框PADDING
        int hp = DpUtil.dip2px(this, 5.0F);
        int vp = DpUtil.dip2px(this, 4.0F);
        button.setPadding(hp, vp, hp * 2, vp);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        button.setLayoutParams(lp);
        return button;
    }

    /**
     * Acts only when the adapter has rows. Each non-null item has its own selectedIds emptied and
     * its selectionMap entry for its index set to false, but only when that map already has
     * entries. The button text then drops the count and the adapter is refreshed.
     */
    public void deselectAll(){


        if (!ArrayUtils.isEmptyList(viewModel.adapter.datas))
        {

            int count = viewModel.adapter.datas.size();
            for(int i =0; i < count;i++)
            {
                ImportZxgItemViewModel vm = (ImportZxgItemViewModel) viewModel.adapter.datas.get(i);
                if(vm!=null)
                {
                    if(!ArrayUtils.isEmptyList(vm.selectedIds))
                    {
                        vm.selectedIds.clear();
                    }
                    if(!ArrayUtils.isEmptyMap(vm.selectionMap))
                    {
                        vm.selectionMap.put(i,false);
                    }
                }
            }
            viewModel.importButtonText.set("一键导入");
            // ObservableField.set skips notifying when given the same reference, so notifyChange
            // forces bound views to update even if the text was already this value.
            viewModel.importButtonText.notifyChange();
            viewModel.adapter.notifyDataChanged();
        }
    }

}
