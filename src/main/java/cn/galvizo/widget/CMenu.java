/*
 * Declares a menu contract: items and submenus are added by title, icon, resource id, group id,
 * item id and order, then looked up by id or by position, shown, hidden or removed. Each add
 * returns the created item or submenu, while removeGroup, removeItem and clear return a CMenu.
 */
package cn.galvizo.widget;

import android.graphics.drawable.Drawable;

public interface CMenu {
	/**
	 * 提供三种样式，ICON，TEXT、以及 ICON＋TEXT
	 */
	public static final int STYLE_TEXT      = 0x00000001;
	/**
	 * The style flags are separate bits, so icon plus text is STYLE_TEXT | STYLE_ICON, which
	 * equals 3.
	 */
	public static final int STYLE_ICON      = 0x00000001<<1;
	
	
	//--
	public CMenuItem add(CharSequence title);
	public CMenuItem add(CharSequence title,Drawable icon);
	//--
	public CMenuItem add(int itemId);
	public CMenuItem add(int groupId,int itemId);
	public CMenuItem add(int groupId,int itemId,int order);
	public CMenuItem add(int groupId,int itemId,int order,int titleRes);
	//--
	public CMenuItem add(int groupId,int itemId,CharSequence title);
	//--
	public CMenuItem add(int groupId,int itemId,CharSequence title,Drawable icon);
	//-- 
	public CSubMenu  addSubMenu(CharSequence title);
	public CSubMenu  addSubMenu(CharSequence title,Drawable icon);
	//--
	public CSubMenu  addSubMenu(int itemId);
	public CSubMenu  addSubMenu(int groupId,int itemId);
	public CSubMenu  addSubMenu(int groupId,int itemId,int order);
	public CSubMenu  addSubMenu(int groupId,int itemId,int order,int titleRes);
	//--
	public CSubMenu  addSubMenu(int groupId,int itemId,CharSequence title);
	//--
	public CSubMenu  addSubMenu(int groupId,int itemId,CharSequence title,Drawable icon);
	//--
	public CMenuItem addIconItem(int itemId);
	public CMenuItem addIconItem(Drawable icon);
	//--
	public CMenuItem findItem(int id);
	//--
	public int getItemCount();
	public CMenuItem getItemAt(int index);
	
	//-- menu operator
	public void show();
	public void hide();
	/**
	 * removeGroup drops items by group id, and removeItem drops a single item by item id.
	 */
	public CMenu removeGroup(int groupId);
	public CMenu removeItem(int id);
	public CMenu clear();
}
