package cn.galvizo;

import android.app.Activity;

import cn.galvizo.community.data.CLSInfoData;

import java.util.ArrayList;

/**
 * Rows of the whole CLS telegraph list (CLSInfoAty): the same rows as the home page's block
 * ({@link CLSListAdapter}); selectedIndex is the row shown in full (-1 for none).
 */
public class CLSInfoAdapter extends CLSListAdapter {

	public int selectedIndex = -1;

	private final ArrayList<CLSInfoData> items;

	public CLSInfoAdapter(Activity activity, ArrayList<CLSInfoData> items) {
		super(activity, items);
		this.items = items;
	}

	@Override
	public void setSelected(int position) {
		super.setSelected(position);
		selectedIndex = position;
	}

	@Override
	public void clearSelection() {
		super.clearSelection();
		selectedIndex = -1;
	}

	/** Shows the rows of list (the screen's own list is shown as it is). */
	public void setData(ArrayList<CLSInfoData> list) {
		if (list != items) {
			items.clear();
			items.addAll(list);
		}
	}

	/** The screen went to the background: animated avatars stop. */
	public void pause() {
		pauseAll();
	}
}
