/*
 * Payload holding the user's counts and totals, the overall counts and totals, a tip, an enabled
 * flag and an ask URL.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class WdSquareInnerData implements Serializable {

	public int myCount;
	public String tip;
	public boolean enable;
	public int count;
	public String askUrl;
	public int total;
	public int myTotal;

}
