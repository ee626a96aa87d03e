/*
 * Response envelope around AskStockProperties; resources is typed Object, so Gson fills it with
 * generic maps or lists.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

/**
 * 提问前获取的用户属性数据
 */
public class BeforeAskData implements Serializable{
	
	public AskStockProperties data;
	public Object resources;	
	public String miniProfiler;
	public String message;
	public String updateTime;
	public int status;
	
	
}
