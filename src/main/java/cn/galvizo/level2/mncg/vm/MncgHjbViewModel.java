/*
 * Holds nothing but a fixed screen title, set once during construction; it does no loading and
 * keeps no other state.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class MncgHjbViewModel extends BaseViewModel {

    public String title;

    public MncgHjbViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        title = "换金币";
    }

}
