/*
 * Home-list row shown when the selected watchlist group has no stocks; it binds no data, and its
 * only behaviour is a click handler. Tapping the first text opens page route 10100 and passes the
 * currently selected group id, as a string, under the key "group".
 */
package cn.galvizo.level2.main.home.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.databinding.GroupEmptyItemBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;

/**
 * initView must run before any click can arrive; it casts the holder's binding to
 * GroupEmptyItemBinding, so the holder has to be created from the matching layout.
 */
public class GroupEmptyItem extends RecyclerItemHolder {

	/**
	 * Has no fields or methods.
	 */
	public static class GroupEmptyMarker {

	}

	public GroupEmptyItem(View itemView, LayoutInflater inflater, Object[] mBindParams) {
		super(itemView, inflater, mBindParams);
	}

	@Override
	public void bindData(Object data, int position) {

	}

	@Override
	public void initView() {
		((GroupEmptyItemBinding) binding).firstText.setOnClickListener(v -> {
			// The id is read from ZxgGroupManager when the tap happens, not when the row is bound,
			// so it follows later group switches.
			AppRouter.pageRoute(10100)
					.withParams("group", String.valueOf(ZxgGroupManager.selectedGroupId))
					.open();
		});
	}
}
