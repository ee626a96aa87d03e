/*
 * Receives a single result made of a numeric id and its name.
 */
package cn.galvizo.level2.main.master.callback;

public interface IdNameCallback {
	void onResult(long id, String name);
}
