/*
 * Holds a url string and an isBindPhone flag.
 */
package cn.galvizo.pojo;

public class FxcpData {
	public String url;
	public boolean isBindPhone;
}
