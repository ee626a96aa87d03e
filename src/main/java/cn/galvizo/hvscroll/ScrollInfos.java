/*
 * Shared table state: header views build their left and right cell groups from leftSpecs and
 * rightSpecs, and restore scrollX, in loadCells.
 */
package cn.galvizo.hvscroll;

import java.util.ArrayList;
import java.util.List;

public class ScrollInfos {
	public int scrollX;
	public List<CellSpec> specs = new ArrayList<>();
	public List<CellSpec> scrollSpecs = new ArrayList<>();

	public float leftPadding;
	public float rightPadding;

	public List<CellSpec> leftSpecs = new ArrayList<>();
	public List<CellSpec> rightSpecs = new ArrayList<>();
	public List<HView> views = new ArrayList<>();
}
