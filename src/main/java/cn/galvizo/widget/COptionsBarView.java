/*
 * Option bar built on the menu bar base class, where every item shares one style and each item
 * takes its content width and the full bar height. The constructors install a private wrapper as
 * the base class's item listener. The public listener setter only swaps the wrapper's target, so
 * the wrapper always unselects the clicked view before the caller is told. Saving state records
 * getCurrentSelected() and then calls selectedMenuItem(-1), and restoring reapplies the stored
 * index. Inflating from a menu and resetState also call selectedMenuItem(-1).
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;

/**
 * 具有选中态的多Item控件,所有Item的外观相同点击即处于选中状态，同一时刻最多仅有一个Menu-ITem处于选中状态,
 * 当某一Item处于选中状态时，点击其他选项将使该Item回到未选择状态并触发选中事件
 * 
 */
public class COptionsBarView extends CMenuBarView implements CActionBar.Stateful {

	private InternalMenuItemSelectedListener mListener = new InternalMenuItemSelectedListener();

	public COptionsBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public COptionsBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public COptionsBarView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setMenuItemStyle(2);
		// Calls super directly, because this class's own override only stores the caller's
		// listener inside mListener.
		super.setOnMenuItemSelectedListener(mListener);
	}

	@Override
	public void inflatedByMenu(CMenu menu) {
		// The selection is cleared before the base class builds the new items.
		selectedMenuItem(-1);
		super.inflatedByMenu(menu);
	}

	@Override
	protected int getDefStyle() {
		return R.attr.emActionBarOptionsMenuBarStyle;
	}

	@Override
	public int getDefaultDisplayCountLimits() {
		return 2;
	}

	@Override
	protected void onCreateSubMenuPanel(CMenuItem itemData) {
		super.onCreateSubMenuPanel(itemData);
	}

	@Override
	protected LinearLayout.LayoutParams createLayoutParam(CMenuItemImpl item) {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
	}

	private class InternalMenuItemSelectedListener implements OnMenuItemSelectedListener {
		private OnMenuItemSelectedListener listener = null;

		@Override
		public void onMenuItemSelected(CMenuBarView menuBar, View v, CMenuItem data) {
			// The clicked view is unselected before forwarding, so the listener sees it already
			// unselected.
			v.setSelected(false);
			if (listener != null) {
				listener.onMenuItemSelected(menuBar, v, data);
			}
		}
	}

	@Override
	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
		mListener.listener = listener;
	}

	private class SavedState implements CActionBar.CState {
		/**
		 * Starts at -1, the same value passed to selectedMenuItem whenever this bar clears its
		 * selection.
		 */
		int currentSelectedItem = -1;
	}

	@Override
	public CActionBar.CState saveInstanceState() {
		SavedState ss = new SavedState();
		ss.currentSelectedItem = getCurrentSelected();
		// Saving also clears the live selection, so the bar is left unselected until
		// restoreInstanceState runs.
		selectedMenuItem(-1);
		return ss;
	}

	@Override
	public void restoreInstanceState(CActionBar.CState state) {
		if (state instanceof SavedState) {
			SavedState ss = (SavedState) state;
			selectedMenuItem(ss.currentSelectedItem, false);
		}
	}

	@Override
	public void resetState() {
		removeAllMenuItems();
		selectedMenuItem(-1);
	}
}
