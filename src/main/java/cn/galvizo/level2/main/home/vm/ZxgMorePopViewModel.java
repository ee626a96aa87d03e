/*
 * Builds the rows of a popup menu from three fixed labels, one MoreItem per label, all sharing a
 * single row layout.
 */
package cn.galvizo.level2.main.home.vm;

import android.content.Context;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

public class ZxgMorePopViewModel {
    private Context context;
    private String[] labels = new String[]{"自选新闻", "编辑", "分享"};
	public DataProvider itemAdapter = new DataProvider() {
		@Override
		public int getLayout(int position, Object item) {
			return R.layout.zxmorepopwin_item;
		}
	};

    public ZxgMorePopViewModel(Context context) {
        this.context = context;

        // Items are added in label order, so positions 0 to 2 match the labels array.
        for (int i = 0; i < labels.length; i++) {
            MoreItem item = new MoreItem();
            item.title = labels[i];
            itemAdapter.datas.add(item);
        }
        itemAdapter.notifyDataChanged();
    }

    public class MoreItem {
        public String title;
    }
}
