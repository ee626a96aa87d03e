/*
 * Response carrying a status code, an update time and the counts payload in data.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class WdSquareData implements Serializable {

	public WdSquareInnerData data;
	public int status;
	public String updatetime;

}
