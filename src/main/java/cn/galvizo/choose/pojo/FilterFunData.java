/*
 * Describes one FilterFunItem row: a list of icon-and-label entries, the listener that receives a
 * tapped entry, and whether the bottom separators show, which defaults to on.
 */
package cn.galvizo.choose.pojo;

import cn.galvizo.ItemBuildable;
import cn.galvizo.choose.item.FilterFunItem;

import java.util.ArrayList;
import java.util.List;

public class FilterFunData implements ItemBuildable {

	public static final class FilterFunEntry {
		public int iconRes;
		public String label;
		public int style;

		public FilterFunEntry(int iconRes, String label, int style) {
			this.iconRes = iconRes;
			this.label = label;
			this.style = style;
		}
	}

	public interface FilterFunClickListener {
		void onItemClick(FilterFunEntry entry);
	}
	public FilterFunClickListener onFunClickListener;
	/**
	 * FilterFunItem displays only the first two entries.
	 */
	public List<FilterFunEntry> data = new ArrayList<>();
	public boolean isBottomSepShow = true;

	@Override
	public Class getItemBuildCls() {
		return FilterFunItem.class;
	}
}
