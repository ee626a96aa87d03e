/*
 * Serializable pair of a name string and a code string.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

// 板块联想结果
public class BKLenovoResult implements Serializable {
	public String name;
	public String code;
}
