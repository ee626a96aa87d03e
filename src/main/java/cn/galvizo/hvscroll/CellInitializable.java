/*
 * Declares the callback a view implements to build its cells.
 */
package cn.galvizo.hvscroll;

public interface CellInitializable {
	void loadCells();
}
