/*
 * ObservableInt whose set also notifies observers when the value is unchanged.
 */
package cn.galvizo.level2.util;

import android.databinding.ObservableInt;

public class ObservableIntX extends ObservableInt {
    public ObservableIntX() {
        super();
    }

    public ObservableIntX(int value) {
        super(value);
    }

    /**
     * Notifies observers even when the value is unchanged.
     */
    @Override
    public void set(int value) {
        // Equal values get an explicit notifyChange, and different values are notified by
        // super.set.
        if (value == get()) {
            notifyChange();
        }
        super.set(value);
    }
}
