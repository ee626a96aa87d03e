package cn.galvizo.frag.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.frag.BaseFrag;

/**
 * A page inside a fragment or a screen that is not itself a Fragment: the host builds it
 * (initBlock, or initViews/initView), puts getContentView() into its own layout and tells it when
 * it is shown, hidden, paused, resumed and destroyed.
 * Build steps chain downwards: initBlock calls initBlockIds and initContentView, which calls
 * initViews, which calls onCreate, which calls initView; a subclass overrides the one it needs.
 * Likewise onShow calls onVisible, which resumes the page (the pager hosts, SubViewPager and
 * SCFrag, only tell a page it is shown: RecommendSub and SCDPFragSub load in onResume), refreshData
 * calls refresh, onResume calls onFragResume and refreshViews (which calls refreshAdapter), and
 * onPause calls onFragPause and onStopView.
 */
public abstract class SubFragment {
    protected BaseFrag parentFrag;
    protected Activity activity;
    protected Context context;
    protected View contentView;
    /** The view setContentView put in. */
    protected View rootView;
    private FrameLayout contentFrame;

    public SubFragment(BaseFrag parentFrag) {
        this.parentFrag = parentFrag;
        this.activity = parentFrag == null ? null : parentFrag.getActivity();
        this.context = activity;
    }

    public SubFragment(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public SubFragment(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public Activity getActivity() {
        if (activity == null && parentFrag != null) {
            activity = parentFrag.getActivity();
        }
        return activity;
    }

    public Activity getBaseAty() {
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity getAty() {
        return getActivity();
    }

    /**
     * The context dialogs of this page are built on: the host activity.
     */
    public Context getDialogContext() {
        return getContext();
    }

    public Context getActivityContext() {
        return getContext();
    }

    public BaseFrag getParentFrag() {
        return parentFrag;
    }

    public BaseFrag getHostFrag() {
        return parentFrag;
    }

    public Context getContext() {
        Activity a = getActivity();
        return a != null ? a : context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    public LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /**
     * The page's view: a frame holding what setContentView put in.
     */
    public View getContentView() {
        if (contentFrame == null) {
            contentFrame = new FrameLayout(getContext());
            contentView = contentFrame;
        }
        return contentFrame;
    }

    public View getRootView() {
        return getContentView();
    }

    public View getRootLayout() {
        return getContentView();
    }

    public void setContentView(int layoutId) {
        FrameLayout frame = (FrameLayout) getContentView();
        setContentView(getLayoutInflater().inflate(layoutId, frame, false));
    }

    public void setContentView(View view) {
        FrameLayout frame = (FrameLayout) getContentView();
        frame.removeAllViews();
        frame.addView(view);
        rootView = view;
    }

    public void setLayout(int layoutId) {
        setContentView(layoutId);
    }

    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    public View findViewById(int id) {
        return contentFrame == null ? null : contentFrame.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void inflateLayout(int layoutId) {
        setContentView(layoutId);
    }

    public Context getHostContext() {
        return getContext();
    }

    public void openPage(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    public void create() {
        initBlock();
        initData();
    }

    public void initBlock() {
        initBlockIds();
        initContentView();
    }

    /**
     * Names the quote blocks the page shows; called first when the page is built.
     */
    public void initBlockIds() {
    }

    public void initContentView() {
        initViews();
    }

    public void initViews() {
        onCreate();
    }

    public void onCreate() {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void requestData() {
    }

    public void refreshData() {
        refresh();
    }

    public void refresh() {
    }

    public void onShow() {
        onVisible();
    }

    public void onVisible() {
        onResume();
    }

    public void onHide() {
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void destroy() {
        onDestroy();
    }

    public void onStart() {
    }

    public void onResume() {
        onFragResume();
        refreshViews();
    }

    public void onPause() {
        onFragPause();
        onStopView();
    }

    public void onFragResume() {
    }

    public void onFragPause() {
    }

    /**
     * Redraws what may have changed while the page was away (read marks, colours).
     */
    public void refreshViews() {
        refreshAdapter();
    }

    public void refreshAdapter() {
    }

    /**
     * The page stops: timers and pushes it runs stop here.
     */
    public void onStopView() {
    }

    /**
     * Puts the page back to its first state (scroll, paging) before it is shown again.
     */
    public void resetState() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * @return true when the page handled the back key itself
     */
    public boolean handleBackPressed() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return false;
    }
}
