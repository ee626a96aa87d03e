/*
 * View model that only holds two observable flags, loading and refreshing, plus a mutable list of
 * selected integer ids; callers set and read all three directly, because the class has no logic.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

import java.util.ArrayList;

public class WxybViewModel extends BaseViewModel
{
	public ObservableBoolean loading = new ObservableBoolean();
	public ObservableBoolean refreshing = new ObservableBoolean();
	public ArrayList<Integer> selectedIds = new ArrayList<>();

	public WxybViewModel(@NonNull Application application)
	{
		super(application);
	}

}
