/*
 * Declares one menu entry: title, icon, item and group ids, intent, custom view, optional submenu,
 * and selected, enabled and visibility state. Setters return a CMenuItem, so calls can be chained;
 * the current selection is tracked through setCurrentSelectedItemId, which takes an index and a
 * group id, and getCurrentSelectedItemId.
 */
package cn.galvizo.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface CMenuItem {
	/**
	 * ORing with zero changes nothing, so ID_MORE equals 0x10000000.
	 */
	public static final int ID_MORE = 0x10000000|0x00000000;
	//--
	public CMenuItem setTitle(CharSequence title);
	public CMenuItem setTitle(int title);
	public CharSequence getTitle();
	//--
	public CMenuItem setIcon(int icon);
	public CMenuItem setIcon(Drawable icon);
	public Drawable getIcon();
	//--
	public CMenuItem setItemId(int itemId);
	public int getItemId();
	//--
	public int getGroupId();
	public CMenuItem  setGroupId(int groupId);
	//--
	public int getNormalItemId();
	//--
	public CMenuItem     setIntent(Intent intent);
	public Intent        getIntent();
	//--
	public CMenuItem     setCustomView(int layout);
	public CMenuItem     setCustomView(View view);
	public View          getCustomView();
	public View          getMenuView();
	//--
	public boolean       hasSubMenu();
	public CSubMenu      getSubMenu();
	//--
	public CMenuItem     setSelected(boolean selected);
	public boolean       isSelected();
	//--
	public CMenuItem     setEnabled(boolean enabled);
	public boolean       isEnabled();
	//--
	public CMenuItem     setVisibility(int v);
	public int           getVisibility();
	//--
	public CMenuItem     setTag(Object tag);
	public Object        getTag();
	public void          setCurrentSelectedItemId(int index,int groupId);
	public int           getCurrentSelectedItemId();
}
