/*
 * Group-click handler that returns true for every tap, which consumes the click so groups in the
 * ExpandableListView neither expand nor collapse.
 */
package cn.galvizo.aty;

import android.view.View;
import android.widget.ExpandableListView;

final class IndSettingAtyGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final IndSettingAty aty;
	IndSettingAtyGroupClickListener(IndSettingAty aty) {
		this.aty = aty;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return true;
	}
}
