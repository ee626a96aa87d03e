/*
 * Holds a single SystemConfig of public fields: several URLs, a video id, a topic name, and the IM
 * host and int port.
 */
package cn.galvizo.pojo;

public class Configs {

	public SystemConfig systemConfig;

	public static class SystemConfig
	{
		public String kickURL;
		public String bsmmUrl;
		public String bsVideoId;
		public String vipShopURL;
		public String riskTestURL;
		public String zlzjUrl;
		/**
		 *  IM 协议的ip
		 */
		public String imip;
		// IM 协议的端口
		public  int imPort;
		public String serviceTopicName;

	}
}
