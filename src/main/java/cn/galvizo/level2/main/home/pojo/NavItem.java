/*
 * Home navigation entry: a title, a uri, two flags and an optional event callback. onEvent passes
 * the item to the callback and returns its result, and returns false when no callback was given.
 */
package cn.galvizo.level2.main.home.pojo;

public class NavItem {

	public interface OnEventListener {
		boolean onEvent(NavItem navItem);
	}

	public OnEventListener onEventListener;

	public NavItem(boolean isFire, boolean isNew, String titleName, String uri, OnEventListener onEventListener) {
		this.titleName = titleName;
		this.uri = uri;
		this.isFire = isFire;
		this.isNew = isNew;
		this.onEventListener = onEventListener;
	}

	/**
	 * This constructor leaves onEventListener null, so onEvent on such an item always returns
	 * false.
	 */
	public NavItem(boolean isFire, boolean isNew, String titleName, String uri) {
		this.titleName = titleName;
		this.uri = uri;
		this.isFire = isFire;
		this.isNew = isNew;
	}

	public String titleName;
	public String uri;
	public boolean isFire;
	public boolean isNew;

	/**
	 * The argument is passed on unchanged; it does not have to be this item.
	 */
	public boolean onEvent(NavItem navItem) {
		if (onEventListener != null) {
			return onEventListener.onEvent(navItem);
		}
		return false;
	}
}
