/*
 * Supplies chart entries: a count, and each entry filled into a caller's record.
 */
package cn.galvizo.widget;

public abstract class CChartAdapter
{
	public abstract int getDataCount();
	
	public abstract void getData(int index, CChartTextWrapper destData);
}
