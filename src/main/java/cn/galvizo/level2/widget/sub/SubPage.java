/*
 * Base for a page shown inside SubViewPager. A subclass builds rootView in initView, usually
 * through inflateLayout, and overrides the no-op lifecycle hooks. SubPagerAdapter and SubViewPager
 * call those hooks as pages are created, selected, paused and stopped.
 */
package cn.galvizo.level2.widget.sub;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SubPage {

    protected View rootView;
    private final Context context;
    private final LayoutInflater inflater;

    public SubPage(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Requires the constructor's context to be an Activity; any other context makes this cast
     * throw.
     */
    public Activity getActivity() {
        return (Activity) context;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns null until rootView has been set.
     */
    protected View findView(int resId) {
        return rootView == null ? null : rootView.findViewById(resId);
    }

    protected void inflateLayout(int layoutId) {
        rootView = DataBindingUtil.inflate(inflater, layoutId, null, false).getRoot();
    }

    /**
     * Builds the page's view; called before onCreate.
     */
    public abstract void initView();

    public void onCreate() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onSelected() {

    }
}
