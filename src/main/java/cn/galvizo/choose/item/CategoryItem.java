/*
 * Renders one category row: initView inflates the layout and colours its text once from the global
 * theme flag, and bindData casts the bound object to CategoryData and shows its name.
 */
package cn.galvizo.choose.item;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.choose.pojo.CategoryData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;

public class CategoryItem extends BaseHomeItem {

	private TextView tvCategory;


	public CategoryItem(ViewGroup parent) {
		super(parent);
	}


	@Override
	protected void initView() {
		setContentView(R.layout.rv_stock_item);
		tvCategory = (TextView) findViewById(R.id.tvCategory);
		// The colour is chosen only here, so bindData never recolours a row that already exists.
		tvCategory.setTextColor(ThemeRes.theme == 0 ? 0xFF3D3D3D : 0xFFDDDDDD);
	}

	@Override
	public void bindData(Object object, int position) {
		CategoryData categoryData = (CategoryData)object;
		tvCategory.setText(categoryData.name);
	}
}
