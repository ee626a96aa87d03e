/*
 * Contract for a menu entry that exposes a display name and a numeric id.
 */
package cn.galvizo.data;

public interface CInfoMenuItem {

	public String getName();
	
	public int getId();
}
