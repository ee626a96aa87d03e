/*
 * Hosts the app's five root tabs and switches between them using the bottom navigation grid,
 * incoming intents and bus events. onCreate builds the fragments, asks MainViewModel to build
 * matching nav items and pick the starting tab, then routes the launching intent; onNewIntent
 * routes later intents the same way. Nav clicks, red-dot updates and subscribed events all lead
 * back to showHideFragment or a nav refresh on the shared view model. Exit paths go through
 * prepareExit, which posts a block event; onResume later posts an unblock event unless the font
 * size guide is showing.
 */
package cn.galvizo.level2.main;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.binding.OnItemEventListener;
import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.event.InitEvent;
import cn.galvizo.level2.bengbeng.event.BlockEvent;
import cn.galvizo.level2.bengbeng.event.UnBlockEvent;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.handler.DeferredMessageNotifier;
import cn.galvizo.level2.comm.eventdriven.event.CloseAppEvent;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.eventdriven.event.ManualExitEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.level2.databinding.MainGridBinding;
import cn.galvizo.level2.guide.FontSizeGuidePop;
import cn.galvizo.level2.main.home.HomeFrag;
import cn.galvizo.level2.main.marketnew.frag.MarketMainFrag;
import cn.galvizo.level2.main.mine.MineFrag;
import cn.galvizo.level2.main.news.NewsFrag;
import cn.galvizo.level2.main.trade.TradeFrag;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.pf.R;
import cn.galvizo.utils.EventBus;

import java.util.Arrays;
import java.util.List;

@RouterMap({"emstockl2://tab", "emstockl2://150000"})
@UB(ignore = true)
public class MainActivity extends BaseActivity {

    private MainGridBinding binding;


    // Indexed by tab position 0..4, so the order must match tabNames and the object value that
    // MainViewModel gives each nav item.
    private BaseFrag[] fragments;
    private FontSizeGuidePop fontSizeGuide;
    private EventDriven eventSubscriber;

    private MainViewModel viewModel;

    // Names accepted in the tabName extra; a name's index selects the fragment, so this order
    // follows the fragments array.
    private List<String> tabNames = Arrays.asList("home", "market", "info", "trade", "system");

    private OnItemEventListener navClickListener = (view, object, position) -> {
        onNavClicked(view, object, position);
    };
    RedDotManager.Listener mineTabListener = b -> onMineTabMessage(b);
    // Drives the press-again-to-exit behaviour in onBackPressedSupport.
    ThrottleTimer exitTimer = new ThrottleTimer(2000);

    // Unwraps a router link: when the host is "router" the real target is the decoded open_page
    // query value, otherwise the uri comes back unchanged; a router uri whose open_page holds an
    // encoded emstockl2 link yields that link decoded.
    private String resolveUri(String uri) {
        Uri u = Uri.parse(uri);
        if (u.getHost().equals("router")) {
            uri = Uri.decode(u.getQueryParameter("open_page"));
        }
        return uri;
    }

    // Routes to the tab page, then prepares the exit and closes this activity.
    private void exitToHome() {
        AppRouter.openSilently("emstockl2://tab");
        prepareExit();
        finish();
    }

    // Posts the manual exit and block events and sets WDViewModel.lastExpanded before leaving;
    // onResume posts the matching UnBlockEvent.
    private void prepareExit() {
        EventBus.instance.post(new ManualExitEvent());
        EventBus.instance.post(new BlockEvent());
        WDViewModel.lastExpanded = true;
    }

    // The item's object holds its tab index, set in MainViewModel.buildNavItems; MainViewModel's
    // own listener moves the highlight for the same click.
    private void onNavClicked(View view, Object object, int position) {
        NavItem navItem = (NavItem) object;
        int tabPos = (int) navItem.object;

        showHideFragment(fragments[tabPos]);
    }

    // Only the mine key matters here; its red dot state is copied onto the last nav item.
    private void onMineTabMessage(RedDotManager.Node b) {
        if (b.key.equals("mine")) {
            viewModel.setMineRedDot(b.shown);
        }
    }

    private void onEvent(Object event) {
        if (event instanceof LoginRespEvent) {
            viewModel.refreshMineTitle();
        } else if (event instanceof GotPermissionEvent) {
            // Icons depend on a permission check, so the nav items are rebuilt and the fragment
            // for the kept or reset tab is shown.
            showHideFragment(fragments[viewModel.buildNavItems()]);
        } else if (event instanceof CloseAppEvent) {
            exitToHome();
        } else if (event instanceof ThemeChangeEvent) {
            notifyNavChanged();
        }

    }

