/*
 * Result page shown after stocks are imported into a group. onCreate binds the layout to an
 * ImportZxgSuccessedViewModel, sets up the back icon, and hands the intent extras to
 * showImportResult. It then makes the confirm button close the page.
 */
package cn.galvizo.level2.intelligentxuangu.aty;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ImportZxgBinding;
import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://intelligentxg/mine/importzxg/success")
public class ImportZxgSuccessedActivity extends BaseActivity
{
    private ImportZxgBinding binding;

    private ImportZxgSuccessedViewModel viewModel;

    private void initTitleBar()
    {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) iconIndex -> ImportZxgSuccessedActivity.this.onTitleBarClick(iconIndex));
    }

    /**
     * Confirm only finishes this page; nothing is sent back to the screen below.
     */
    private void initCloseButton()
    {
        binding.confirmButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ImportZxgSuccessedActivity.this.finish();
            }

        });
    }

    /**
     * Icon 0 finishes, icon 3 opens page route 10100, and any other index is ignored.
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_importsuccessed);
        viewModel = ViewModelProviders.of(this).get(ImportZxgSuccessedViewModel.class);
        binding.setVariable(52, viewModel);

        initTitleBar();
        loadArguments(getIntent().getExtras());
        initCloseButton();
    }

    /**
     * ImportZxgActivity routes here with a "successedcounts" extra; reading and showing it is left
     * entirely to the view model.
     */
    public void loadArguments(Bundle bundle)
    {
        viewModel.showImportResult(bundle);
    }
}
