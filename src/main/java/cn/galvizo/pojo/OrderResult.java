/*
 * Serializable order outcome with public message, status, data and update time fields.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

// 订单结果
public class OrderResult implements Serializable {
	public String message;
	public int status;
	public String data;
	public String updateTime;
}
