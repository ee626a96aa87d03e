/*
 * A question list that registers itself with the shared WenGuPresenter on setPresenter, so the
 * presenter's refreshes reach it.
 */
package cn.galvizo;

import android.content.Context;

import java.util.List;

/**
 * 个股问股页（MJDPListAty）每个标签页的问题列表，和同页的其他列表共用一个 WenGuPresenter。
 */
public class WenGuAdapter extends WenGuListAdapter {

	public WenGuAdapter(Context context) {
		super(context);
	}

	public void setPresenter(WenGuPresenter presenter) {
		setController(presenter);
		presenter.addAdapter(this);
	}

	/** 本列表的问题 id（就是 questionIds）。 */
	public List<Integer> getData() {
		// The presenter compares this reference by identity, so setData must get this very list.
		return questionIds;
	}
}
