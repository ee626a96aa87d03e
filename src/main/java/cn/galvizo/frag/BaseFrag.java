package cn.galvizo.frag;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galvizo.frag.sub.SubFragment;

/**
 * Base of the older screens' fragments (the tabs of HomeAty and the pages of other screens).
 * onCreateView runs initBlock, which sets the content through setContentView, then applyTheme and
 * initData, like BaseAty. The host tells the fragment when it is shown or hidden through
 * onFragVisible and onFragHidden, and asks it to reload through requestData.
 */
public abstract class BaseFrag extends Fragment {
    private FrameLayout rootFrame;
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootFrame = new FrameLayout(inflater.getContext());
        initBlock();
        applyTheme();
        initData();
        return rootFrame;
    }

    /**
     * Builds the views; called once from onCreateView, before applyTheme and initData.
     */
    protected abstract void initBlock();

    protected void applyTheme() {
    }

    protected void initData() {
    }

    /**
     * The frame that holds the content set by setContentView.
     */
    public ViewGroup getRootFrame() {
        return rootFrame;
    }

    public void setContentView(int layoutId) {
        LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getActivity());
        setContentView(li.inflate(layoutId, rootFrame, false));
    }

    public void setContentView(View view) {
        rootFrame.removeAllViews();
        rootFrame.addView(view);
    }

    public View findViewById(int id) {
        return rootFrame == null ? null : rootFrame.findViewById(id);
    }

    /** The application's context, also before the fragment has its activity. */
    public Context getApplicationContext() {
        Activity activity = getActivity();
        return activity == null ? cn.galvizo.level2.YMApplication.instance : activity.getApplicationContext();
    }

    /**
     * Shows a sub page in container in place of what it held.
     */
    public void replace(ViewGroup container, SubFragment fragment) {
        View content = fragment.getContentView();
        container.removeAllViews();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // measured at once at the container's size, as its next layout pass does: views that read
            // their width in work they posted while being built (YMMarketMenu's tabs) find it
            if (container.getWidth() > 0) {
                content.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(container.getHeight(), View.MeasureSpec.EXACTLY));
            }
        }
    }

    public boolean isNetworkOk() {
        Context context = getApplicationContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The host shows this fragment (tab selected, host resumed).
     */
    public void onFragVisible() {
    }

    /**
     * The host hides this fragment (other tab selected, host paused).
     */
    public void onFragHidden() {
    }

    /**
     * The host asks for fresh data.
     */
    public void requestData() {
    }

    public void onNetConnectionChanged(boolean connected) {
    }

    /**
     * @return true when the fragment handled the back key itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
