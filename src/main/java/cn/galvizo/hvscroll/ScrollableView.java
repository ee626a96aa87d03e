/*
 * Lets a view receive the shared ScrollInfos and follow a horizontal offset.
 */
package cn.galvizo.hvscroll;

public interface ScrollableView {

	void scrollToOffset(int offset);

	void setScrollInfos(ScrollInfos scrollInfos);
}
