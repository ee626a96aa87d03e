/*
 * Receives a selection as a name together with its integer index.
 */
package cn.galvizo.level2.main.master.callback;

public interface StringIntCallback {
	void onSelect(String name,int index);
}
