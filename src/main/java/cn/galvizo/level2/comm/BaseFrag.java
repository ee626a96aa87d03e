/*
 * Base fragment for the app's pages, built on the Fragmentation library's SupportFragment.
 * onCreateView times the subclass's initViews and returns rootView, which subclasses fill by
 * calling inflateBinding with a data-binding layout. Visibility changes from SupportFragment are
 * passed on to a set of empty page hooks and reported to UBHelper under the class's simple name,
 * while the other lifecycle overrides only log. loadFrags and switchFrag wrap the library's
 * child-fragment calls.
 */
package cn.galvizo.level2.comm;

import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.util.CostTimer;
import cn.galvizo.analytics.UBHelper;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFrag extends SupportFragment {
    /**
     * Set by inflateBinding; if initViews never inflates a layout, it stays null and onCreateView
     * returns null.
     */
    protected View rootView;

    @Override
    public void onSupportInvisible() {
        // The page exit is reported before the library's own handling and before the subclass
        // hooks run.
        UBHelper.exitPage(getClass().getSimpleName());
        super.onSupportInvisible();
        onPageInvisible();
        Log.d("lifem", "onSupportInvisible: " + getClass().getSimpleName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.d("lifem", "onSupportVisible: " + getClass().getSimpleName());
        onPageVisible();
        // The page view is logged only after the subclass hooks have run.
        UBHelper.logPage(getClass().getSimpleName());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("lifem", "onConfigurationChanged: " + getClass().getSimpleName() + ",isSupportVisible:" + isSupportVisible());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Measures initViews alone; logElapsed reports the time under the class name followed by "
        // create".
        CostTimer t = new CostTimer(getClass().getSimpleName() + " create");
        initViews(savedInstanceState);
        t.logElapsed();
        return rootView;
    }

    /**
     * Must build the page's view, normally through inflateBinding, because onCreateView returns
     * whatever rootView holds after this call.
     */
    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("lifem", "onDestroy: " + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("lifem", "onDestroyView: " + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("lifem", "onPause: " + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("lifem", "onResume: " + getClass().getSimpleName());
    }

    public ViewDataBinding inflateBinding(int res) {
        Log.d("lifem", "setContentView: " + getClass().getSimpleName());
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root itself.
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), res, null, false);
        rootView = binding.getRoot();
        return binding;
    }

    /**
     * Page hooks: the page became visible (resumed while shown, or shown as the current tab) or
     * stopped being visible. The pairs below are the names subclasses override; all of them run
     * from onSupportVisible / onSupportInvisible in this order.
     */
    public void onPageVisible() {
        onVisible();
        onShow();
        onPageShow();
        onPageResume();
        onFragResume();
    }

    /**
     * Mirrors onPageVisible, calling the matching hide-side hooks in the same order.
     */
    public void onPageInvisible() {
        onInvisible();
        onHide();
        onPageHide();
        onPagePause();
        onFragPause();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void onPageResume() {
    }

    public void onPagePause() {
    }

    public void onFragResume() {
    }

    public void onFragPause() {
    }

    public boolean isPageVisible() {
        // Reads the library's visibility state, the same state that drives onPageVisible and
        // onPageInvisible.
        return isSupportVisible();
    }

    /** Adds the child pages to containerId and shows the one at showPosition. */
    public void loadFrags(int containerId, int showPosition, BaseFrag... frags) {
        loadMultipleRootFragment(containerId, showPosition, frags);
    }

    /** Shows frag among the child pages added by loadFrags and hides the others. */
    public void switchFrag(BaseFrag frag) {
        showHideFragment(frag);
    }

}
