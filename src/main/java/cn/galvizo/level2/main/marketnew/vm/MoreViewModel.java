/*
 * Adds no state or behaviour to BaseViewModel; the constructor only passes on the Application.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

/**
 * 更多板块频道view model
 */

public class MoreViewModel extends BaseViewModel {

    public MoreViewModel(@NonNull Application application) {
        super(application);
    }


}
