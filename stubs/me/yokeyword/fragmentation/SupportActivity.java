// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/** Activity that loads / shows / hides ISupportFragments and routes back presses to the visible one first. */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @Override
    public void post(Runnable runnable) {
        getWindow().getDecorView().post(runnable);
    }

    /** Back press: the visible fragment may consume it, else onBackPressedSupport() runs. */
    @Override
    public final void onBackPressed() {
        ISupportFragment active = SupportHelper.getActiveFragment(getSupportFragmentManager());
        if (active != null && active.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the back stack, or finishes the activity when only the root is left. */
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            TransactionDelegate.pop(getSupportFragmentManager());
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        ISupportFragment top = SupportHelper.getTopFragment(getSupportFragmentManager());
        int containerId = top != null ? top.getSupportDelegate().mContainerId : android.R.id.content;
        TransactionDelegate.start(getSupportFragmentManager(), containerId, top, toFragment);
    }

    public void pop() {
        TransactionDelegate.pop(getSupportFragmentManager());
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }
}
