/*
 * Carries status, message, identifier, bcode and view state, with a Data wrapper holding one
 * Configs.
 */
package cn.galvizo.pojo;

public class ConfigResult {
	public int status;
	public String message;
    public String updateTime;
	public String identifier;
	public Data data;
	public int bcode;
	public String viewState;

	public static class Data
	{
		public Configs configs;
	}
}
