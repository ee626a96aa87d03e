/*
 * Holds only a status, a message and an update time.
 */
package cn.galvizo.pojo;

public class QgResult {
	public int status;
	public String message;
	public String updateTime;
}
