/*
 * Settings screen that writes choices straight into SystemInfo.instance fields (keep screen on,
 * push, home menu, quote style, home style) and selections into StyleSettingVM adapters. Other
 * rows route to related pages or dialogs. Three adapter listeners and a login event subscription
 * are registered in onCreate and released in onDestroy, and any login response event closes the
 * screen. The current font size name is re-read on each resume.
 */
package cn.galvizo.level2.settings;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.emim.PhotoViewDialog;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.TogglePushEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.StyleSettingBinding;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.settings.callback.ConfirmCallback;
import cn.galvizo.level2.settings.dialog.CancelDialog;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.settings.vm.FontSizeHelper;
import cn.galvizo.level2.settings.vm.StyleSettingVM;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.CacheUtils;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.utils.AppEventBus;

@RouterMap("emstockl2://styleSettings")
@UB(alise = "FragSystemSettings")
public class StyleSettingActivity extends BaseActivity {

    private final String[] chartTypeNames = {" 显示分时",  " 显示K线"};


    private StyleSettingBinding binding;
    private StyleSettingVM viewModel;
    private EventDriven loginSubscriber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.style_settings_activity);
        viewModel = ViewModelProviders.of(this).get(StyleSettingVM.class);
        binding.setVariable(52, viewModel);
        // The cache size is computed before the screen is first drawn.
        viewModel.refreshCacheSize();
        initTitleBar();
        bindSortClick();
        registerFontSizeListener();
        bindPushSwitch();
        bindCacheClick();
        binding.footer.setOnClickListener(v -> {
            UBLogger.logEvent("grzx_jbgl");
            SafeRunner.runSafely(() -> AppRouter.openUri(ConfigLoader.configs.systemConfig.goldCoinsUrl));
        });
        binding.labelFour.setOnClickListener(v -> {
            UBLogger.logEvent("fragmanager_loginout");
            LoginManager.loginAnonymously();
        });
        binding.blockThree.setOnClickListener(v -> {
            UBLogger.logEvent("zhgl_zhmm");
            AppRouter.buildRoute("forgetPassword").open();
        });
        binding.blockOne.setOnClickListener(this::showCancelAccountDialog);

        loginSubscriber = new EventDriven().register(LoginRespEvent.class)
                .setOnEventListener(this::onLoginResp);

        viewModel.homeAdapter.registerEventListener(homeStyleListener);
        binding.blockFour.setOnClickListener(v -> {
            UBLogger.logEvent("jump_recharge");
            AppRouter.buildRoute("rechargecardhome").open();
        });
        binding.blockOne.setOnClickListener(v -> {
            showServiceCallDialog(v);
        });
        binding.blockTwo.setOnClickListener(v -> {
            AppRouter.buildRoute("privacySettings").open();

        });
        binding.cardTwo.setOnClickListener(v -> {
            AppRouter.openUri("emstockl2://fontSizeSetting");
        });
        // Here the state is set before the listener is attached, so the initial value writes
        // nothing back.
        binding.firstCheck.setChecked(SystemInfo.instance.isKeepScreen);
        binding.firstCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            SystemInfo.instance.isKeepScreen = b;
        });
        // Here the listener is attached first. CompoundButton only calls it when the state
        // actually changes, so a true showHomeMenu rewrites the same value and redraws the home
        // adapter.
        binding.thirdCheck.setOnCheckedChangeListener(this::onShowHomeMenuChanged);
        binding.thirdCheck.setChecked(SystemInfo.instance.showHomeMenu);

        viewModel.quoteAdapter.registerEventListener(quoteStyleListener);
    }

    /**
     * The home style adapter is notified so its rows rebind after the flag changes.
     */
    private void onShowHomeMenuChanged(CompoundButton v, boolean checked) {
        SystemInfo.instance.showHomeMenu = checked;
        viewModel.homeAdapter.notifyDataChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginSubscriber.unregister();
        viewModel.homeAdapter.unregisterEventListener(homeStyleListener);
        viewModel.fontAdapter.unregisterEventListener(fontSizeListener);
        viewModel.quoteAdapter.unregisterEventListener(quoteStyleListener);
    }

    /**
     * The dialog hands the entered phone number to confirm, which opens the dialer with a tel: URI
     * through ACTION_DIAL, so nothing is called until the user acts. Cancel does nothing.
     */
    private void showCancelAccountDialog(View v) {
        UBLogger.logEvent("cancel_account");
        CancelDialog dialog = new CancelDialog();
        dialog.show(this, dialog.createView(this), new ConfirmCallback() {
            @Override
            public void confirm(String phone) {
                UBLogger.logEvent("dial");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        }, "", "取消", "确定");
    }

    /**
     * Same dial flow as showCancelAccountDialog but without the dial event log.
     */
    private void showServiceCallDialog(View v) {
        UBLogger.logEvent("cancel_account");
        CancelDialog dialog = new CancelDialog();
        dialog.show(this, dialog.createView(this), new ConfirmCallback() {
            @Override
            public void confirm(String phone) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        }, "", "取消", "确定");
    }

    /**
     * Any LoginRespEvent closes the screen; the event payload is ignored.
     */
    private void onLoginResp(Object event) {
        finish();
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnIconClickListener) this::onTitleBackClick);
        binding.titleBar.setTitle("设置");
    }

    private void bindCacheClick() {
        binding.cardOne.setOnClickListener(this::onClearCacheClick);
    }

    private void registerFontSizeListener() {
        viewModel.fontAdapter.registerEventListener(fontSizeListener);
    }

    private void bindPushSwitch() {
        binding.secondCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            SystemInfo.instance.pushEnble = b;
            AppEventBus.instance.post(new TogglePushEvent());
        });
        // The listener is attached before the initial state, so a true pushEnble fires it once: it
        // writes the same value back and posts a TogglePushEvent.
        binding.secondCheck.setChecked(SystemInfo.instance.pushEnble);
    }

    private void bindSortClick() {
        // 指数排序
        binding.labelFive.setOnClickListener(v -> {
            AppRouter.buildRoute("indexsort").withParams("sorttype", 1).open();
        });
    }

    /**
     * The displayed size is set to "0.0M" at once. The cache directory is then cleared on the main
     * thread, and the success toast is shown without checking the outcome.
     */
    private void onClearCacheClick(View v) {
        viewModel.cacheSize.set("0.0M");
        CacheUtils.clearDir(getCacheDir().getAbsolutePath(), false);
        Toast.makeText(this, "清除缓存成功！", Toast.LENGTH_SHORT).show();
    }

    private void onTitleBackClick(int position) {
        if (position == 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The font size can be changed on the separate font size page, so the label is refreshed
        // whenever this screen returns.
        binding.labelTwo.setText(FontSizeHelper.getCurrentSizeName());
    }

    public OnItemEventListener quoteStyleListener = this::onQuoteStyleSelected;

    /**
     * The clicked position is stored as the quote style index, and NavItem.select marks that item
     * in the adapter.
     */
    private void onQuoteStyleSelected(View v, Object item, int pos) {
        SystemInfo.instance.quoteStyle = pos;
        NavItem.select(viewModel.quoteAdapter, pos);
    }

    public OnItemEventListener homeStyleListener = this::onHomeStyleSelected;

    /**
     * A tap on the iv image only previews the icon in PhotoViewDialog. Any other view selects the
     * item and stores HomeStyleUtil.styleIds.get(pos), so pos must be within that list.
     */
    private void onHomeStyleSelected(View v, Object item, int pos) {
        if (v.getId() == R.id.iv) {
            NavItem i = (NavItem) item;
            new PhotoViewDialog(this).setImage(i.getIcon()).show();
        } else {
            NavItem.select(viewModel.homeAdapter, pos);
            SystemInfo.instance.homeStyle840 = HomeStyleUtil.styleIds.get(pos);
        }
    }

    public OnItemEventListener fontSizeListener = this::onFontSizeSelected;

    /**
     * Clears the recommended item's red dot, selects the position, and applies it through
     * Theme.changeFont(pos).
     */
    private void onFontSizeSelected(View v, Object item, int pos) {
        viewModel.recommendItem.showRedDot = false;
        NavItem.select(viewModel.fontAdapter, pos);
        Theme.changeFont(pos);
    }
}
