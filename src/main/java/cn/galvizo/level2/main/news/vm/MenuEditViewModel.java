/*
 * View model for editing the news channel menu: at construction it copies the shared channel list
 * into its adapter, and it exposes an edit-mode flag on that adapter for the bound views to read.
 */
package cn.galvizo.level2.main.news.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.pf.R;

public class MenuEditViewModel extends BaseViewModel
{

	/**
	 * Every row uses the same item layout whatever its type or data; the editMode flag lives here
	 * so item bindings can reach it through the adapter.
	 */
	public class MenuEditAdapter extends DataProvider
	{
		// 是否是编辑模式
		public ObservableBoolean editMode = new ObservableBoolean(false);

		@Override
		public int getLayout(int type, Object obj)
		{
			return R.layout.menu_edit_item;
		}
	}

	public MenuEditAdapter adapter = new MenuEditAdapter();

	public MenuEditViewModel(@NonNull Application application)
	{
		super(application);

		init();
	}

	private void init()
	{
		adapter.datas.addAll(NewsUtil.channels);
		// The change is signalled once, after the whole channel list has been added.
		adapter.notifyDataChanged();
	}
}
