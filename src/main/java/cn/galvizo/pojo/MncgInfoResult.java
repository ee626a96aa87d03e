/*
 * Holds response status fields and a Data block with an int array of zone ids and a list of
 * MncgAccounts.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class MncgInfoResult implements Serializable{
	public int status;
	public String message;
    public String updateTime;
	public Data data;
	public boolean success;
	public String miniProfiler;
	public int statusCode;

	public static class Data
	{
		//策友id
		public  int[] zoneIds;
		public ArrayList<MncgAccounts> counterAccounts;
	}
}
