/*
 * Exposes an observable visibility value: refreshVisibility hides the bound view when Auth grants
 * the "shidang" permission and shows it otherwise, then notifies observers.
 */
package cn.galvizo.level2.quote.vm;

import android.view.View;

import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ObservableIntX;

public class ShidangVisibility {
    public ObservableIntX shidangVisibility = new ObservableIntX(View.VISIBLE);

    public void refreshVisibility() {
        shidangVisibility.set(Auth.checkPermission("shidang") ? View.GONE : View.VISIBLE);
        shidangVisibility.notifyChange();
    }
}
