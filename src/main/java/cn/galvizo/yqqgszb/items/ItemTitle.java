/*
 * Section heading row: initView inflates the layout and colors the text by theme mode, and
 * bindData expects a Title and shows its name.
 */
package cn.galvizo.yqqgszb.items;

import android.content.Context;
import android.widget.TextView;

import cn.galvizo.BaseItem;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yqqgszb.pojo.Title;

/**
 * 标题
 */
public class ItemTitle extends BaseItem {
	private TextView tvTitle;

	public ItemTitle(Context context, Object[] ONE) {
		super(context, ONE);
	}

	@Override
	public void initView() {
		setItemView(R.layout.item_gszb_title);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		initTheme();
	}

	private void initTheme() {
		tvTitle.setTextColor(ThemeRes.themeMode == 0 ? 0xFF3D3D3D : 0xFFdddddd);
	}

	@Override
	public void bindData(Object info, int pos) {
		// Any other data type fails this cast, so only Title objects may be bound to this row.
		Title title = (Title) info;
		tvTitle.setText(title.name);
	}
}
