// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation;

/** An activity managed by Fragmentation. */
public interface ISupportActivity {
    void post(Runnable runnable);

    void onBackPressedSupport();
}
