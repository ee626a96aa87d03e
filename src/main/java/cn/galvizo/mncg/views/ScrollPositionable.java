package cn.galvizo.mncg.views;

/**
 * A table part whose horizontal position a ScrollObserver can set without the part reporting the
 * move back.
 */
public interface ScrollPositionable {
	void scrollToPosition(int xpos);
}
