package cn.galvizo.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvizo.data.user.CUserOptionalStockInfo;

import java.lang.ref.WeakReference;

import cn.galvizo.widget.CTitleBar;

/**
 * Base of the older screens' second generation of fragments (info, web page, activities, history
 * pages). The page is built once in onCreateView: the arguments are read (readArguments, then
 * handleArguments), a saved state is handed to restoreState, the views are made (initView, then
 * initViews, which put their layout in with setContentLayout), the theme is applied and
 * onInitData starts the data. The fragment being shown is remembered, so that a network that comes
 * back (refreshNetwork) refreshes it.
 * The statics hold the app-wide state the quote screens share: the network state, and the server
 * time of day (cachedTime, HHmmss; 0 or less means "use the device clock").
 */
public abstract class BaseFragment2 extends Fragment {

    /** Network state value while the network is down. */
    public static int defaultNetworkFlag = 0;
    /** Current network state: defaultNetworkFlag while down, 1 once it came back. */
    public static int networkFlag = 1;
    /** Time stamp of the last network loss (ms), 0 once the network came back. */
    public static long networkTime;
    /** Server time of day as HHmmss; 0 or less when the device clock is to be used. */
    public static int cachedTime;
    /** Exit state of the app, set when the user leaves it (0). */
    public static int exitFlag = -1;

    private static WeakReference<BaseFragment2> shownFragment;

    /**
     * Answer of an add/remove request for a stock of the user's optional (watch) list.
     */
    public interface OptionalCallback {
        void onSuccess(CUserOptionalStockInfo user);

        void onFailure();
    }

    private FrameLayout contentFrame;
    private LayoutInflater inflater;

    /**
     * The network is back: the state is reset and the fragment that is shown reloads its data.
     */
    public static void refreshNetwork() {
        networkFlag = 1;
        networkTime = 0;
        BaseFragment2 shown = shownFragment == null ? null : shownFragment.get();
        if (shown != null && shown.isAdded()) {
            shown.refresh();
        }
    }

    public static void setExitFlag(int flag) {
        exitFlag = flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        contentFrame = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
            handleArguments(args);
        }
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        initView();
        initViews();
        applyTheme();
        onInitData();
        return contentFrame;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            shownFragment = new WeakReference<>(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shownFragment = new WeakReference<>(this);
        } else if (shownFragment != null && shownFragment.get() == this) {
            shownFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        if (shownFragment != null && shownFragment.get() == this) {
            shownFragment = null;
        }
        super.onDestroy();
    }

    /** Reads the fragment's arguments; called first when the page is built. */
    protected void readArguments(Bundle bundle) {
    }

    /** Handles the fragment's arguments after readArguments. */
    protected void handleArguments(Bundle args) {
    }

    /** Gets back the state of a page that was rebuilt. */
    protected void restoreState(Bundle bundle) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void applyTheme() {
    }

    /** Starts the page's data once its views stand. */
    protected void onInitData() {
    }

    /** Reloads the page's data; the shown page is asked to when the network comes back. */
    public void refresh() {
    }

    public void requestData() {
    }

    public void loadData() {
    }

    /**
     * Reloads the page; with hideLoading false the loading view is shown first.
     */
    public void onRefresh(boolean hideLoading) {
        if (!hideLoading) {
            showLoading();
        }
        refreshContent();
    }

    protected void refreshContent() {
        refresh();
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    /** The page's title bar, or null when it has none. */
    public CTitleBar getTitleBar() {
        return null;
    }

    /**
     * The back key: true when the page used it itself.
     */
    public boolean handleBack() {
        return false;
    }

    public void setContentLayout(int layoutId) {
        setContentView(getInflater().inflate(layoutId, contentFrame, false));
    }

    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    /** The frame holding the page's content. */
    public View getContentView() {
        return contentFrame;
    }

    public LayoutInflater getInflater() {
        return inflater != null ? inflater : LayoutInflater.from(getActivity());
    }

    public View findView(int id) {
        return contentFrame == null ? null : contentFrame.findViewById(id);
    }

    public Context getHostContext() {
        return getActivity();
    }

    /** Height of the screen in pixels. */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
