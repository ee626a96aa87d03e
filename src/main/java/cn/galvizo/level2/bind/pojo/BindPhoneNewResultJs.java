/*
 * Serializable result holder with a code, a message and two long values.
 */
package cn.galvizo.level2.bind.pojo;

import java.io.Serializable;

public class BindPhoneNewResultJs implements Serializable{
	public int code;
	public String msg;
	public long minInterval;
	public long updateTime;
}
