package cn.galvizo.pojo;

import java.io.Serializable;

public class PayWeixinQueryResult implements Serializable {
	public int status;
	public String message;
	// data 返回 0 未支付， 1 已支付， 2 产品已存在
	public int data;

}
