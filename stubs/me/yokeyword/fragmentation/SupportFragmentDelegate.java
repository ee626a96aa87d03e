// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Visibility tracking of a SupportFragment (resume / pause / hidden / user-visible hint), with lazy init. */
public class SupportFragmentDelegate {
    static final long DEFAULT_ANIM_DURATION = 300L;

    int mContainerId;
    private final Fragment mFragment;
    private final ISupportFragment mSupportF;
    private boolean mIsSupportVisible;
    private boolean mNeedDispatch = true;
    private boolean mIsFirstVisible = true;
    private Bundle mSaveInstanceState;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.mSupportF = support;
        this.mFragment = (Fragment) support;
    }

    /** Duration of the exit animation, used to space queued pops. */
    public long getExitAnimDuration() {
        // Fixed at 300 ms in this stub; the library reads the duration of the fragment's exit
        // animation and falls back to 300 ms only when it finds none.
        return DEFAULT_ANIM_DURATION;
    }

    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            mContainerId = bundle.getInt(TransactionDelegate.FRAGMENTATION_ARG_CONTAINER);
        }
        mSaveInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (!mFragment.isHidden() && mFragment.getUserVisibleHint() && isParentVisible()) {
            mNeedDispatch = false;
            safeDispatchVisible();
        }
    }

    public void onResume() {
        if (!mIsFirstVisible && !mIsSupportVisible && isFragmentVisible()) {
            mNeedDispatch = false;
            dispatchSupportVisible(true);
        } else if (mIsFirstVisible && !mIsSupportVisible && isFragmentVisible()) {
            safeDispatchVisible();
        }
    }

    public void onPause() {
        if (mIsSupportVisible && isFragmentVisible()) {
            mNeedDispatch = false;
            dispatchSupportVisible(false);
        } else {
            mNeedDispatch = true;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !mFragment.isResumed()) {
            mIsSupportVisible = false;
            return;
        }
        if (hidden) {
            if (mIsSupportVisible) {
                dispatchSupportVisible(false);
            }
        } else if (isParentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed() || (!mFragment.isAdded() && isVisibleToUser)) {
            if (!mIsSupportVisible && isVisibleToUser) {
                dispatchSupportVisible(true);
            } else if (mIsSupportVisible && !isVisibleToUser) {
                dispatchSupportVisible(false);
            }
        }
    }

    public void onDestroyView() {
        mIsFirstVisible = true;
    }

    /** The first show is posted, as Fragmentation's VisibleDelegate does. */
    private void safeDispatchVisible() {
        if (mIsFirstVisible) {
            new Handler(Looper.getMainLooper()).post(() -> dispatchSupportVisible(true));
        } else {
            dispatchSupportVisible(true);
        }
    }

    private boolean isFragmentVisible() {
        return !mFragment.isHidden() && mFragment.getUserVisibleHint() && isParentVisible();
    }

    private boolean isParentVisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || parent.isVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible && !isParentVisible()) {
            return;
        }
        if (mIsSupportVisible == visible) {
            mNeedDispatch = true;
            return;
        }
        if (visible && !mFragment.isAdded()) {
            return; // a pager's hint before the fragment is added: onActivityCreated dispatches it
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (mFragment.isAdded()) {
            FragmentManager fm = mFragment.getChildFragmentManager();
            List<Fragment> children = fm.getFragments();
            for (Fragment child : children) {
                if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }
}
