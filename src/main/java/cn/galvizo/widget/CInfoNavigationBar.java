/*
 * Horizontal navigation bar that fills a scrollable CMenuBarView from a CInfoMenuItemAdapter and
 * keeps its own list of every created CMenuItem in adapter order. Selecting an item scrolls the
 * bar so the item sits near the centre, then reports the item and its list index to
 * OnInfoMenuItemSelectedListener. A handle button, hidden by default, opens a popup that holds a
 * draggable grid of the same items in two groups: the first getShowCount() items and the rest.
 * Drag moves become flat list positions and are passed to OnMoveExpandMenuListener. Popup
 * placement comes from mLocationX/mLocationY/mGravity, and its lifecycle is reported through
 * OnExpandMenuPanelTransformListener.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class CInfoNavigationBar extends LinearLayout implements
		CMenuBarView.OnMenuItemSelectedListener {
	private static final String LOG_TAG = "CInfoNavigationBar";
	/**
	 * Handle button placed right of the scroller; init hides it with GONE, so callers must show it
	 * themselves.
	 */
	private ImageView mBtnHandler = null;
	private HorizontalScrollView mScroller = null;
	private CMenuBarView mMenuBar = null;
	private CInfoMenuItemAdapter mAdapter = null;
	/**
	 * Every item built by notifyDataSetChanged, in adapter order; both the selection index lookup
	 * and the expand grid's cells read from it.
	 */
	private List<CMenuItem> mMenuItems = null;
	private OnInfoMenuItemSelectedListener mListener = null;
	private OnMoveExpandMenuListener mMoveExpandMenuListener = null;
	private PopupWindow mPopupWindow = null;
	private CInfoMenuGridView mExpandMenuPanel = null;
	private CMenu mMenu = null;
	private OnExpandMenuPanelTransformListener mExpandMenuPanelTransformListener = null;
	/**
	 * -1 means unset; showExpandPanel replaces an unset value with a default, and that value is
	 * then kept for later shows.
	 */
	private int mLocationX = -1;
	private int mLocationY = -1;
	private int mGravity = Gravity.TOP | Gravity.RIGHT;

	public CInfoNavigationBar(Context context) {
		super(context);
		init(null, R.attr.cinfoNavigationBarStyle);
	}

	public CInfoNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, R.attr.cinfoNavigationBarStyle);
	}

	public CInfoNavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Load attributes
		init(attrs, R.attr.cinfoNavigationBarStyle);
	}

	/**
	 * Styled attribute index 0 gives the handle icon and index 1 gives a style resource for the
	 * menu bar; any other index is ignored.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.CInfoNavigationBar, defStyle, 0);
		final int count = a.getIndexCount();
		int idx = 0;
		Drawable iconDrawable = null;
		int menuBarStyle = 0;
		for (int i = 0; i < count; i++) {
			idx = a.getIndex(i);
			switch (idx) {
			case 0:
				iconDrawable = a.getDrawable(idx);
				break;
			case 1:
				menuBarStyle = a.getResourceId(idx, 0);
				break;
			default:
				break;
			}
		}
		// Recycling returns the TypedArray to the framework, so every value has to be read before
		// this point.
		a.recycle();
		mScroller = new HorizontalScrollView(getContext());
		mScroller.setHorizontalScrollBarEnabled(false);
		mScroller.setFillViewport(true);
		// Zero width with weight 1 makes the scroller take all width the handle button leaves
		// over.
		LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		addView(mScroller, lp);
		ImageView imgView = new ImageView(getContext());
		if (iconDrawable != null) {
			imgView.setImageDrawable(iconDrawable);
		}
		imgView.setOnClickListener(mHandlerListener);
		imgView.setVisibility(View.GONE);
		addView(imgView);
		mBtnHandler = imgView;
		mMenuBar = new CMenuBarView(getContext(), null,
				menuBarStyle > 0 ? menuBarStyle : defStyle);
		mMenuBar.setOnMenuItemSelectedListener(this);

		mMenuBar.setMenuItemDrawableColor(ThemeUtils.getThemeColor(
				getContext(), ThemeRes.ColorAttrs.menuItemDrawable));
		mMenuBar.setItemTextColorResource(ThemeUtils
				.getColorByName("color.coins_tab_bar_item_text"));
		mMenuBar.setBackgroundColor(ThemeUtils.getThemeColor(getContext(),
				ThemeRes.ColorAttrs.navBarBackground));
		mScroller.addView(mMenuBar);
	}

	/**
	 * Simulates a tap on the handle button, which opens the expand panel through mHandlerListener.
	 */
	public void performEditButtonClick() {
		if (mBtnHandler != null) {
			mBtnHandler.performClick();
		}
	}

	public CInfoNavigationBar setOnInfoMenuItemSelectedListener(
			OnInfoMenuItemSelectedListener l) {
		mListener = l;
		return this;
	}

	public CInfoNavigationBar setOnMoveExpandMenuListener(OnMoveExpandMenuListener l) {
		mMoveExpandMenuListener = l;
		return this;
	}
	
	public CInfoNavigationBar setAdapter(CInfoMenuItemAdapter adapter) {
		mAdapter = adapter;
		notifyDataSetChanged();
		return this;
	}

	public CInfoMenuItemAdapter getAdapter() {
		return mAdapter;
	}

	public CInfoNavigationBar setHandleButtonIcon(int resId) {
		return setHandleButtonIcon(getContext().getResources().getDrawable(
				resId));
	}

	/**
	 * No null check: this is only safe after init has created mBtnHandler.
	 */
	public CInfoNavigationBar setHandleButtonIcon(Drawable icon) {
		mBtnHandler.setImageDrawable(icon);
		return this;
	}

	public CInfoNavigationBar selectItem(int index) {
		mMenuBar.selectedMenuItem(index);
		return this;
	}

	public CMenuItem findMenuItemWithId(int id) {
		return mMenuBar.findMenuItemWithId(id);
	}

	/**
	 * Scrolls only when the item's right edge lies past the scroller's right edge, and only far
	 * enough to bring it into view. Example: item at screen x 650 with width 100 ends at 750;
	 * scroller at 0 with width 720 ends at 720, so it scrolls by 30. Items hidden on the left are
	 * not handled.
	 */
	public void showMenuItem(int id) {
		if (mScroller != null) {
			CMenuItem menuItem = findMenuItemWithId(id);
			if (menuItem != null && menuItem.getMenuView() != null) {
				View menuItemView = menuItem.getMenuView();
				int[] location = new int[2];
				menuItemView.getLocationOnScreen(location);
				int menuWidth = menuItemView.getMeasuredWidth();
				int xLocation = location[0] + menuWidth;
				int scrollWidth = mScroller.getMeasuredWidth();
				mScroller.getLocationOnScreen(location);
				int diff = xLocation - (location[0] + scrollWidth);
				if (diff > 0) {
					mScroller.smoothScrollBy(diff, 0);
				}
			}
		}
	}

	public void resetMenuItemScrollOffset() {
		if (mScroller != null) {
			mScroller.smoothScrollTo(0, 0);
		}
	}

	public int getSelectedItem() {
		return mMenuBar.getCurrentSelected();
	}

	/**
	 * Turns an item id into its position in mMenuItems and selects that position; an unknown id or
	 * an empty list does nothing.
	 */
	public void selectInfoMenu(int id) {
		if (mMenuItems != null) {
			int count = mMenuItems.size();
			int indexTarget = -1;
			for (int i = 0; i < count; i++) {
				if (mMenuItems.get(i).getItemId() == id) {
					indexTarget = i;
					break;
				}
			}
			if (indexTarget >= 0) {
				selectItem(indexTarget);
			}
		}
	}

	/**
	 * Rebuilds mMenuItems and a fresh menu from the adapter; an adapter that is null or empty
	 * clears the bar instead. The bar is inflated from the menu right after the showCount-th item
	 * is created, so a showCount of 0 or above the total never reaches inflatedByMenu.
	 */
	public void notifyDataSetChanged() {
		if (mAdapter != null && mAdapter.getTotalCount() > 0) {
			if (mMenuItems == null) {
				mMenuItems = new ArrayList<CMenuItem>();
			} else {
				mMenuItems.clear();
			}
			mMenu = mMenuBar.newMenu();
			int totalMenuCount = mAdapter.getTotalCount();
			int showCount = mAdapter.getShowCount();
			for (int i = 0; i < totalMenuCount; i++) {
				CMenuItem item = mAdapter.getMenuItem(mMenu, i);
				item.setItemId(mAdapter.getItemId(i));
				item.setTag(mAdapter.getItem(i));
				mMenuItems.add(item);
				// Example: total 8 and showCount 5 inflate the bar when i is 4, and items 5 to 7
				// are then created and kept in mMenuItems.
				if (i == showCount - 1) {
					mMenuBar.inflatedByMenu(mMenu);
				}
			}
		} else {
			mMenuBar.removeAllMenuItems();
		}
	}

	/**
	 * Scrolls the tapped item toward the scroller's centre, then looks up the item's position by
	 * id; index stays 0 when the id is missing from mMenuItems.
	 */
	@Override
	public void onMenuItemSelected(CMenuBarView view, View itemView,
			CMenuItem item) {
		if (mScroller != null) {
			int[] location = new int[2];
			itemView.getLocationOnScreen(location);
			int xLocation = location[0];
			// A negative diff scrolls left. Example: the target is 300 and the item is at 500, so
			// the bar scrolls right by 200.
			int diff = xLocation - resolveTargetPosition(itemView);
			mScroller.smoothScrollBy(diff, 0);
		}
		int index = 0;

		int count = mMenuItems != null ? mMenuItems.size() : 0;
		for (int i = 0; i < count; i++) {
			if (mMenuItems.get(i).getItemId() == item.getItemId()) {
				index = i;
				break;
			}
		}
		if (mListener != null) {
			mListener.onMenuItemSelected(this, item, index);
		}
	}

	/**
	 * Returns the screen x at which the item would be centred in the scroller: the scroller's left
	 * edge plus half its width, minus half the item width. Example: left 0, width 720, item 120
	 * gives 360 - 60 = 300.
	 */
	private int resolveTargetPosition(View itemView) {
		int[] location = new int[2];
		int scrollWidth = mScroller.getMeasuredWidth();
		mScroller.getLocationOnScreen(location);
		int itemWidth = itemView.getMeasuredWidth();

		return (location[0] * 2 + scrollWidth) / 2 - itemWidth / 2;
	}

	private final OnClickListener mHandlerListener = new OnClickListener() {

		@Override
		public void onClick(View v) {// expandMenuPanel
			showExpandPanel(v);

		}
	};

	/**
	 * Presents mMenuItems to the grid as group 0 (the first getShowCount() items) and group 1 (the
	 * rest), turning group and position pairs into flat list indices.
	 */
	private class ExpandMenuAdapter extends
			CInfoMenuGridView.CInfoMenuGridAdapter {

		@Override
		public int getGroupCount() {
			return mAdapter == null ? 0 : 2;
		}

		@Override
		public int getCellCountAtGroup(int group) {
			int count = 0;
			if (mAdapter != null) {
				switch (group) {
				case 0:
					count = mAdapter.getShowCount();
					break;
				case 1:
					count = mAdapter.getTotalCount() - mAdapter.getShowCount();
					break;
				}
			}
			return count;
		}

		@Override
		public Object getHeader(int group) {
			return null;
		}

		@Override
		public Object getCell(int group, int position) {
			CMenuItem item = null;
			if (mAdapter != null && mMenuItems != null) {
				switch (group) {
				case 0:
					item = mMenuItems.get(position);
					break;
				case 1:
					item = mMenuItems.get(position + mAdapter.getShowCount());
					break;
				}
				return item.getTitle();
			}
			return null;
		}

		@Override
		public View getHeaderView(int group, ViewGroup parent) {
			return null;
		}

		@Override
		public View getCellView(int group, int position, ViewGroup parent) {
			Button btn = new Button(CInfoNavigationBar.this.getContext());
			btn.setText((CharSequence) getCell(group, position));
			btn.setBackgroundResource(R.drawable.cinfo_navbar_menu_btn);
			btn.setTextSize(14f);
			btn.setTextColor(Color.WHITE);
			btn.setPadding(10, 4, 10, 4);
			return btn;
		}

		@Override
		public long getHeaderId(int group) {
			return group;
		}

		@Override
		public long getCellId(int group, int position) {
			// The group goes in the high bits and the position in the low 16 bits. Example: group
			// 1, position 3 gives 65539.
			return (group << 16) | position;
		}

		@Override
		public boolean hasHeader(int group) {
			return false;
		}

		@Override
		public boolean isFixed(int group, int position) {
			// Position -2 and the first cell of group 0 count as fixed; every other cell takes the
			// base class answer.
			return position == -2 || group == 0 && position == 0 ? true
					: super.isFixed(group, position);
		}

		/**
		 * Turns grid positions into flat mMenuItems indices before notifying; an out-of-range
		 * source is dropped without a callback.
		 */
		@Override
		public void onMove(Object data, int fromIndex, int fromPos, int toIndex,
				int toPos) {
			int base = mAdapter.getShowCount();
			if (fromIndex == 1) {
				fromPos += base;
			}
			
			int n = mMenuItems.size();
			CMenuItem fromItem = (n > 0 && fromPos >= 0 && fromPos < n) ?mMenuItems.get(fromPos):null;
			if (fromItem != null) {
				// Group 1 positions are offset by showCount; a move out of group 0 also subtracts
				// one. Example: showCount 5, moving group 0 position 1 to group 1 position 2
				// reports fromPos 1 and toPos 6.
				if (toIndex == 1) {
					toPos += base;
					if (fromIndex == 0) {
						toPos--;
					}
				}
				if ( mMoveExpandMenuListener != null )
					mMoveExpandMenuListener.onMoveMenu(fromItem.getTag(), fromIndex, fromPos, toIndex, toPos);
			}
		}

		/**
		 * Builds the dragged-cell placeholder from the group's first cell title, styled like the
		 * cells.
		 */
		@Override
		public View getHolderView(int group, ViewGroup parent) {
			Button btn = new Button(CInfoNavigationBar.this.getContext());
			btn.setText((CharSequence) getCell(group, 0));
			btn.setBackgroundResource(R.drawable.cinfo_navbar_menu_btn);
			btn.setTextSize(14f);
			btn.setTextColor(Color.WHITE);
			btn.setPadding(10, 4, 10, 4);
			return btn;
		}

	}

	/**
	 * Creates the popup lazily, rebuilds its content on each show with a fresh adapter, and places
	 * it at the stored location and gravity relative to the handle.
	 */
	private void showExpandPanel(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		float density = getResources().getDisplayMetrics().density;
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(getContext());
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
		
			mPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							// Detaching the reused grid from its old drag layer is needed: the
							// next show adds it to a new CDragLayer, and adding a view that still
							// has a parent throws.
							if (mExpandMenuPanel != null) {
								ViewParent parent = mExpandMenuPanel
										.getParent();
								if (parent != null) {
									((ViewGroup) parent)
											.removeView(mExpandMenuPanel);
								}
							}
							if (mExpandMenuPanelTransformListener != null) {
								mExpandMenuPanelTransformListener
										.onDismissExpandMenuPanel();
							}
							// Clearing the field makes the next show build a new popup.
							mPopupWindow = null;
						}
					});
		}
		// Runs before the content is set and the popup is shown, so the listener can adjust the
		// popup first.
		if (mExpandMenuPanelTransformListener != null) {
			mExpandMenuPanelTransformListener
					.onPrepareShowExpandMenuPanel(mPopupWindow);
		}
		if (mExpandMenuPanel == null) {

			mExpandMenuPanel = new CInfoMenuGridView(getContext());
			mExpandMenuPanel.setColumnNumber(1)
					.setHorizontalGap((int) (15 * density))
					.setVerticalGap((int) (10 * density))
					.setCellHeightSpec((int) (30 * density));
		}
		mExpandMenuPanel.setAdapter(new ExpandMenuAdapter());
		final LinearLayout panelContainer = new LinearLayout(getContext());
		panelContainer.setOrientation(LinearLayout.VERTICAL);
		panelContainer.setBackgroundColor(0xff363636);
		// title bar
		final CTitleActionBarView actionBar = new CTitleActionBarView(
				getContext());
		actionBar.setTitle("订阅资讯");
		actionBar.setOnBackButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPopupWindow.dismiss();
			}
		});
		panelContainer.addView(actionBar);
		// 可拖动的菜单布局
		CDragLayer dragLayer = new CDragLayer(getContext());
		dragLayer.addView(mExpandMenuPanel);
		panelContainer.addView(dragLayer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mPopupWindow.setContentView(panelContainer);
		// Default placement is x = 5 and y = the handle's bottom edge on screen plus 4 pixels.
		if (mLocationX < 0) {
			mLocationX = 5;
		}
		if (mLocationY < 0) {
			mLocationY = location[1] + v.getMeasuredHeight() + 4;
		}
		mPopupWindow.showAtLocation(v, mGravity, mLocationX, mLocationY);
		if (mExpandMenuPanelTransformListener != null) {
			mExpandMenuPanelTransformListener.onShowExpandMenuPanel();
		}
	}

	/**
	 * Any negative value falls back to the default placement on the next show.
	 */
	public void setLocationForShowExpandMenuPanel(int x, int y) {
		mLocationX = x;
		mLocationY = y;
	}

	public void setGravityForShowExpandMenuPanel(int gravity) {
		mGravity = gravity;
	}

	public void setOnExpandMenuPanelTransformListener(
			OnExpandMenuPanelTransformListener l) {
		mExpandMenuPanelTransformListener = l;
	}

	public static abstract class CInfoMenuItemAdapter {

		public abstract int getShowCount();

		public abstract int getTotalCount();

		public abstract CMenuItem getMenuItem(CMenu menu, int position);

		public abstract Object getItem(int position);

		public abstract int getItemId(int position);

		public CInfoMenuItemAdapter() {
		}
	}

	public static interface OnInfoMenuItemSelectedListener {
		public void onMenuItemSelected(CInfoNavigationBar view,
				CMenuItem menuItem, int index);
	}

	public static interface OnExpandMenuPanelTransformListener {
		public void onPrepareShowExpandMenuPanel(PopupWindow panelContainer);

		public void onShowExpandMenuPanel();

		public void onDismissExpandMenuPanel();
	}
	
	public static interface OnMoveExpandMenuListener {
		public void onMoveMenu(Object item, int srcGroup, int srcPos, int destGroup, int destPos);
	}
}
