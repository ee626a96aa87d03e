/*
 * Drives the account page. initViews inflates the binding, gets MineViewModel and wires click
 * handlers, most of which log an analytics event and then route to another page. onPageResume
 * reloads user, ad, home and red-envelope data through the view model and starts three things that
 * onPagePause stops again: the banner auto-scroll, a 900 ms blink timer and a red-dot listener.
 * The fragment and view model share observable fields. The view model's authCode decides whether
 * the title bar fades with scrolling, and titleBackground receives the drawable computed from the
 * last scroll offset kept in scrollY. Sign-in results come back through the SignResultListener
 * installed in initViews.
 */
package cn.galvizo.level2.main.mine;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.FontSizeChangeEvent;
import cn.galvizo.level2.comm.eventdriven.event.GotUserInfoEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.handler.ConfigSettingService;
import cn.galvizo.level2.databinding.MinePageBinding;
import cn.galvizo.level2.main.mine.pojo.SystemSignResult;
import cn.galvizo.level2.main.mine.pojo.UserHomeData;
import cn.galvizo.level2.pojo.Configs;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.settings.vm.FontSizeHelper;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.UserInfoLoader;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.AppUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.EventBus;
import app.event.EventDriven;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的页面
 */
@UB(alise = "FragAccount")
public class MineFrag extends BaseFrag {

    /**
     * Created in initViews; nearly every other method dereferences it, so none of them may run
     * before initViews.
     */
    private MinePageBinding binding;

    /**
     * Scoped to this fragment through ViewModelProviders, so it outlives configuration changes
     * together with the fragment.
     */
    private MineViewModel viewModel;

    /**
     * Registered for user-info and theme events in initViews and unregistered in onDestroyView.
     */
    private EventDriven eventRegistrar;
    /**
     * Scroll distance over which the title bar goes from transparent to opaque; kept as a float so
     * alpha / titleBarHeight in updateTitleBarAlpha is a float division.
     */
    private float titleBarHeight;
    /**
     * Last vertical offset seen by onScrollChanged, replayed on resume and on user-info or theme
     * events so the title bar keeps its fade level.
     */
    private int scrollY;
    /**
     * Assigned only in onPageResume, so onPagePause relies on a resume having run first.
     */
    private Subscription timerSubscription;

    /**
     * Kept in a field so the same instance that onPageResume adds can be removed in onPagePause.
     */
    RedDotManager.Listener themeListener = (node) -> onConfigChanged(node);

