/*
 * Hosts five bottom tabs, each a fragment created on first use and cached by tab index, plus a
 * sliding side menu that holds a personal center view. initBlock builds the views, restores the
 * last tab from preferences, applies any intent action, and may start an upgrade check and a
 * one-time guide overlay. selectTab hides or adds fragments through the back stack, and a one-shot
 * back-stack listener then updates currentFragment and fires the visibility callbacks. EventBus
 * events, network changes and data requests are passed on to the cached fragments. The
 * navigatedByIntent flag lets onResume skip one visibility callback after an intent has switched
 * tabs.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.galvizo.ChannelManager;
import cn.galvizo.Analytics;
import cn.galvizo.HeadImgChangedEvent;
import cn.galvizo.HttpClient2;
import cn.galvizo.QuoteEvent;
import cn.galvizo.RequestCallback2;
import cn.galvizo.SyncEvent;
import cn.galvizo.data.CUpgradeInfoData;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.frag.MyCenterView;
import cn.galvizo.frag.SCFrag;
import cn.galvizo.frag.TradeWTJYFrag;
import cn.galvizo.frag.ZXGFrag;
import cn.galvizo.homepage.HomeFrag;
import cn.galvizo.info.ZXFrag;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.service.RequestRegAlertReceiver;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.std.view.YMGuideView;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.DataLoader;
import cn.galvizo.utils.DownloadHelper;
import cn.galvizo.utils.LifecycleHelper;
import cn.galvizo.utils.PrefUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.SideMenuView;
import cn.galvizo.widget.YMMenuBarView;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeAty extends BaseAty {

    /**
     * The three arrays are parallel: position i in each belongs to the tab that selectTab creates
     * for index i, so their order must match the switch there.
     */
    public static final String[] tabTitles = new String[]{"首页", "自选", "市场", "交易", "资讯"};
    public static final String[] selectedIcons = new String[]{ThemeRes.ColorIds.TAB_HOME_SELECTED, ThemeRes.ColorIds.TAB_OPTIONAL_SELECTED, ThemeRes.ColorIds.TAB_MARKET_SELECTED, ThemeRes.ColorIds.TAB_TRADE_SELECTED, ThemeRes.ColorIds.TAB_NEWS_SELECTED};
    public static final String[] normalIcons = new String[]{ThemeRes.ColorIds.TAB_HOME_NORMAL, ThemeRes.ColorIds.TAB_OPTIONAL_NORMAL, ThemeRes.ColorIds.TAB_MARKET_NORMAL, ThemeRes.ColorIds.TAB_TRADE_NORMAL, ThemeRes.ColorIds.TAB_NEWS_NORMAL};

    /**
     * These are read once when the class loads; applyMenuConfig overwrites all three, and
     * barBackgroundColor then holds a color from ThemeUtils.getColor instead of a resource id.
     */
    public static int normalTextColor = ThemeUtils.getResId(ThemeRes.ColorIds.TAB_TEXT_NORMAL);
    public static int selectedTextColor = ThemeUtils.getResId(ThemeRes.ColorIds.TAB_TEXT_SELECTED);
    public static int barBackgroundColor = ThemeUtils.getResId(ThemeRes.ColorIds.MENU_BAR_COLOR);
    public static String skillsUrl = "http://mt.stockapp.example/skills/htmls/index.html";

    FragmentManager fragmentManager;
    private SideMenuView sideMenu;
    private MyCenterView centerView;
    private YMMenuBarView menuBar;

    /**
     * Only the back-stack listener in selectTab sets this, after the transaction has run, so it is
     * null until the first tab has been shown.
     */
    public BaseFrag currentFragment;
    /**
     * Records the back press that showed the exit toast; a second press within 2000 ms of it sends
     * the task to the back.
     */
    private long lastBackPressTime = 0;
    /**
     * Maps tab index to fragment. selectTab fills it lazily and resetTabs empties it. The event
     * handlers read index 0 as the home tab but still check the type.
     */
    HashMap<Integer, BaseFrag> fragmentCache = new HashMap<>();
    /**
     * Created with the activity, so it posts to the main thread; it runs the delayed guide
     * dismissal and the intent follow-ups.
     */
    private Handler handler = new Handler();
    private RequestRegAlertReceiver alertReceiver;
    private ActivityCleaner initHelper;
    /**
     * handleIntent sets this so the next onResume does not call onFragVisible a second time.
     * onResume clears it, and so does selectTab when the tab is already current.
     */
    private boolean navigatedByIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBlock() {
        // onDestroy removes this registration; without it onEventMainThread receives nothing.
        EventBus.getDefault().register(this);
        initHelper = new ActivityCleaner(this);
        setContentView(R.layout.activity_home_view);
        fragmentManager = getSupportFragmentManager();

        sideMenu = (SideMenuView) findViewById(R.id.sideMenuView);
        sideMenu.setPanelSlideListener(new SideMenuView.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelOpened(View panel) {
                // 统计 个人中心页面(打开页面)
                Analytics.onEvent("MyCenterFrag", "");
                // Runs on every opening, so the center view shows current user info each time the
                // panel is pulled out.
                refreshCenter();
            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });

        menuBar = (YMMenuBarView) findViewById(R.id.menuBar);
        menuBar.setOnItemClickListener(menuItemClickListener);

        centerView = (MyCenterView) findViewById(R.id.fragCenter);

        // Must run after menuBar is found, because it pushes titles, icons and colors into it.
        applyMenuConfig();

        // Restores the tab that selectTab saved; an index outside 0 to 4 falls to the default case
        // there and gets a HomeFrag.
        int lastSelected = PrefUtil.getInt(this, "home_index");
        selectTab(lastSelected);

        // selectTab never touches the menu bar, so the highlight is set separately here and in
        // handleIntent.
        menuBar.setCurrentSelect(lastSelected);

        // Runs after the restored tab is selected, so an action in the launching intent overrides
        // it.
        handleIntent(getIntent());
        ActivityUtil.init(getApplicationContext());

        if (YMProduct.isShowUpdate()) {
            // 如果有更新 升级提示
            StringBuilder urlBuilder = new StringBuilder();
            // The query is the update URL, then productId and the product id, then the string from
            // getDoubleInfo, appended as is after an ampersand.
            urlBuilder.append(CUrlConstant.getUpdateUrl()).append("?productId=")
                    .append(YMProduct.PRODUCT_ID).append("&")
                    .append(YMUser.instance.getDoubleInfo());
            String url = urlBuilder.toString();
            HttpClient2.instance.request(url, new RequestCallback2() {
                @Override
                public void onErrorExt(Bundle dataBundle) {
                }

                @Override
                public void onSuccessExt(Bundle dataBundle, String httpString) {
                    final CUpgradeInfoData data = new CUpgradeInfoData(httpString);

                    // isNeedUpgrade returns the text to show, or null when no upgrade is needed;
                    // only a non-null result sets the global flag and opens the dialog.
                    final String needUpdate = YMUser.instance.isNeedUpgrade(data.getMaxVersion(), data.getMidVersion(), data.getMinVersion(), data.getUpgradeInfo());
                    if (needUpdate != null) {
                        // 升级
                        SystemInfo.g_hasUpdateInfo = true;
                        String versionNum = "版本：" + data.getMaxVersion() + "." + data.getMidVersion() + "." + data.getMinVersion();

                        final YMAlertDialog dialog = new YMAlertDialog(HomeAty.this);
                        dialog.setTitleText(versionNum).setContentString(needUpdate)
                                .addNegativeButton("下次再说", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        SystemInfo.g_updateDialogShowTimes = 3;
                                    }
                                })
                                .addPositiveButton("马上升级", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                        DownloadHelper.download(getApplicationContext(), data.getUpgradeUrl());
                                    }
                                }).show();
                    }
                }
            });
        }

        // homeGuiBeShowed is a static flag set right after show, so the guide appears at most once
        // while that flag stays set.
        if (SystemInfo.shouldShowWhatsNew && !SystemInfo.homeGuiBeShowed) {
            View targetView = menuBar.getChildAt(3);
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.home_trade_gui_image);
            image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            guideView = new YMGuideView(this);
            guideView.setTargetView(targetView);
            // Offsets are given in dp and multiplied by the density; at density 3 they become 36,
            // 105 and -63 px.
            guideView.setOffsetY((int) (12 * DeviceUtil.getInstance().density));
            guideView.setOffsetX((int) (35 * DeviceUtil.getInstance().density));
            guideView.setTgvOffsetX((int) (-21 * DeviceUtil.getInstance().density));
            guideView.setCustomGuideView(image);
            guideView.setDirection(YMGuideView.Direction.TOP);
            guideView.setShape(YMGuideView.MyShape.CIRCULAR);
            guideView.setOnclickListener(new YMGuideView.OnGuideDismissListener() {
                @Override
                public void onDismiss() {
                    dismissGuide();
                }
            });
            guideView.prepare();
            guideView.show();
            SystemInfo.homeGuiBeShowed = true;
            // Closes the guide after 4 s unless a tap or back press already did. The null check
            // matters because dismissGuide clears the field, and a second call would hit null.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideView != null) {
                        dismissGuide();
                    }
                }
            }, 4000);
        }
    }

    /**
     * Callers must make sure guideView is non-null. Clearing the field makes isGuideShowing false
     * and lets onBackPressed reach the fragments again.
     */
    final void dismissGuide() {
        guideView.dismiss();
        guideView = null;
    }

    YMGuideView guideView;

    public final boolean isGuideShowing() {
        return guideView != null;
    }

    /**
     * Takes any posted object and dispatches on its type. Only the fragment cached under index 0
     * is updated, and only if that tab was already created and is a HomeFrag. A SyncEvent with a
     * type other than 0 is ignored.
     */
    @Subscribe
    public void onEventMainThread(final Object event) {
        if (event instanceof SyncEvent) {
            SyncEvent syncEvent = (SyncEvent) event;
            if (syncEvent.type == 0) {
                centerView.refreshInfo();
                BaseFrag frag = fragmentCache.get(0);
                if (frag instanceof HomeFrag) {
                    HomeFrag homeFrag = (HomeFrag) frag;
                    homeFrag.refreshUser();
                }
            }
        } else if (event instanceof QuoteEvent) {
            BaseFrag frag = fragmentCache.get(0);
            if (frag instanceof HomeFrag) {
                HomeFrag homeFrag = (HomeFrag) frag;
                homeFrag.onVipChanged();
            }
        } else if (event instanceof HeadImgChangedEvent) {
            // 头像已经更新
            BaseFrag frag = fragmentCache.get(0);
            if (frag instanceof HomeFrag) {
                ((HomeFrag) frag).onUserInfoChanged();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
        // UrlOpener gets every intent, including those with no action, before the action is used
        // to choose a tab.
        UrlOpener.open(this, intent);

        String pkgId = intent.getAction();
        if (TextUtils.isEmpty(pkgId)) {
            return;
        }
        // Action strings pick a tab. The market and trade cases wait 50 ms before calling into the
        // fragment, once selectTab has committed, and check the fragment type first.
        if ("30600".equals(pkgId)) {
            // 切到市场的其他tab
            navigatedByIntent = true;
            selectTab(2);
            menuBar.setCurrentSelect(2);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentFragment instanceof SCFrag) {
                        ((SCFrag) currentFragment).showOtherTab();
                    }
                }
            }, 50);
        } else if ("30400".equals(pkgId)) {
            // 跳转首页市场-主力监控页面
            navigatedByIntent = true;
            selectTab(2);
            menuBar.setCurrentSelect(2);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentFragment instanceof SCFrag) {
                        ((SCFrag) currentFragment).selectMainForceTab();
                    }
                }
            }, 50);
        } else if ("60000".equals(pkgId)) {
            // 到委托交易
            navigatedByIntent = true;
            selectTab(3);
            menuBar.setCurrentSelect(3);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentFragment instanceof TradeWTJYFrag) {
                        TradeWTJYFrag frag = (TradeWTJYFrag) currentFragment;
                        // Uses the extras of the intent that carried the action, captured when the
                        // runnable was created.
                        frag.readArguments(intent.getExtras());
                    }
                }
            }, 50);
        } else if ("150000".equals(pkgId)) {
            // 切到首页
            navigatedByIntent = true;
            selectTab(0);
            menuBar.setCurrentSelect(0);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // onDestroy unregisters this receiver; the null check there covers the case where initData
        // did not run.
        alertReceiver = new RequestRegAlertReceiver();
        alertReceiver.register(this, "cn.galvizo.action.requestHomeAlertDot");
        alertReceiver.setListener(new RequestRegAlertReceiver.ExtrasListener() {
            @Override
            public void onExtrasReceived(Bundle bundle) {
                BaseFrag frag = fragmentCache.get(0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration, the receiver and the ActivityCleaner created in
        // initBlock.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (alertReceiver != null) {
            alertReceiver.unregister();
        }

        if (initHelper != null) {
            initHelper.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an intent-driven switch the back-stack listener has already called onFragVisible,
        // so the call is skipped once. Clearing the flag afterwards lets later resumes call it
        // normally.
        if (!navigatedByIntent && currentFragment != null) {
            currentFragment.onFragVisible();
        }
        navigatedByIntent = false;
        centerView.refreshInfo();
        LifecycleHelper.update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, so the shown tab is told it is hidden whenever the activity leaves
        // the foreground.
        if (currentFragment != null) {
            currentFragment.onFragHidden();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the tab that is currently shown.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gets or creates the fragment for index, makes it the shown one, and saves index for the next
     * launch even when nothing changed. Side-menu swiping is allowed only on tab 0.
     */
    private void selectTab(int index) {

        if (index == 0) {
            sideMenu.setScrollOpen(true);
        } else {
            sideMenu.setScrollOpen(false);
        }

        BaseFrag frag = fragmentCache.get(index);
        if (frag == null) {
            switch (index) {
                case 0:
                    frag = new HomeFrag();
                    break;
                case 1:
                    frag = new ZXGFrag();
                    break;
                case 2:
                    frag = new SCFrag();
                    break;
                case 3:
                    frag = new TradeWTJYFrag();
                    break;
                case 4:
                    frag = new ZXFrag();
                    break;
                // An unknown index gets a HomeFrag that is cached under that same index, so later
                // lookups for it reuse this one.
                default:
                    frag = new HomeFrag();
                    break;
            }
            fragmentCache.put(index, frag);
        }

        if (currentFragment != frag) { // 不是当前的frag
            final BaseFrag newFrag = frag;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The listener removes itself on its first call, so each switch moves currentFragment
            // once. The hidden and visible callbacks fire only when a previous fragment existed;
            // the very first tab gets onFragVisible from onResume instead.
            fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    fragmentManager.removeOnBackStackChangedListener(this);
                    if (currentFragment != null) {
                        currentFragment.onFragHidden();
                        newFrag.onFragVisible();
                    }
                    currentFragment = newFrag;
                }
            });
            String tag = frag.getClass().getName();
            if (!frag.isAdded()) {
                if (currentFragment != null) {
                    // Hiding the old fragment instead of replacing it keeps its views and state.
                    // replace is used only when no fragment is current yet.
                    transaction.hide(currentFragment).add(R.id.contentView, frag, tag).addToBackStack(tag).commitAllowingStateLoss();
                } else {
                    transaction.replace(R.id.contentView, frag, tag).addToBackStack(tag).commitAllowingStateLoss();
                }
            } else {
                // A fragment that is already added was hidden by an earlier switch, so showing it
                // again brings back its previous state.
                transaction.hide(currentFragment).show(frag).addToBackStack(tag).commitAllowingStateLoss();
            }
            // Runs the commit at once, so the back-stack listener updates currentFragment before
            // selectTab returns. The 50 ms follow-ups in handleIntent read that field.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            // Reselecting the current tab is not a switch, so the flag is cleared and onResume
            // still reports visibility.
            navigatedByIntent = false;
        }

        PrefUtil.putInt(this, "home_index", index);
    }

    private YMMenuBarView.OnItemClickListener menuItemClickListener = new YMMenuBarView.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            selectTab(position);
        }
    };

    public final SideMenuView getSideMenuView() {
        return sideMenu;
    }

    public final void refreshCenter() {
        centerView.refreshInfo();
    }

    /**
     * Reads the theme values again on each call, so resetTabs can push the current theme into the
     * menu bar. The text colors stay resource ids, while the background becomes a color value.
     */
    private void applyMenuConfig() {
        normalTextColor = ThemeUtils.getResId(ThemeRes.ColorIds.TAB_TEXT_NORMAL);
        selectedTextColor = ThemeUtils.getResId(ThemeRes.ColorIds.TAB_TEXT_SELECTED);
        barBackgroundColor = ThemeUtils.getColor(this, ThemeRes.ColorIds.MENU_BAR_COLOR);
        menuBar.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorIds.MENU_BAR_BG));
        menuBar.setData(tabTitles, normalIcons, selectedIcons, selectedTextColor, normalTextColor, barBackgroundColor);
    }

    /**
     * Drops every fragment and starts over at tab 0. The removal commit is not run at once;
     * executePendingTransactions inside selectTab runs it before the new tab's transaction.
     */
    public final void resetTabs() {
        applyMenuConfig();
        // 重新初始化
        fragmentCache.clear();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Iterator<Fragment> iterator = fragmentManager.getFragments().iterator(); iterator.hasNext(); ) {
            Fragment fragment = iterator.next();
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        selectTab(0);
    }

    @Override
    public void onBackPressed() {

        // An open guide takes the first press. Next, the current fragment may handle it. Only then
        // does the double-press exit apply.
        if (guideView != null) {
            dismissGuide();
            return;
        }
        if (currentFragment == null ? true : !currentFragment.onBackPressed()) {
            // Example: presses at 0 and 1500 ms send the task to the back. With presses at 0 and
            // 2500 ms, the second only shows the toast again and restarts the 2000 ms window.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                // The activity is moved to the background rather than finished, and the
                // application flag is set for onStop to check.
                moveTaskToBack(true);
                YMApplication.shouldShowGuide = true;
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flushing and releasing happen only once the double-back exit has set the flag, not on
        // every stop before that.
        if (YMApplication.shouldShowGuide) {
            if (Analytics.enabled) {
                ChannelManager.flush();
            }
            DataLoader.release();
        }
    }

    @Override
    public void onNetConnectionChanged(boolean netconnected) {
        super.onNetConnectionChanged(netconnected);
        // Every cached fragment is told, hidden ones included, not only the one on screen.
        for (BaseFrag frag : fragmentCache.values()) {
            frag.onNetConnectionChanged(netconnected);
        }
    }

    @Override
    public void RequestData() {
        super.RequestData();
        // Only the shown tab reloads; the hidden cached fragments are not asked.
        if (currentFragment != null) {
            currentFragment.requestData();
        }
    }
}
