/*
 * View model that only hands the Application to BaseViewModel and adds no state of its own.
 */
package cn.galvizo.level2.zxg.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class HolderViewModel extends BaseViewModel {

    public HolderViewModel(@NonNull Application application) {
        super(application);
    }

}
