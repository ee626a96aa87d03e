package cn.galvizo.level2.web;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.WebPageBinding;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

/**
 * The web screen (layout web_activity, routes emstockl2://web): a title bar bound to state and a
 * WebFrag in flWeb that shows the address of the "url" extra. The title follows the page's own
 * title while state.autoTitle is set. The back icon goes back in the page's history, or closes the
 * screen; once the page has history, the close icon beside it closes the screen at once. Pages can
 * put items into the right of the title bar through the bridge (showMenuItems); tapping one calls
 * the item's JS callback.
 */
public class WebActivity extends BaseActivity {

    protected WebPageBinding titleHost;
    protected WebViewModel state;
    protected WebFrag webFragment;
    /** The address the screen shows (without the common parameters). */
    protected String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHost = DataBindingUtil.setContentView(this, R.layout.web_activity);
        state = ViewModelProviders.of(this).get(WebViewModel.class);
        titleHost.setModel(state);

        webFragment = new WebFrag().init().setTitleBarVisible(false);
        loadRootFragment(R.id.flWeb, webFragment);
        initTitleBar();

        if (isDefaultEnabled()) {
            currentUrl = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(currentUrl)) {
                webFragment.loadUrl(new WebUrlBuilder().addCommonParams(currentUrl));
            }
        }
    }

    /** Sets up the title bar: back icon, close icon, clicks. Subclasses add their own title views. */
    protected void initTitleBar() {
        titleHost.titleBar.setIcon(0, R.mipmap.ic_back);
        titleHost.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            if (i == 0) {
                onBackPressedSupport();
            }
        });
        titleHost.closeIcon.setVisibility(View.GONE);
        titleHost.closeIcon.setOnClickListener(v -> finish());
    }

    /**
     * Whether the screen loads the "url" extra itself. A screen that picks its pages on its own
     * answers false.
     */
    protected boolean isDefaultEnabled() {
        return true;
    }

    /** Puts the page's menu items (JSON from the bridge) into the right of the title bar. */
    public void showMenuItems(String json) {
        titleHost.titleBar.setRightMenus(json, (v, item) -> {
            if (webFragment != null && webFragment.getWebView() != null && !TextUtils.isEmpty(item.callback)) {
                JsBridge.callJs(webFragment.getWebView(), item.callback, "");
            }
        });
    }

    /** The page shown has a new title. */
    void onPageTitle(String title) {
        if (state.autoTitle) {
            state.title.set(title);
        }
        titleHost.closeIcon.setVisibility(webFragment != null && webFragment.canGoBack() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressedSupport() {
        if (webFragment != null && webFragment.canGoBack()) {
            webFragment.goBack();
            return;
        }
        finish();
    }
}
