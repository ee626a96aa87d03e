/*
 * Privacy settings screen: binds SettingPrivacyVm to the layout, gives the settings list a
 * vertical LinearLayoutManager, and sets up a title bar whose back icon closes the screen. The
 * permission adapter is refreshed on each resume so its rows reflect any state changed while the
 * screen was hidden.
 */
package cn.galvizo.level2.settings;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.SettingPrivacyBinding;
import cn.galvizo.level2.settings.vm.SettingPrivacyVm;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@RouterMap("emstockl2://privacySettings")
public class SettingPrivacyActivity extends BaseActivity {


    private SettingPrivacyBinding binding;
    private SettingPrivacyVm viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacysetting);
        viewModel = ViewModelProviders.of(this).get(SettingPrivacyVm.class);
        binding.setPrivacyVm(viewModel);
        // The RecyclerView cannot lay out rows until a layout manager is set.
        binding.settingList.setLayoutManager(new LinearLayoutManager(this));
        initTitleBar();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();
        viewModel.permissionAdapter.notifyDataChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) this::onTitleBarClick);
        binding.titleBar.setTitle("设置");
    }

    /**
     * Only index 0, the back icon set in initTitleBar, is handled; other positions are ignored.
     */
    private void onTitleBarClick(int position) {
        if (position == 0) {
            finish();
        }
    }


}
