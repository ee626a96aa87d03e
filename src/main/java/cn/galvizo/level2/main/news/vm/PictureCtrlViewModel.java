/*
 * View model with no state or behaviour of its own beyond what BaseViewModel supplies.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class PictureCtrlViewModel extends BaseViewModel {

    public PictureCtrlViewModel(@NonNull Application application) {
        super(application);
    }
}
