/*
 * Base for requests tied to one goods: it stores the request type and the goods id that subclasses
 * write out and compare replies against.
 */
package cn.galvizo.pkg;

import cn.galvizo.yminfo.user.YMUser;

public class YMGoodsPackage extends YMPackage
{
	public YMGoodsPackage(YMUser sessionID, int m_nRequestType, int goodsID)
	{
		super(sessionID);
		this.m_nRequestType = m_nRequestType;
		this.goodsID = goodsID;
	}
	
	public int goodsID = 0;

	// 请求代码商品
	public void updateGoodsID(int code) {
		this.goodsID = code;
	}

}
