/*
 * Edits the parameters of the one indicator named by the "name" intent extra. onCreate looks up
 * the IndicatorDef, titles the screen, and obtains the view model. It seeds the view model only
 * when no retained instance exists, then binds it to the layout. Both the back button and the
 * title icon try to save. The screen finishes only if the save succeeds; otherwise it shows a
 * toast and stays open.
 */
package cn.galvizo.level2.quote.ind;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ActivityIndSettingDetailBinding;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

/**
 * 指标参数编写页面
 */
@RouterMap("emstockl2://indSettings/detail")
public class IndSettingDetailAct extends BaseActivity {

    private ActivityIndSettingDetailBinding binding;
    private IndSettingDetailViewModel viewModel;

    /**
     * Both fields stay null when the intent has no extras.
     */
    private String indName;
    private IndicatorDef indicator;


    private void initTitleBar() {
        binding.titleBar.setTitle(indName + "设置");

        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener(((TitleBar.TitleBarListener) position -> onTitleBarClick(position)));
    }

    /**
     * On a failed save the activity stays open with its current input, so the user can correct
     * empty or non-numeric fields.
     */
    private void saveSettings() {
        if (viewModel != null) {
            if (viewModel.saveParams()) {
                this.finish();
            } else {
                Toast.makeText(this, "参数不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onTitleBarClick(int position) {
        if (position == 0) {
            saveSettings();
        }
    }

    /**
     * super is not called, so back never leaves directly. It closes the screen only through finish
     * after a successful save.
     */
    @Override
    public void onBackPressedSupport() {
        saveSettings();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ind_setting_detail);

        if (getIntent().getExtras() != null) {
            indName = getIntent().getStringExtra("name");
            // The same extra is read again to look up the definition object.
            indicator = IndicatorDef.findByName(getIntent().getStringExtra("name"));
        }

        initTitleBar();

        // The view model outlives configuration changes. Rows are loaded from the cache only when
        // nothing was retained, so unsaved edits survive recreation.
        viewModel = ViewModelProviders.of(this).get(IndSettingDetailViewModel.class);
        if (getLastNonConfigurationInstance() == null) {
            viewModel.setIndicator(indicator);
        }
        binding.setIndSettingViewModel(viewModel);
    }
}
