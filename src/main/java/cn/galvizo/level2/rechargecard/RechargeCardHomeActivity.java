/*
 * Shows the recharge home screen. onCreate inflates the layout through data binding, binds a
 * RechargeHomeViewModel so the layout can read it, and sets a back icon that finishes the
 * activity; the rest of the screen is driven by the layout and the view model.
 */
package cn.galvizo.level2.rechargecard;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.RechargeHomeBinding;
import cn.galvizo.level2.rechargecard.vm.RechargeHomeViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@UB(alise = "FragSystemActivationCharge")
@RouterMap("emstockl2://rechargecardhome")
public class RechargeCardHomeActivity extends BaseActivity {

    RechargeHomeBinding binding;
    RechargeHomeViewModel viewModel;

    private void initTitleBar(){
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            onTitleBarClick(i);
        });
    }

    /**
     * Only index 0, the back icon, is handled; any other index is ignored.
     */
    private void onTitleBarClick(int i){
        switch (i){
            case 0:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rechargecardhome);
        viewModel = ViewModelProviders.of(this).get(RechargeHomeViewModel.class);
        binding.setVariable(52, viewModel);

        initTitleBar();
    }
}
