/*
 * View model for the privilege-code screen; its constructor calls init, which sets the public
 * title field to a fixed activation label.
 */
package cn.galvizo.level2.invatecode.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

/**
 * 特权码界面
 */

public class InvateViewModel extends BaseViewModel {

    public String title;

    public InvateViewModel(@NonNull Application application) {
        super(application);
        this.init();
    }

    private void init(){
        title = "特权码激活";
    }
}
