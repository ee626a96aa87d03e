// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/** A fragment managed by Fragmentation: visibility callbacks and back handling. */
public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    void post(Runnable runnable);

    /** Called the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void onNewBundle(Bundle args);

    /** Returns true if the fragment handled the back press. */
    boolean onBackPressedSupport();
}
