/*
 * Has the same status fields as MncgInfoResult, but data is a single MncgAccounts record.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class MncgOpenResult implements Serializable {
	public  int status;
	public  String message;
	public String updateTime;
	public boolean success;
	public String miniProfiler;
	public int statusCode;
	public MncgAccounts data;
}
