/*
 * A row of a horizontally scrollable table. It reads a shared ScrollInfos from args[0], builds its
 * left and right cell groups from that object's specs, and registers its HView in the shared views
 * list.
 */
package cn.galvizo.hvscroll.listview;

import android.content.Context;

import cn.galvizo.BaseItem;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.tableview.R;

public class GoodListItem extends BaseItem {

	private ScrollInfos scrollInfos;
	private HView scrollView;
	private CellGroup leftView, rightView;

	public GoodListItem(Context context, Object[] args) {
		super(context, args);
		// args must hold a ScrollInfos at index 0. The same object is shared with every row
		// through its views list and its scrollX.
		scrollInfos = (ScrollInfos) args[0];
	}

	@Override
	public void initView() {
		setItemView(R.layout.table_view_item);
		leftView = (CellGroup) findViewById(R.id.leftView);
		rightView = (CellGroup) findViewById(R.id.rightView);
		leftView.initCells(scrollInfos.leftSpecs);
		rightView.initCells(scrollInfos.rightSpecs);
		scrollView = (HView) findViewById(R.id.scrollView);
		scrollInfos.views.add(scrollView);
	}

	@Override
	public void bindData(Object obj, int pos) {
		// Recycled rows jump to the shared horizontal offset before their cells are refilled, so a
		// reused row matches the current scroll position.
		scrollView.scrollTo(scrollInfos.scrollX, 0);
		leftView.bindData(obj, pos);
		rightView.bindData(obj, pos);
	}

}
