/*
 * A view model with no state or behavior beyond what BaseViewModel provides.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class BoardBarHeadViewModel extends BaseViewModel {
	
	public BoardBarHeadViewModel(@NonNull Application application) {
		super(application);
	}
	
}
