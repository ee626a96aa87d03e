// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** The fragment transactions behind load / show-hide / start / pop. */
class TransactionDelegate {
    static final String FRAGMENTATION_ARG_CONTAINER = "fragmentation_arg_container";

    private TransactionDelegate() {
    }

    private static Fragment asFragment(ISupportFragment f) {
        return (Fragment) f;
    }

    private static void bindContainerId(int containerId, ISupportFragment to) {
        Fragment fragment = asFragment(to);
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(FRAGMENTATION_ARG_CONTAINER, containerId);
        to.getSupportDelegate().mContainerId = containerId;
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to) {
        bindContainerId(containerId, to);
        String tag = to.getClass().getName();
        fm.beginTransaction().add(containerId, asFragment(to), tag).commitAllowingStateLoss();
    }

    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment to = asFragment(tos[i]);
            bindContainerId(containerId, tos[i]);
            ft.add(containerId, to, tos[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides the given one (or, when null, every other fragment of the manager). */
    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        // queued on the main thread, as Fragmentation's ActionQueue does with it
        new Handler(Looper.getMainLooper()).post(() -> doShowHideFragment(fm, showFragment, hideFragment));
    }

    private static void doShowHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = fm.beginTransaction().show(asFragment(showFragment));
        if (hideFragment == null) {
            // The fragments just loaded (a route's tab right after the load) are added first.
            fm.executePendingTransactions();
            List<Fragment> fragmentList = fm.getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment != null && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide(asFragment(hideFragment));
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds the fragment on top of the container, on the back stack. */
    static void start(FragmentManager fm, int containerId, ISupportFragment from, ISupportFragment to) {
        bindContainerId(containerId, to);
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, asFragment(to), tag);
        if (from != null) {
            ft.hide(asFragment(from));
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }
}
