/*
 * Lays out menu items as children of a horizontal LinearLayout and keeps the list items parallel
 * to those children, so item i is child i. inflatedByMenu and the adapter rebuild both create
 * items through addMenuItem, which makes each view and routes its click to onItemClicked. The
 * selection is one index, currentSelected, which setSelectedIndex pushes to every item and child.
 * Clicks on items with a sub menu open a PopupMenu instead of selecting. The nested CMenuImpl,
 * CSubMenuImpl and CMenuItemImpl are the plain menu model that newMenu returns and the bar reads.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of menu items (a tab bar). Items come from a CMenu (newMenu + inflatedByMenu), from
 * addMenuItem, or from a CMenuAdapter. At most one item is selected; tapping an item selects it and
 * reports it to the OnMenuItemSelectedListener. Items with a sub menu, and the items beyond
 * getDefaultDisplayCountLimits() (gathered under a "more" item), open a sub menu panel.
 */
public class CMenuBarView extends LinearLayout {

	/** Reports the item the user selected (or that was selected with notification). */
	public interface OnMenuItemSelectedListener {
		void onMenuItemSelected(CMenuBarView menuBar, View itemView, CMenuItem item);
	}

	/** Reports a click on an item. */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(CMenuBarView menuBar, View itemView, CMenuItem item);
	}

	/** Supplies the bar's items: the bar asks for the count, then lets the adapter fill each item. */
	public static abstract class CMenuAdapter {
		/**
		 * Bars that currently use this adapter; setAdapter adds and removes entries, so
		 * notifyDataSetChanged reaches each bar showing it.
		 */
		private final List<CMenuBarView> bars = new ArrayList<CMenuBarView>();

		public abstract int getItemCount();

		public abstract void initMenuItem(CMenuBarView menuBar, int position, CMenuItem item);

		public void notifyDataSetChanged() {
			// Walks a copy, so a bar that calls setAdapter while rebuilding does not disturb this
			// loop with a ConcurrentModificationException.
			for (CMenuBarView bar : new ArrayList<CMenuBarView>(bars)) {
				bar.rebuildFromAdapter();
			}
		}
	}

	/**
	 * Same order as the child views, so an index here is also a child index and the value kept in
	 * currentSelected.
	 */
	private final List<CMenuItem> items = new ArrayList<CMenuItem>();
	/**
	 * -1 means no selection; removeAllMenuItems resets it to -1.
	 */
	private int currentSelected = -1;
	/**
	 * Bit flags read by createItemView only when a view is made, so a change affects items added
	 * later.
	 */
	private int menuItemStyle = CMenu.STYLE_TEXT;
	private ColorStateList itemTextColor = null;
	private int drawableColor = 0;
	/**
	 * The tint is applied only when this flag is set, so a colour value of 0 is not mistaken for
	 * having no tint.
	 */
	private boolean hasDrawableColor = false;
	private CMenuAdapter adapter = null;
	private OnMenuItemSelectedListener selectedListener = null;
	private OnMenuItemClickListener clickListener = null;

	public CMenuBarView(Context context) {
		super(context);
		init();
	}

	public CMenuBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CMenuBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
	}

	/** Style attribute of this bar kind (0: none). */
	protected int getDefStyle() {
		return 0;
	}

	/** Number of items shown before the rest go under a "more" item. */
	public int getDefaultDisplayCountLimits() {
		return 5;
	}

	public CMenu newMenu() {
		return new CMenuImpl(getContext());
	}

	public void inflatedByMenu(CMenu menu) {
		inflatedByMenu(menu, true);
	}

	/**
	 * Replaces the items by the menu's. An item of the menu already marked selected becomes the
	 * bar's selection; notify says whether the listener hears of it.
	 */
	public void inflatedByMenu(CMenu menu, boolean notify) {
		removeAllMenuItems();
		if (menu == null) {
			return;
		}
		// Overflow rule: with more items than the limit, the first limit-1 stay on the bar and the
		// rest go into one "more" item, so the bar still shows exactly limit entries. Example:
		// limit 5 and 7 items gives items 0 to 3 on the bar and items 4, 5 and 6 in the sub menu
		// of the fifth entry. With 5 items or fewer, every item is shown and no "more" item is
		// made.
		int count = menu.getItemCount();
		int limit = getDefaultDisplayCountLimits();
		CMenuItemImpl more = null;
		for (int i = 0; i < count; i++) {
			CMenuItem item = menu.getItemAt(i);
			if (limit > 0 && count > limit && i >= limit - 1) {
				if (more == null) {
					// Made once, at the first overflowing item, with a sub menu and the id
					// CMenuItem.ID_MORE.
					more = new CMenuItemImpl(getContext(), 0, CMenuItem.ID_MORE, "更多", null, true);
					addMenuItem(more);
				}
				((CMenuImpl) more.getSubMenu()).addItem(item);
			} else {
				addMenuItem(item);
			}
		}
		// The first item already marked selected wins; items moved into the "more" sub menu are
		// not checked, because they are not in items.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isSelected()) {
				selectedMenuItem(i, notify);
				break;
			}
		}
	}

	public void addMenuItem(CMenuItem item) {
		// The item and its view are added together, which keeps items and the children in step.
		items.add(item);
		View view = createItemView(item);
		if (item instanceof CMenuItemImpl) {
			((CMenuItemImpl) item).menuView = view;
			// Linking menuView lets the item's setters update this view and lets a popup anchor to
			// it; other CMenuItem kinds get equal-width params here.
			addView(view, createLayoutParam((CMenuItemImpl) item));
		} else {
			addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
	}

	/**
	 * Subclasses override this to size items differently; the default gives each item an equal
	 * share of the width (width 0, weight 1).
	 */
	protected LinearLayout.LayoutParams createLayoutParam(CMenuItemImpl item) {
		return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
	}

	private View createItemView(final CMenuItem item) {
		// A custom view is used as it is; otherwise a centred TextView is built.
		View view = item.getCustomView();
		if (view == null) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			// The title is shown when the style has text or the item has no icon, so an icon-only
			// style still shows a title for an item without an icon.
			if ((menuItemStyle & CMenu.STYLE_TEXT) != 0 || item.getIcon() == null) {
				tv.setText(item.getTitle());
			}
			if ((menuItemStyle & CMenu.STYLE_ICON) != 0 && item.getIcon() != null) {
				// mutate keeps the colour filter from tinting other users of the same drawable.
				Drawable icon = item.getIcon().mutate();
				if (hasDrawableColor) {
					icon.setColorFilter(drawableColor, PorterDuff.Mode.SRC_IN);
				}
				// The icon goes above the text.
				tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			}
			if (itemTextColor != null) {
				tv.setTextColor(itemTextColor);
			}
			view = tv;
		} else if (view instanceof TextView && item.getTitle() != null
				&& ((TextView) view).getText().length() == 0) {
			((TextView) view).setText(item.getTitle());
		}
		// Enabled state and visibility are copied once here; later changes reach the view only
		// through a CMenuItemImpl's menuView.
		view.setEnabled(item.isEnabled());
		view.setVisibility(item.getVisibility());
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClicked(v, item);
			}
		});
		return view;
	}

	private void onItemClicked(View v, CMenuItem item) {
		// The click listener hears every click, including ones that only open a sub menu.
		if (clickListener != null) {
			clickListener.onMenuItemClick(this, v, item);
		}
		// An item with a sub menu does not become selected here; that happens only when an entry
		// of its popup is picked.
		if (item.hasSubMenu()) {
			onCreateSubMenuPanel(item);
			return;
		}
		selectedMenuItem(items.indexOf(item), true);
	}

	/** Shows the item's sub menu as a popup; picking an entry selects the item with that entry's id. */
	protected void onCreateSubMenuPanel(final CMenuItem item) {
		final CSubMenu sub = item.getSubMenu();
		View anchor = item.getMenuView();
		// No popup when the item has no sub menu or no view to anchor to.
		if (sub == null || anchor == null) {
			return;
		}
		PopupMenu popup = new PopupMenu(getContext(), anchor);
		Menu m = popup.getMenu();
		for (int i = 0; i < sub.getItemCount(); i++) {
			CMenuItem subItem = sub.getItemAt(i);
			// Each popup entry's id and order are its index in the sub menu, which lets the click
			// handler map back with getItemAt(id).
			m.add(Menu.NONE, i, i, subItem.getTitle());
		}
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem mi) {
				CMenuItem subItem = sub.getItemAt(mi.getItemId());
				// Records the picked entry's id on the owning item, then selects the owning item
				// on the bar.
				item.setCurrentSelectedItemId(subItem.getItemId(), subItem.getGroupId());
				int index = items.indexOf(item);
				// setSelectedIndex rather than selectedMenuItem, so the listener hears once, of
				// the sub entry with the owner's view, and not also of the owner.
				setSelectedIndex(index);
				if (selectedListener != null) {
					selectedListener.onMenuItemSelected(CMenuBarView.this, item.getMenuView(), subItem);
				}
				return true;
			}
		});
		popup.show();
	}

	public void selectedMenuItem(int index) {
		selectedMenuItem(index, true);
	}

	/** Selects the item at index (-1: none); notify says whether the listener hears of it. */
	public void selectedMenuItem(int index, boolean notify) {
		// An index past the end is ignored. A negative index deselects every item and notifies
		// nothing; for example -1 leaves currentSelected at -1 and getCurrentSelectedItem returns
		// null.
		if (index >= items.size()) {
			return;
		}
		setSelectedIndex(index);
		if (notify && index >= 0 && selectedListener != null) {
			CMenuItem item = items.get(index);
			// Items without a menuView fall back to the child at the same index.
			selectedListener.onMenuItemSelected(this, item.getMenuView() != null ? item.getMenuView() : getChildAt(index), item);
		}
	}

	private void setSelectedIndex(int index) {
		currentSelected = index;
		for (int i = 0; i < items.size(); i++) {
			CMenuItem item = items.get(i);
			boolean sel = i == index;
			// For a CMenuItemImpl this also updates its menuView, so the child update below
			// repeats it for those items.
			item.setSelected(sel);
			View v = i < getChildCount() ? getChildAt(i) : null;
			if (v != null) {
				v.setSelected(sel);
			}
		}
	}

	public void selectMenuItemWithId(int id) {
		selectMenuItemWithId(id, true);
	}

	public void selectMenuItemWithId(int id, boolean notify) {
		// The first bar item with the id wins; ids inside sub menus are not searched here, unlike
		// findMenuItemWithId.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getItemId() == id) {
				selectedMenuItem(i, notify);
				return;
			}
		}
	}

	/**
	 * Searches the bar items in order and, depth first, each one's sub menu, so the result can be
	 * a sub menu entry that is not itself on the bar.
	 */
	public CMenuItem findMenuItemWithId(int id) {
		for (CMenuItem item : items) {
			if (item.getItemId() == id) {
				return item;
			}
			if (item.hasSubMenu()) {
				CMenuItem found = item.getSubMenu().findItem(id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public int getCurrentSelected() {
		return currentSelected;
	}

	public CMenuItem getCurrentSelectedItem() {
		if (currentSelected < 0 || currentSelected >= items.size()) {
			return null;
		}
		return items.get(currentSelected);
	}

	public void removeAllMenuItems() {
		// Clears each item's link to its view, so later setTitle or setSelected calls on a kept
		// item no longer touch the removed views.
		for (CMenuItem item : items) {
			if (item instanceof CMenuItemImpl) {
				((CMenuItemImpl) item).menuView = null;
			}
		}
		items.clear();
		removeAllViews();
		currentSelected = -1;
	}

	public void setItemTextColor(ColorStateList colors) {
		itemTextColor = colors;
		// Updates plain items already shown; the stored colours also apply to items created later.
		// Custom views and a null value leave the existing views as they are.
		for (int i = 0; i < items.size() && i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (items.get(i).getCustomView() == null && v instanceof TextView && colors != null) {
				((TextView) v).setTextColor(colors);
			}
		}
	}

	public void setItemTextColorResource(int resId) {
		setItemTextColor(getResources().getColorStateList(resId));
	}

	public void setMenuItemDrawableColor(int color) {
		drawableColor = color;
		hasDrawableColor = true;
		// Tints icons already on plain items; items created later are tinted in createItemView
		// through hasDrawableColor.
		for (int i = 0; i < items.size() && i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (items.get(i).getCustomView() == null && v instanceof TextView) {
				for (Drawable d : ((TextView) v).getCompoundDrawables()) {
					if (d != null) {
						d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
					}
				}
			}
		}
	}

	/** CMenu.STYLE_TEXT, CMenu.STYLE_ICON or both (3); applies to items added afterwards. */
	public void setMenuItemStyle(int style) {
		menuItemStyle = style;
	}

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
		selectedListener = listener;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		clickListener = listener;
	}

	public CMenuAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(CMenuAdapter adapter) {
		// Leaving the old adapter's list stops its notifyDataSetChanged from rebuilding this bar;
		// a null adapter leaves the bar empty.
		if (this.adapter != null) {
			this.adapter.bars.remove(this);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.bars.add(this);
		}
		rebuildFromAdapter();
	}

	private void rebuildFromAdapter() {
		// The selected id is kept so the selection can survive the rebuild; Integer.MIN_VALUE
		// marks that nothing was selected.
		int selectedId = getCurrentSelectedItem() != null ? getCurrentSelectedItem().getItemId() : Integer.MIN_VALUE;
		removeAllMenuItems();
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemCount();
		int select = -1;
		for (int i = 0; i < count; i++) {
			// Blank item (group 0, id 0, no title, icon or sub menu) for the adapter to fill in.
			CMenuItemImpl item = new CMenuItemImpl(getContext(), 0, 0, null, null, false);
			adapter.initMenuItem(this, i, item);
			addMenuItem(item);
			// An item the adapter marks selected overrides the id match, and if several are marked
			// the last one wins; otherwise the first item with the old id is chosen. Example: old
			// id 7, no item marked, items 2 and 4 with id 7 gives index 2.
			if (item.isSelected() || (select < 0 && item.getItemId() == selectedId)) {
				select = i;
			}
		}
		if (select >= 0) {
			// setSelectedIndex, so the listener is not told of the selection a rebuild restores.
			setSelectedIndex(select);
		}
	}

	/** Plain menu holding CMenuItemImpl entries in insertion order. */
	static class CMenuImpl implements CMenu {
		final Context context;
		final List<CMenuItem> menuItems = new ArrayList<CMenuItem>();

		CMenuImpl(Context context) {
			this.context = context;
		}

		void addItem(CMenuItem item) {
			menuItems.add(item);
		}

		/**
		 * Every add and addSubMenu overload ends here, so items are appended in call order.
		 */
		private CMenuItem addInternal(int groupId, int itemId, CharSequence title, Drawable icon, boolean sub) {
			CMenuItemImpl item = new CMenuItemImpl(context, groupId, itemId, title, icon, sub);
			menuItems.add(item);
			return item;
		}

		/**
		 * A resource id of 0 gives no title instead of a lookup.
		 */
		private CharSequence text(int res) {
			return res != 0 ? context.getText(res) : null;
		}

		@Override public CMenuItem add(CharSequence title) { return addInternal(0, 0, title, null, false); }
		@Override public CMenuItem add(CharSequence title, Drawable icon) { return addInternal(0, 0, title, icon, false); }
		@Override public CMenuItem add(int itemId) { return addInternal(0, itemId, null, null, false); }
		@Override public CMenuItem add(int groupId, int itemId) { return addInternal(groupId, itemId, null, null, false); }
		/**
		 * The order argument is not used; position stays the insertion order.
		 */
		@Override public CMenuItem add(int groupId, int itemId, int order) { return addInternal(groupId, itemId, null, null, false); }
		@Override public CMenuItem add(int groupId, int itemId, int order, int titleRes) { return addInternal(groupId, itemId, text(titleRes), null, false); }
		@Override public CMenuItem add(int groupId, int itemId, CharSequence title) { return addInternal(groupId, itemId, title, null, false); }
		@Override public CMenuItem add(int groupId, int itemId, CharSequence title, Drawable icon) { return addInternal(groupId, itemId, title, icon, false); }
		/**
		 * Creates an item with a sub menu and returns that sub menu; its owning item is reached
		 * through getMenuItem.
		 */
		@Override public CSubMenu addSubMenu(CharSequence title) { return addInternal(0, 0, title, null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(CharSequence title, Drawable icon) { return addInternal(0, 0, title, icon, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int itemId) { return addInternal(0, itemId, null, null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int groupId, int itemId) { return addInternal(groupId, itemId, null, null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int groupId, int itemId, int order) { return addInternal(groupId, itemId, null, null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return addInternal(groupId, itemId, text(titleRes), null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int groupId, int itemId, CharSequence title) { return addInternal(groupId, itemId, title, null, true).getSubMenu(); }
		@Override public CSubMenu addSubMenu(int groupId, int itemId, CharSequence title, Drawable icon) { return addInternal(groupId, itemId, title, icon, true).getSubMenu(); }
		@Override public CMenuItem addIconItem(int itemId) { return addInternal(0, itemId, null, null, false); }
		@Override public CMenuItem addIconItem(Drawable icon) { return addInternal(0, 0, null, icon, false); }

		@Override
		public CMenuItem findItem(int id) {
			for (CMenuItem item : menuItems) {
				if (item.getItemId() == id) {
					return item;
				}
				if (item.hasSubMenu()) {
					CMenuItem found = item.getSubMenu().findItem(id);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}

		@Override public int getItemCount() { return menuItems.size(); }
		@Override public CMenuItem getItemAt(int index) { return menuItems.get(index); }

		@Override
		public void show() {
			// Sets visibility on the model items; for CMenuItemImpl items on a bar the change
			// reaches their views.
			for (CMenuItem item : menuItems) {
				item.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void hide() {
			for (CMenuItem item : menuItems) {
				item.setVisibility(View.GONE);
			}
		}

		@Override
		public CMenu removeGroup(int groupId) {
			// Walks backwards so a removal does not shift the next element past the loop; every
			// matching item is removed, not just the first.
			for (int i = menuItems.size() - 1; i >= 0; i--) {
				if (menuItems.get(i).getGroupId() == groupId) {
					menuItems.remove(i);
				}
			}
			return this;
		}

		@Override
		public CMenu removeItem(int id) {
			for (int i = menuItems.size() - 1; i >= 0; i--) {
				if (menuItems.get(i).getItemId() == id) {
					menuItems.remove(i);
				}
			}
			return this;
		}

		@Override
		public CMenu clear() {
			menuItems.clear();
			return this;
		}
	}

	/**
	 * A sub menu that keeps the item owning it, which CMenuItemImpl passes as itself.
	 */
	static class CSubMenuImpl extends CMenuImpl implements CSubMenu {
		final CMenuItem owner;

		CSubMenuImpl(Context context, CMenuItem owner) {
			super(context);
			this.owner = owner;
		}

		@Override
		public CMenuItem getMenuItem() {
			return owner;
		}
	}

	/** Item data of the bar; menuView is the view the bar made for it. */
	public static class CMenuItemImpl implements CMenuItem {
		private final Context context;
		private CharSequence title;
		private Drawable icon;
		private int itemId;
		private int groupId;
		private Intent intent;
		private View customView;
		/**
		 * Package-visible so the bar can set it in addMenuItem and clear it in removeAllMenuItems;
		 * null while the item is not on a bar.
		 */
		View menuView;
		private final CSubMenuImpl subMenu;
		private boolean selected;
		private boolean enabled = true;
		private int visibility = View.VISIBLE;
		private Object tag;
		/**
		 * -1 until an entry of the item's popup is picked.
		 */
		private int currentSelectedItemId = -1;

		public CMenuItemImpl(Context context, int groupId, int itemId, CharSequence title, Drawable icon, boolean hasSubMenu) {
			this.context = context;
			this.groupId = groupId;
			this.itemId = itemId;
			this.title = title;
			this.icon = icon;
			this.subMenu = hasSubMenu ? new CSubMenuImpl(context, this) : null;
		}

		@Override
		public CMenuItem setTitle(CharSequence title) {
			this.title = title;
			// The title reaches the view only when that view is a TextView, whether built by the
			// bar or custom.
			if (menuView instanceof TextView) {
				((TextView) menuView).setText(title);
			}
			return this;
		}

		@Override public CMenuItem setTitle(int title) { return setTitle(context.getText(title)); }
		@Override public CharSequence getTitle() { return title; }
		@Override public CMenuItem setIcon(int icon) { return setIcon(context.getResources().getDrawable(icon)); }
		@Override public CMenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
		@Override public Drawable getIcon() { return icon; }
		@Override public CMenuItem setItemId(int itemId) { this.itemId = itemId; return this; }
		@Override public int getItemId() { return itemId; }
		@Override public int getGroupId() { return groupId; }
		@Override public CMenuItem setGroupId(int groupId) { this.groupId = groupId; return this; }
		/**
		 * Clears the ID_MORE bits from the id.
		 */
		@Override public int getNormalItemId() { return itemId & ~ID_MORE; }
		@Override public CMenuItem setIntent(Intent intent) { this.intent = intent; return this; }
		@Override public Intent getIntent() { return intent; }

		@Override
		public CMenuItem setCustomView(int layout) {
			return setCustomView(LayoutInflater.from(context).inflate(layout, null));
		}

		@Override public CMenuItem setCustomView(View view) { this.customView = view; return this; }
		@Override public View getCustomView() { return customView; }
		@Override public View getMenuView() { return menuView; }
		@Override public boolean hasSubMenu() { return subMenu != null; }
		@Override public CSubMenu getSubMenu() { return subMenu; }

		@Override
		public CMenuItem setSelected(boolean selected) {
			this.selected = selected;
			if (menuView != null) {
				menuView.setSelected(selected);
			}
			return this;
		}

		@Override public boolean isSelected() { return selected; }

		@Override
		public CMenuItem setEnabled(boolean enabled) {
			this.enabled = enabled;
			if (menuView != null) {
				menuView.setEnabled(enabled);
			}
			return this;
		}

		@Override public boolean isEnabled() { return enabled; }

		@Override
		public CMenuItem setVisibility(int v) {
			this.visibility = v;
			if (menuView != null) {
				menuView.setVisibility(v);
			}
			return this;
		}

		@Override public int getVisibility() { return visibility; }
		@Override public CMenuItem setTag(Object tag) { this.tag = tag; return this; }
		@Override public Object getTag() { return tag; }
		@Override public void setCurrentSelectedItemId(int index, int groupId) { this.currentSelectedItemId = index; }
		@Override public int getCurrentSelectedItemId() { return currentSelectedItemId; }
	}
}
