/*
 * Test-configuration screen whose switches toggle debug settings and whose text buttons add or
 * remove a push tag and open the interface-address screen. onCreate binds the layout to
 * ConfigViewModel, then wires each control to a handler. Each switch handler updates the view
 * model first, then the setting it controls.
 */
package cn.galvizo.level2.testconfig;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ConfigBinding;
import cn.galvizo.level2.testconfig.vm.ConfigViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.SharedPrefs;
import cn.galvizo.level2.web.YMWebView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppConfig;

import com.tencent.android.tpush.XGPushManager;

import java.util.HashSet;

@RouterMap(value = "emstockl2://testConfig")
public class ConfigActivity extends BaseActivity {

    private ConfigBinding binding;
    private ConfigViewModel viewModel;

    private void initTitleBar() {
        // Icon slot 0 is the back arrow, and onTitleBarClick finishes the activity only for index
        // 0.
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) i -> onTitleBarClick(i));
        binding.titleBar.setTitle("测试配置");
    }

    private void onTitleBarClick(int i) {
        if (i == 0)
            finish();
    }

    private void onUbTestChanged(CompoundButton v, boolean checked) {
        //切换测试方案之后提示用户
        if (viewModel.ubTestEnabled.get() != checked) {
            viewModel.ubTestEnabled.set(checked);
            // The value is stored in SharedPrefs under KEY_IS_UB_TEST. The dialog tells the user
            // the change applies only after the app is killed and restarted.
            SharedPrefs.putBoolean(this, "KEY_IS_UB_TEST", checked);

            RemindDialog dialog = new RemindDialog(this);
            dialog.setTitleText("温馨提示")
                    .setMessage("设置成功，杀进程，重启应用后生效！")
                    .addDefaultScaledButton("确定", v1 -> dialog.dismiss()).show();
        }
    }

    private void onLogChanged(CompoundButton v, boolean checked) {
        if (viewModel.featureFlagEnabled.get() != checked) {
            viewModel.featureFlagEnabled.set(checked);
            // Unlike the UB test switch, logging and web debugging change static fields directly
            // and write nothing to SharedPrefs here. They apply at once, but only for the running
            // process.
            AppConfig.logEnabled = checked;
        }
    }

    private void onWebDebugChanged(CompoundButton v, boolean checked) {
        if (viewModel.webDebugEnabled.get() != checked) {
            viewModel.webDebugEnabled.set(checked);
            YMWebView.debug = checked;
        }
    }

    private void addPushTag(View v) {
        HashSet<String> tags = new HashSet<String>();
        tags.add("debug");

        // Registers the tag debug with the push service; removePushTag deletes the same tag. The
        // toast appears as soon as the call returns, not after the service confirms.
        XGPushManager.addTags(this, "android", tags);
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
    }

    private void removePushTag(View v) {
        HashSet<String> tags = new HashSet<String>();
        tags.add("debug");

        XGPushManager.deleteTags(this, "android", tags);
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.config_activity);
        viewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);

        binding.setVariable(52, viewModel);

        initTitleBar();
        binding.secondCheckBox.setOnCheckedChangeListener((v, checked) -> onUbTestChanged(v, checked));
        binding.firstCheckBox.setOnCheckedChangeListener((v, checked) -> onLogChanged(v, checked));
        binding.thirdText.setOnClickListener(v -> AppRouter.buildRoute("interfaceConfig").open());
        binding.thirdCheckBox.setOnCheckedChangeListener((v, checked) -> onWebDebugChanged(v, checked));
        binding.firstText.setOnClickListener(v -> addPushTag(v));
        binding.secondText.setOnClickListener(v -> removePushTag(v));
    }
}
