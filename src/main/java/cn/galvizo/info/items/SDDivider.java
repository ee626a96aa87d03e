/*
 * Blank spacer row built in code: full width, d8 dimension high, with a transparent background and
 * nothing to bind.
 */
package cn.galvizo.info.items;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import cn.galvizo.BaseItem;
import cn.galvizo.pf.R;

/**
 * 私董分割条目
 * 
 */
public class SDDivider extends BaseItem {

	/**
	 * The argument array is accepted for the adapter's constructor shape but not used.
	 */
	public SDDivider(Context context, Object[] obj) {
		super(context);
	}

	@Override
	public void initView() {
		contentView = new View(context);
		contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
				.getDimension(R.dimen.d8)));
		// Zero alpha, so whatever lies behind the list shows through the gap.
		contentView.setBackgroundColor(0x00000000);
	}

	@Override
	public void bindData(Object object, int position) {

	}

}
