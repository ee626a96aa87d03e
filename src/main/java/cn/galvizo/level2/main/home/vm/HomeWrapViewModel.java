/*
 * Extends BaseViewModel with no state or behavior of its own; the constructor only passes the
 * Application up.
 */
package cn.galvizo.level2.main.home.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class HomeWrapViewModel extends BaseViewModel {


	public HomeWrapViewModel(@NonNull Application application) {
		super(application);
	}

}