    // A non-empty uri wins and returns early, so the tab switch and the share helper run only for
    // intents without one; for example tabName "trade" gives index 3 and shows TradeFrag with the
    // intent extras as its arguments, and an unknown name falls back to index 0.
    private void handleIntent(Intent intent) {
        String uri = intent.getData() != null ? intent.getData().toString() : null;
        Bundle bundle = intent.getExtras();
        String extraUri = null;
        String tableName = null;
        if (bundle != null) {
            extraUri = bundle.getString("uri");
            tableName = bundle.getString("tabName");
        }
        // an extra "uri" takes precedence over the intent data
        if (!TextUtils.isEmpty(extraUri)) {
            uri = extraUri;
        }
        Log.d("routem", String.format("secUri:%s,tableName:%s", uri, tableName));

        if (!TextUtils.isEmpty(uri)) {
            uri = resolveUri(uri);
            DeferredMessageNotifier.showOrDefer(uri);
            return;
        }
        if (!TextUtils.isEmpty(tableName)) {
            int index = tabNames.indexOf(tableName);
            if (index == -1) index = 0;
            BaseFrag fragment = fragments[index];
            fragment.setArguments(bundle);

            showHideFragment(fragment);
            // This path bypasses the nav click listeners, so the highlight and the view model's
            // selected tab are set by hand to match the fragment shown.
            NavItem.select(viewModel.navAdapter, index);
            viewModel.selectedTab = index;
        }

        // The share helper also gets the same intent.
        new share.WeiboShareHelper(this).handleIntent(intent);
    }

    // Returns true only when the guide is attached now; false when it was shown before or failed
    // to attach, which lets onResume unblock.
    private boolean showFontGuideIfNeeded() {
        if (SystemInfo.instance.isFontGuideShowed) return false;
        fontSizeGuide = new FontSizeGuidePop((ViewGroup) getWindow().getDecorView());
        fontSizeGuide.attach();
        return fontSizeGuide.isAttached();
    }

    @Override
    public void onBackPressedSupport() {
        // a showing font size guide consumes the back press
        if (fontSizeGuide != null && fontSizeGuide.isAttached()) {
            return;
        }
        // A successful acquire only shows the press-again toast; a failed one prepares the exit
        // and runs the default back handling.
        if (!exitTimer.tryAcquire()) {
            prepareExit();
            super.onBackPressedSupport();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = getResources().getConfiguration().orientation;    //获取屏幕方向
        boolean landscape = (ori == Configuration.ORIENTATION_LANDSCAPE); //横屏等于2，竖屏等于1

        // The nav grid is hidden in landscape and shown again in portrait.
        binding.gridView.setVisibility(landscape?View.GONE:View.VISIBLE);
    }


    protected void notifyNavChanged() {
        viewModel.navAdapter.notifyDataChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        binding.setMainViewModel(viewModel);


        fragments = new BaseFrag[5];

        fragments[0] = new HomeFrag();
        fragments[1] = new MarketMainFrag();
        fragments[2] = new NewsFrag();
        fragments[3] = new TradeFrag();
        fragments[4] = new MineFrag();

        // Must run before the red-dot listener and refreshMineTitle, since both write to the mine
        // item it creates; its return value is the tab shown first.
        int showTab = viewModel.buildNavItems();

        loadMultipleRootFragment(R.id.fContainer, showTab, fragments[0], fragments[1],
                fragments[2], fragments[3],
                fragments[4]);

        // The view model can outlive this activity, so this listener is removed in onDestroy while
        // the view model's own listener stays until onCleared.
        viewModel.navAdapter.registerEventListener(navClickListener);

        handleIntent(getIntent());

        RedDotManager.addListener(mineTabListener, Arrays.asList("mine"));
        viewModel.refreshMineTitle();

        // The subscription is kept so onDestroy can unregister it.
        eventSubscriber = new EventDriven().register(InitEvent.class,
                LoginRespEvent.class, GotPermissionEvent.class, ThemeChangeEvent.class
                , CloseAppEvent.class).setOnEventListener(e -> {
            onEvent(e);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Unblock only when no guide covers the screen.
        if (!showFontGuideIfNeeded()) {
            EventBus.instance.post(new UnBlockEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.navAdapter.unregisterEventListener(navClickListener);
        fragments = null;
        RedDotManager.removeListener(mineTabListener);
        eventSubscriber.unregister();
    }

    // Calls no super, so the outgoing bundle gets no fragment or view state and onCreate builds
    // new fragments rather than restoring old ones.
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistentState) {
    }


}
