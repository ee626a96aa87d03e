/*
 * Renders a row of one or two tappable function cells from a FilterFunData. initView looks up
 * every view and colours backgrounds, separators and labels once from the theme flag. bindData
 * keeps the data object, fills the cells from its first two entries and shows or hides the second
 * cell. onClick maps the touched cell back to entry 0 or 1 and forwards that entry to the data's
 * listener, so entries past the second are never shown or reachable.
 */
package cn.galvizo.choose.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.choose.pojo.FilterFunData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class FilterFunItem extends BaseHomeItem implements View.OnClickListener {

	/**
	 * Kept from the last bindData so that onClick can reach the current entries and listener.
	 */
	private FilterFunData filterFunData;
	private View vSepLeft, vSepRight, vSepLeft1, vSepRight1, vSepV;
	private ImageView iv, iv2;
	private TextView tv, tv2;
	private View touch1, touch2;

	public FilterFunItem(ViewGroup parent) {
		super(parent);
	}


	@Override
	protected void initView() {
		setContentView(R.layout.rv_item_stocks);
		vSepLeft = findViewById(R.id.sepLeft);
		vSepRight = findViewById(R.id.sepRight);
		vSepLeft1 = findViewById(R.id.sepLeft1);
		vSepRight1 = findViewById(R.id.sepRight1);
		vSepV = findViewById(R.id.sepv);
		iv = (ImageView) findViewById(R.id.iv);
		iv2 = (ImageView) findViewById(R.id.iv2);
		tv = (TextView) findViewById(R.id.tv);
		tv2 = (TextView) findViewById(R.id.tv2);
		touch1 = findViewById(R.id.touch1);
		touch2 = findViewById(R.id.touch2);

		touch1.setBackgroundColor(ThemeRes.theme == 0 ? 0xffffffff : 0xff28292C);
		touch2.setBackgroundColor(ThemeRes.theme == 0 ? 0xffffffff : 0xff28292C);
		vSepLeft.setBackgroundColor(ThemeRes.theme == 0 ? 0xFFe5e5e5 : 0xFF3D3F42);
		vSepRight.setBackgroundColor(ThemeRes.theme == 0 ? 0xFFe5e5e5 : 0xFF3D3F42);
		vSepLeft1.setBackgroundColor(ThemeRes.theme == 0 ? 0xFFe5e5e5 : 0xFF3D3F42);
		vSepRight1.setBackgroundColor(ThemeRes.theme == 0 ? 0xFFe5e5e5 : 0xFF3D3F42);
		vSepV.setBackgroundColor(ThemeRes.theme != 0 ? 0xFF3D3F42 : 0xFFe5e5e5);

		tv.setTextColor(ThemeRes.theme == 0 ? 0xFF3D3D3D : 0xFFDDDDDD);
		tv2.setTextColor(ThemeRes.theme != 0 ? 0xFFDDDDDD : 0xFF3D3D3D);
	}

	@Override
	public void bindData(Object object, int position) {
		filterFunData = (FilterFunData)object;
		// The left bottom separator follows isBottomSepShow alone, while the right one also needs
		// a second entry; for example, one entry with the flag set shows only the left separator.
		vSepLeft.setVisibility(filterFunData.isBottomSepShow ? View.VISIBLE : View.GONE);
		vSepRight.setVisibility(filterFunData.isBottomSepShow && filterFunData.data.size() > 1 ? View.VISIBLE : View.GONE);

		if (filterFunData.data.size() > 0) {
			tv.setText(filterFunData.data.get(0).label);
			iv.setImageDrawable(ThemeUtils.resolveDrawable(getContext(), filterFunData.data.get(0).iconRes));
			// Clearing the listener when the list is empty keeps a click from reading entry 0 of
			// an empty list in onClick.
			touch1.setOnClickListener(this);
		} else {
			touch1.setOnClickListener(null);
		}

		// With a single entry, the whole second cell, the vertical divider and its bottom
		// separator are hidden and its listener is removed.
		if (filterFunData.data.size() > 1) {
			touch2.setVisibility(View.VISIBLE);
			vSepV.setVisibility(View.VISIBLE);
			vSepRight1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(filterFunData.data.get(1).label);
			iv2.setImageDrawable(ThemeUtils.resolveDrawable(getContext(), filterFunData.data.get(1).iconRes));
			touch2.setOnClickListener(this);
		} else {
			touch2.setVisibility(View.GONE);
			vSepV.setVisibility(View.GONE);
			vSepRight1.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
			touch2.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.touch1:
			filterFunData.onFunClickListener.onItemClick(filterFunData.data.get(0));
			break;
		case R.id.touch2:
			filterFunData.onFunClickListener.onItemClick(filterFunData.data.get(1));
			break;
		}
	}
}
