package cn.galvizo.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Base of the older screens' first generation of fragments (home page, my center, password
 * settings, analysis pages). The page is built once in onCreateView: the arguments are read
 * (readArguments), the views are made (initView, then initViews, which put their layout in with
 * setContentLayout), the theme is applied and onPageReady follows. Each time the page comes into
 * sight (resumed while not hidden, or unhidden) it gets onShown, onVisible and onPageShow; each
 * time it goes out of sight it gets onHidden and onPageHide.
 */
public abstract class BaseFragment extends Fragment {

    private FrameLayout contentFrame;
    private LayoutInflater inflater;
    private boolean shown;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        contentFrame = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
        initView();
        initViews();
        applyTheme();
        onPageReady();
        return contentFrame;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchHidden();
        } else if (isResumed()) {
            dispatchShown();
        }
    }

    private void dispatchShown() {
        if (!shown) {
            shown = true;
            onShown();
            onVisible();
            onPageShow();
        }
    }

    private void dispatchHidden() {
        if (shown) {
            shown = false;
            onHidden();
            onPageHide();
        }
    }

    /** Reads the fragment's arguments; called first when the page is built. */
    protected void readArguments(Bundle bundle) {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void applyTheme() {
    }

    /** The page's views stand and the theme is applied. */
    protected void onPageReady() {
    }

    public void onShown() {
    }

    public void onVisible() {
    }

    public void onPageShow() {
    }

    public void onHidden() {
    }

    public void onPageHide() {
    }

    public void refresh() {
    }

    public void requestData() {
    }

    public void loadData() {
    }

    public void setContentLayout(int layoutId) {
        setContentView(getInflater().inflate(layoutId, contentFrame, false));
    }

    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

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

    /** Shows a short message over the page. */
    public void showMessage(String message) {
        Context context = getActivity();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Leaves the page as the back key would. */
    public void goBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
