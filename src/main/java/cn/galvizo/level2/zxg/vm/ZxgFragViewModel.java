/*
 * View model that only forwards the Application to BaseViewModel and defines nothing further.
 */
package cn.galvizo.level2.zxg.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class ZxgFragViewModel extends BaseViewModel {
    public ZxgFragViewModel(@NonNull Application application) {
        super(application);
    }
}
