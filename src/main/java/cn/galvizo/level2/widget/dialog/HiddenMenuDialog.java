package cn.galvizo.level2.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import cn.galvizo.level2.testconfig.DeviceInfoDialog;
import cn.galvizo.level2.util.AppRouter;

/**
 * Hidden test menu, opened by typing the secret code into the search box. Each entry opens one of
 * the test tools: device info, the test configuration and the interface configuration.
 */
public class HiddenMenuDialog {
    private static final String[] ITEMS = {"设备信息", "测试配置", "接口配置"};

    private final Context context;

    public HiddenMenuDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("测试菜单")
                .setItems(ITEMS, (dialog, which) -> {
                    if (which == 0) {
                        new DeviceInfoDialog(context).show();
                    } else if (which == 1) {
                        AppRouter.buildRoute("testConfig").open();
                    } else {
                        AppRouter.buildRoute("interfaceConfig").open();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
