/*
 * Callback asking a list to show an item at a pixel offset.
 */
package cn.galvizo.level2.multistock.fs;

public interface ScrollPositionListener {

    void scrollToPosition(int position, float y);
}
