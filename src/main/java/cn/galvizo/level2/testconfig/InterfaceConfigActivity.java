package cn.galvizo.level2.testconfig;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.InterfaceConfigBinding;
import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap(value = "emstockl2://interfaceConfig")
public class InterfaceConfigActivity extends BaseActivity {

    private InterfaceConfigBinding binding;
    private InterfaceConfigViewModel viewModel;

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) i -> onTitleBarClick(i));
        binding.titleBar.setTitle("切换测试地址");
    }

    private void onTitleBarClick(int i) {
        // Only index 0, the back icon set in initTitleBar, closes the screen; other indexes are
        // ignored.
        if (i == 0)
            finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_interface_config);
        viewModel = ViewModelProviders.of(this).get(InterfaceConfigViewModel.class);

        binding.setVariable(52, viewModel);

        initTitleBar();
    }
}
