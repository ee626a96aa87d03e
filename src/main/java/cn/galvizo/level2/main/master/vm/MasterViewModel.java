/*
 * Builds the fixed four-entry menu of the master screen. Every entry uses the master_menu layout
 * and the same pair of grey and normal icons.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MasterViewModel extends BaseViewModel {
	public DataProvider menuAdapter;
	public MasterViewModel(@NonNull Application application) {
		super(application);
		menuAdapter = new DataProvider(){
			@Override
			public int getLayout(int viewType, Object object) {
				return R.layout.master_menu;
			}
		};
		init();
	}

	private void init() {
		int[] iconsDrawables = new int[]{Theme.similarvip_grey, Theme.similarvip};
		// Only the first entry gets 1 as the fourth NavItem argument; the other three get 0.
		menuAdapter.datas.add(new NavItem("策略", iconsDrawables, null, 1, false));
		menuAdapter.datas.add(new NavItem("天眼", iconsDrawables, null, 0, false));
		menuAdapter.datas.add(new NavItem("学习", iconsDrawables, null, 0, false));
		menuAdapter.datas.add(new NavItem("工具", iconsDrawables, null, 0, false));
	}
}
