// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, not served by any registry): small working subset.
package me.yokeyword.fragmentation.queue;

import android.support.v4.app.FragmentManager;

/** A fragment transaction step run by ActionQueue; type 1 (pop) waits for the exit animation. */
public abstract class QueuedAction {
    public static final long DEFAULT_POP_TIME = 300L;
    public static final int ACTION_NORMAL = 0;
    public static final int ACTION_POP = 1;
    public static final int ACTION_POP_MOCK = 2;
    public static final int ACTION_BACK = 3;
    public static final int ACTION_LOAD = 4;

    public FragmentManager fragmentManager;
    public int type = ACTION_NORMAL;
    public long duration = 0;

    public QueuedAction() {
    }

    public QueuedAction(int type) {
        this.type = type;
        if (type == ACTION_POP_MOCK) {
            duration = DEFAULT_POP_TIME;
        }
    }

    public QueuedAction(int type, FragmentManager fragmentManager) {
        this(type);
        this.fragmentManager = fragmentManager;
    }

    public abstract void run();
}
