/*
 * Response to the click report that the question list sends, with a status code and data.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class WgServiceCount implements Serializable{

	public int status;
	public WgDataInService data;
}
