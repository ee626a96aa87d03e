/*
 * Declares a single callback that implementers use to request data.
 */
package cn.galvizo.widget;

public interface BinaryDataRequestToolsI {
	void requestData();
}
