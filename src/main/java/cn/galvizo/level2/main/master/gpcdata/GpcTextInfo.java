/*
 * Plain holder for a titled value and its unit.
 */
package cn.galvizo.level2.main.master.gpcdata;

public class GpcTextInfo {
	public String title;
	public String value;
	public String unit;

}
