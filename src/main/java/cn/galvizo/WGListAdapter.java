/*
 * Renames WenGuListAdapter's members: ids is the very questionIds list object, so filling either
 * one fills the list shown, and getListener hands out its refresh callback.
 */
package cn.galvizo;

import android.content.Context;

import java.util.ArrayList;

/**
 * “我的偷听”的问题列表；ids 就是 questionIds。
 */
public class WGListAdapter extends WenGuListAdapter {

	public final ArrayList<Integer> ids = questionIds;

	public WGListAdapter(Context context) {
		super(context);
	}

	public void setDataSource(WGDataSource dataSource) {
		setController(dataSource);
	}

	public WenGuController.Callback getListener() {
		return getCallback();
	}
}
