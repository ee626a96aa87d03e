package cn.galvizo.pojo;

import java.io.Serializable;

/** 获取新版开户数据
 * @describe
 *
 */
public class NewTradeJsItemResult implements Serializable{
	public int id;           
	public boolean otherTransactions;   // 是否展示其他的证券支持的交易
	public int accountType;        // 适用范围
	public String title;            // title
	public boolean isLink;          // 是否提供链接
	public boolean stockMarket;      // 是否存在股票市场
	public String bannerAddress;      // 活动图片地址  int 400 * 135

	public String bannerJumpUrl;      // 活动图片跳转地址
	public String openAccountButtonColor;  //开户_按钮颜色
	public String openAccountButtonText;   //开户_按钮文字
	public String openAccountJumpUrl; //开户_跳转地址
	public String openAccountTransactionsJumpUrl;     //开户后_余额、交易_跳转地址
	public String dealButtonText; //开户人_余额、交易_按钮文案
	public String stockMarketJumpUrl;
	public String createTime; //创建时间
	public String modifyTime; //最后修改时间
}