    @Override
    public void onPagePause() {
        super.onPagePause();
        // Stops red-dot callbacks while paused; onPageResume adds the listener again and re-reads
        // the node state directly.
        RedDotManager.removeListener(themeListener);
        binding.bannerPager.stopAutoScroll();
        // Ends the blink; infoText5 keeps whatever text the last tick left it with.
        timerSubscription.unsubscribe();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // The switch state is derived from the current uiScale and homeStyle840, not from a stored
        // flag.
        binding.dayNightCheck.setChecked(isElderModeOn());
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UBLogger.logEvent("frag_myself");
        UserInfoLoader.loadUserInfo();
        viewModel.loadAds();
        viewModel.refreshUserInfo();
        // Order matters: resetTitleBarColor sets a solid color only when there is no auth code,
        // and updateTitleBarAlpha then replaces it with the scroll-based color only when there is
        // one.
        resetTitleBarColor();
        updateTitleBarAlpha(scrollY);
        // The red dot is shown only to non-guest users.
        viewModel.showRedDot.set(!UserInfo.instance.isGuest());
        viewModel.loadUserHome();
        // Red-dot views show the current node state here; later changes arrive through
        // themeListener.
        binding.divider2.setVisibility(RedDotManager.isNodeShown("settings") ? View.VISIBLE : View.GONE);
        binding.divider1.setVisibility(RedDotManager.isNodeShown("serviceMsg") ? View.VISIBLE : View.GONE);
        binding.infoText5.setVisibility(RedDotManager.isNodeShown("serviceMsg") ? View.VISIBLE : View.GONE);

        // Listens only to the two keys that onConfigChanged handles.
        RedDotManager.addListener(themeListener, Arrays.asList("serviceMsg", "settings"));
        adjustHeaderHeight();
        // Guests skip the red-envelope request entirely.
        if (!UserInfo.instance.isGuest()) {
            viewModel.loadRedEnvelopeCount();
        }

        binding.bannerPager.startAutoScroll();

        // Every 900 ms onBlinkTick flips infoText5 between the new-message label and empty text,
        // producing a blink; errors from the timer are ignored by the empty handler.
        timerSubscription = Observable.interval(900, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    onBlinkTick(aLong);
                }, (throwable) -> {

                });
        // Runs through SafeRunner because refreshLoginTip dereferences
        // ConfigLoader.configs.systemConfig without null checks.
        SafeRunner.runSafely(() -> refreshLoginTip());
    }

    /**
     * Chooses the next text from the current text, so two ticks make one full blink; the tick
     * count itself is not used.
     */
    private void onBlinkTick(Long aLong) {
        binding.infoText5.setText(binding.infoText5.getText().equals("") ? "有新消息" : "");
    }

    /**
     * Exactly one of the two views is visible: the login tip text until
     * SystemInfo.isMineLoginTipNotied is set, and tabLayout2 afterwards.
     */
    private void refreshLoginTip() {
        binding.infoText3.setText(ConfigLoader.configs.systemConfig.mineLoginTip);
        binding.infoText3.setVisibility(SystemInfo.instance.isMineLoginTipNotied ? View.GONE : View.VISIBLE);
        binding.tabLayout2.setVisibility(SystemInfo.instance.isMineLoginTipNotied ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in initViews, so events stop reaching this fragment once
        // its views are gone.
        eventRegistrar.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (MinePageBinding) inflateBinding(R.layout.mine_frag);
        viewModel = ViewModelProviders.of(this).get(MineViewModel.class);
        // Exposes the view model to the layout's binding expressions.
        binding.setVariable(52, viewModel);

        // Sign-in results from the view model come back here to update coins and check-in state.
        viewModel.setSignListener(res -> handleSignResult(res));

        bindClickListeners();

        // Opens the coupon page only when configs, systemConfig and a non-empty couponUrl are all
        // present; otherwise the tap does nothing.
        binding.rootLayout.setOnClickListener(v -> SafeRunner.runSafely(() -> {
            Configs configs = ConfigLoader.configs;
            if (configs != null) { //防止拿到空配置
                if (configs.systemConfig != null && !TextUtils.isEmpty(configs.systemConfig.couponUrl)) {
                    UBLogger.logEvent("mine_redenvelope");
                    AppRouter.openUri(ConfigLoader.configs.systemConfig.couponUrl);
                }
            }
        }));
        binding.headerLayout.setOnClickListener(v -> {
            UBLogger.logEvent("mine_feedback");
            AppRouter.buildRoute("feedback").open();
        });

        // arrowImage opens the authority page whenever a card URL exists, while tabLayout3 goes
        // through onLeaguerApplyClick, which also requires canRenew.
        binding.arrowImage.setOnClickListener(v -> {
            UBLogger.logEvent("mine_leaguer_apply");
            UserInfo.UserCard card = UserInfo.instance.userCard;
            if (card != null && !TextUtils.isEmpty(card.authorityUrl)) {
                AppRouter.openSilently(UserInfo.instance.userCard.authorityUrl);
            }
        });

        binding.tabLayout3.setOnClickListener(v -> {
            onLeaguerApplyClick(v);
        });

        binding.infoText19.setOnClickListener(v -> {
            UBLogger.logEvent("mine_expire_charge");
            PayNavigator.openHuiyuanPayFromCurrent();
        });

        binding.infoText17.setOnClickListener(v -> {
            UBLogger.logEvent("mine_expire_userthird_charge");
            PayNavigator.openHuiyuanUrl();
        });

        titleBarHeight = Theme.getDimm(R.dimen.titlebar_height) * 1.0f;

        // Only these two event types are registered, matching the two branches of onEventReceived.
        eventRegistrar = new EventDriven()
                .register(GotUserInfoEvent.class, ThemeChangeEvent.class)
                .setOnEventListener((o) -> onEventReceived(o));

        // Checked when Theme.style is 1; onThemeToggleClick re-reads the style after each toggle.
        binding.notifyCheck.setChecked(Theme.style == 1);
        binding.bottomLayout.setOnClickListener(v -> onThemeToggleClick(v));
        binding.bannerLayout.setOnClickListener(v -> onPrivacyClick(v));
        binding.divider3.setOnClickListener(v -> {
            UBLogger.logEvent("jump_fragsetting");
            AppRouter.buildRoute("styleSettings").open();
        });

        binding.contentLayout.setOnClickListener(v -> onElderModeToggle(v));

        binding.infoText1.setOnClickListener(v -> onHelpClick(v));
    }

    private void onHelpClick(View v) {
        PayNavigator.openHeijinPay(getActivity());
    }


    /**
     * Flips elder mode by writing the two settings that isElderModeOn reads. Turning it on sets
     * the last font scale and the home style at index 3; turning it off sets the scale at index 2
     * and the home style at index 0. Each branch applies the scale to Theme.UI_SCALE and posts
     * FontSizeChangeEvent, and the new state is saved as "true" or "false" under elderModel.
     */
    private void onElderModeToggle(View v) {
        //老年模式切换
        boolean isElderMode = !isElderModeOn();
        binding.dayNightCheck.setChecked(isElderMode);
        String elderModel = isElderMode + "";
        if (isElderMode) {
            SystemInfo.instance.uiScale = FontSizeHelper.getScales()[FontSizeHelper.getScales().length - 1];
            Theme.UI_SCALE.set(SystemInfo.instance.uiScale);
            EventBus.instance.post(new FontSizeChangeEvent());
            SystemInfo.instance.homeStyle840 = HomeStyleUtil.styleIds.get(3);
        } else {
            SystemInfo.instance.uiScale = FontSizeHelper.getScales()[2];
            Theme.UI_SCALE.set(SystemInfo.instance.uiScale);
            EventBus.instance.post(new FontSizeChangeEvent());
            SystemInfo.instance.homeStyle840 = HomeStyleUtil.styleIds.get(0);
        }
        ConfigSettingService.Companion.saveString("elderModel", elderModel);
    }

    /**
     * Elder mode is inferred rather than stored. It is true only when uiScale equals the last
     * scale and homeStyle840 equals the style id at index 3, so changing either setting elsewhere
     * turns it off.
     */
    public boolean isElderModeOn() {
        return SystemInfo.instance.uiScale == FontSizeHelper.getScales()[FontSizeHelper.getScales().length - 1].floatValue()
                && SystemInfo.instance.homeStyle840 == HomeStyleUtil.styleIds.get(3);
    }

    private void onPrivacyClick(View v) {
        AppUtils.openMarket(getActivity());
    }

    private void onThemeToggleClick(View v) {
        // Logs the style as it was before the change; the switch is set again afterwards from the
        // new Theme.style.
        UBLogger.logEventWithAttr("changeTheme", String.valueOf(Theme.style));
        Theme.changeTheme();
        binding.notifyCheck.setChecked(Theme.style == 1);
    }

    /**
     * User-info events refresh the bound fields and the title bar in the same order as
     * onPageResume; theme events only redraw the title bar.
     */
    private void onEventReceived(Object obj) {
        if (obj instanceof GotUserInfoEvent) {
            viewModel.refreshUserInfo();
            // 刷新标题栏背景
            resetTitleBarColor();
            updateTitleBarAlpha(scrollY);
            viewModel.showRedDot.set(!UserInfo.instance.isGuest());
        } else if (obj instanceof ThemeChangeEvent) {
            refreshHeader();
        }
    }

    /**
     * Returns early when canRenew is false, which refreshUserInfo sets only for a "dashi" card
     * that is no longer valid.
     */
    private void onLeaguerApplyClick(View v) {
        if (!viewModel.canRenew.get()) {
            return;
        }
        UBLogger.logEvent("mine_leaguer_apply");
        UserInfo.UserCard card = UserInfo.instance.userCard;
        if (card != null && !TextUtils.isEmpty(card.authorityUrl)) {
            AppRouter.openSilently(UserInfo.instance.userCard.authorityUrl);
        }
    }

    private void bindClickListeners() {
        binding.tabLayout2.setOnClickListener(v -> onWelfareClick(v));
        binding.footerLayout.setOnClickListener(v -> onWelfarePerDayClick(v));
        binding.helpLayout.setOnClickListener(v -> {
            UBLogger.logEvent("unlogin_jump_longin");
            AppRouter.buildRoute("login").open();
        });
        binding.separator2.setOnClickListener(v -> {
            UBLogger.logEvent("about_service");
            // Replaces the {code} placeholder in serviceUri920 with "mine"; this runs through
            // SafeRunner because the config chain is not null-checked.
            SafeRunner.runSafely(() -> AppRouter.openUri(ConfigLoader.configs.systemConfig.serviceUri920.replace("{code}", "mine")));
        });
        binding.accountLayout.setOnClickListener(v -> {
            UBLogger.logEvent("emoney_about");
            AppRouter.buildRoute("about").open();
        });
        binding.avatarLayout.setOnClickListener(v -> {
            onRiskEvaluateClick(v);
        });
        binding.assetLayout.setOnClickListener(v -> {
            UBLogger.logEvent("jump_functionzone");
            AppRouter.buildRoute("permissions").open();
        });
        binding.loginLayout.setOnClickListener(v -> {
            UBLogger.logEvent("jump_fragtradedetails");
            AppRouter.buildRoute("tradedetails").open();
        });
        binding.messageText.setOnClickListener(v -> {
            onCheckInClick(v);
        });
        binding.loginText.setOnClickListener(v -> {
            UBLogger.logEvent("threelogin_out");
            // Signs the user out by switching to an anonymous login.
            LoginManager.loginAnonymously();
        });

        binding.feedbackLayout.setOnClickListener(v -> {
            UBLogger.logEvent("jump_fragbindphone");
            AppRouter.buildRoute("accountBind").open();
        });

        // Each scroll stores the new offset in the field and recomputes the title bar fade from
        // it.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Sets three spacer views to the status bar height. separator9's params are cast to
     * LinearLayout.LayoutParams, so that view must sit inside a LinearLayout.
     */
    private void adjustHeaderHeight() {
        ViewGroup.LayoutParams params = binding.separator8.getLayoutParams();
        params.height = DisplayUtil.statusBarHeightOf();
        binding.separator8.setLayoutParams(params);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.separator9.getLayoutParams();
        linearParams.height = DisplayUtil.statusBarHeightOf();
        binding.separator9.setLayoutParams(linearParams);

        params = binding.separator7.getLayoutParams();
        params.height = DisplayUtil.statusBarHeightOf();
        binding.separator7.setLayoutParams(params);
    }

    /**
     * With an auth code this does nothing and leaves the background to updateTitleBarAlpha.
     */
    private void resetTitleBarColor() {
        if (TextUtils.isEmpty(viewModel.authCode.get())) {
            ColorDrawable drawable = new ColorDrawable(Theme.B6);
            viewModel.titleBackground.set(drawable);
        }
    }

    //签到
    private void onCheckInClick(View v) {
        UBLogger.logEvent("fragaccount_checkin");
        viewModel.signIn();
    }

    private void onWelfarePerDayClick(View v) {
        UBLogger.logEvent("welfare_perday");
        openGoldCoins();
    }

    private void onWelfareClick(View v) {
        UBLogger.logEvent("unlogin_welfare");
        openGoldCoins();
    }

    /**
     * Both welfare entries share this check: non-guests open the configured gold-coins URL, and
     * guests are sent to login instead.
     */
    private void openGoldCoins() {
        if (!YMUser.instance.isGuest()) {
            SafeRunner.runSafely(() -> AppRouter.openSilently(ConfigLoader.configs.systemConfig.goldCoinsUrl));
        } else {
            AppRouter.buildRoute("login").open();
        }
    }

    /**
     * Only users with an auth code get the scroll-based fade. At offset 0, or with a zero height,
     * the bar is fully transparent. Below titleBarHeight the percentage is distance /
     * titleBarHeight * 100, so 45 px of a 120 px bar gives 37.5, truncated to 37. At or beyond the
     * height it is 100 for positive offsets.
     */
    private void updateTitleBarAlpha(int scrollY) {
        if (TextUtils.isEmpty(viewModel.authCode.get())) {
            return;
        }

        // 计算 scroll
        int distance = Math.abs(scrollY);
        if (titleBarHeight == 0 || distance <= 0) {
            ColorDrawable drawable = new ColorDrawable(0);
            viewModel.titleBackground.set(drawable);
            return;
        }

        int alpha = distance * 1;

        int color = Theme.B6;
        // Past the buffer, positive offsets give a fully opaque bar and negative offsets a fully
        // transparent one.
        if (alpha >= titleBarHeight) {
            // 缓冲区结束后是否继续滚动以决定标题栏是否显示
            if (scrollY < 0) {
                color = ColorUtils.formatColor(0, color);
            } else if (scrollY > 0) {
                color = ColorUtils.formatColor(100, color);
            }
        } else if (alpha > 0 && alpha < titleBarHeight) {
            float rate = alpha / titleBarHeight * 100f;
            color = ColorUtils.formatColor((int) rate, color);
        }

        ColorDrawable drawable = new ColorDrawable(color);
        viewModel.titleBackground.set(drawable);
    }

    /**
     * A null result leaves everything unchanged. An errorCode other than -1 first marks the user
     * as not checked in. A jfCount of 0 or more then stores the coins, rewrites the label and
     * marks the user checked in, so the coin count wins: errorCode 0 with jfCount 25 ends checked
     * in with 25 coins. This relies on loadUserHome having already set userHome. notifyChange is
     * needed because checkedIn is changed inside the existing object.
     */
    private void handleSignResult(SystemSignResult res) {
        if (res != null) {
            UserHomeData userHomeData = viewModel.userHome.get();
            if (res.errorCode != -1) {
                userHomeData.checkedIn = false;
            }
            int coins = res.jfCount;
            if (coins > -1) {
                UserInfo.instance.coins = coins;
                viewModel.coinsText.set(Html.fromHtml(String.format("金币：<font color='#e57510'>%d</font>", coins)));
                userHomeData.checkedIn = true;
            }
            viewModel.userHome.notifyChange();

            String error = res.getError();
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads userHome, so it needs loadUserHome to have delivered data; suitUrl is both the logged
     * attribute and the route opened.
     */
    private void onRiskEvaluateClick(View view) {
        UserHomeData data = viewModel.userHome.get();
        UBLogger.logEventWithAttr("risk_evaluate", data.suitUrl);
        AppRouter.waitForRoute(data.suitUrl).open();
    }

    /**
     * Reuses the last stored scroll offset, so a theme change keeps the current fade level.
     */
    private void refreshHeader() {
        resetTitleBarColor();
        updateTitleBarAlpha(scrollY);
    }

    /**
     * Implemented by the fragment in initViews and called from MineViewModel.signIn on the main
     * thread.
     */
    public interface SignResultListener {
        void onSignResult(SystemSignResult result);
    }

    /**
     * Only node.key is used; each branch re-reads the node state from RedDotManager.
     */
    private void onConfigChanged(RedDotManager.Node node) {
        if (node.key.equals("settings")) {
            binding.divider2.setVisibility(RedDotManager.isNodeShown("settings") ? View.VISIBLE : View.GONE);
        } else if (node.key.equals("serviceMsg")) {
            binding.divider1.setVisibility(RedDotManager.isNodeShown("serviceMsg") ? View.VISIBLE : View.GONE);
            binding.infoText5.setVisibility(RedDotManager.isNodeShown("serviceMsg") ? View.VISIBLE : View.GONE);
        }
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The parameter shadows the field, hence this.scrollY; later title bar refreshes read the
        // stored value.
        this.scrollY = scrollY;
        updateTitleBarAlpha(scrollY);
    }

}
