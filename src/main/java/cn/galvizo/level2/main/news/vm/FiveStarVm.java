/*
 * A view model that holds only a fixed display title and passes the application to its base class.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

/**
 * 五星
 */
public class FiveStarVm extends BaseViewModel {


    public String title = "五星研报";

    public FiveStarVm(@NonNull Application application) {
        super(application);
    }
}
