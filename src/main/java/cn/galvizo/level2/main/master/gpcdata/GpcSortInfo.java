/*
 * Holds which column a table is sorted by, its order and name.
 */
package cn.galvizo.level2.main.master.gpcdata;

public class GpcSortInfo {
	public int sortIndex; //某一列排序
	public int sortOrder;
	public String sortName;
}
