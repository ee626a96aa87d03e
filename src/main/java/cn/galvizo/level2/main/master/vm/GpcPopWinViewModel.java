/*
 * Holds a data provider that draws every element with one fixed item layout, and a simple
 * title-and-selected item type. The constructor does not use its context.
 */
package cn.galvizo.level2.main.master.vm;

import android.content.Context;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

public class GpcPopWinViewModel {

	public DataProvider adapter = new DataProvider() {
		@Override
		public int getLayout(int viewType, Object obj) {
			return R.layout.gpcpopwin_item;
		}
	};


	public class GpcItem{
		public String title;
		public boolean selected;
	}

	public GpcPopWinViewModel(Context context){

	}
}
