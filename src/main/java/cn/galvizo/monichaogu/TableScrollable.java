package cn.galvizo.monichaogu;

/**
 * A part of a table (header or row) whose horizontal position a TableScrollListener sets, without
 * the part reporting the move back.
 */
public interface TableScrollable {
	void scrollHorizontal(int x);
}
