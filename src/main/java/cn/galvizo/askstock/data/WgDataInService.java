/*
 * Data part of the click-report response, carrying a view count that defaults to "".
 */
package cn.galvizo.askstock.data;

public class WgDataInService {
	public String viewCount = "";
}
