/*
 * View model whose only state is the observable selectedIndex; the constructor just passes the
 * Application to BaseViewModel.
 */
package cn.galvizo.video.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.util.ObservableIntX;

public class SZPXVM extends BaseViewModel {

    public ObservableIntX selectedIndex = new ObservableIntX();

    public SZPXVM(@NonNull Application application) {
        super(application);
    }
}
