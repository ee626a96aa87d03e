package cn.galvizo.data;

import java.util.ArrayList;

public class InfoRootData {

	private ArrayList<Trade> tradeAry;
	private MSG msg;
	private Fund fund;
	private String bburl;
	private String bootimage;
	private Boot boot;
	private Boot nextBoot;
	private String stocks;
	private String idx;
	private Accelerate accelerate;
	private String function;
	private String xct;
	private String pajy;
	private WgAd wgAd;
	private UpdateVersion updateVersion;
	private ArrayList<UrlsItem> urlsItemList;
	private String bindurl;

	private boolean isUBNewVersion;

	public boolean isUBNewVersion() {
		return isUBNewVersion;
	}

	public void setUBNewVersion(boolean isUBNewVersion) {
		this.isUBNewVersion = isUBNewVersion;
	}

	public UpdateVersion getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(UpdateVersion updateVersion) {
		this.updateVersion = updateVersion;
	}

	public ArrayList<UrlsItem> getUrlsItemList() {
		return urlsItemList;
	}

	public void setUrlsItemList(ArrayList<UrlsItem> urlsItemList) {
		this.urlsItemList = urlsItemList;
	}

	public void setTradeAry(ArrayList<Trade> trdAry) {
		this.tradeAry = trdAry;
	}

	public ArrayList<Trade> getTradeAry() {
		return this.tradeAry;
	}

	public MSG getMsg() {
		return msg;
	}

	public void setMsg(MSG msg) {
		this.msg = msg;
	}

	public String getBburl() {
		return bburl;
	}

	public void setBburl(String bburl) {
		this.bburl = bburl;
	}

	public Fund getFund() {
		return fund;
	}

	public void setFund(Fund fund) {
		this.fund = fund;
	}

	public String getBootimage() {
		return bootimage;
	}

	public void setBootimage(String bootimage) {
		this.bootimage = bootimage;
	}

	public Boot getBoot() {
		return boot;
	}

	public void setBoot(Boot boot) {
		this.boot = boot;
	}

	public Boot getNextBoot() {
		return nextBoot;
	}

	public void setNextBoot(Boot nextBoot) {
		this.nextBoot = nextBoot;
	}

	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	public String getIdx() {
		return idx;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public Accelerate getAccelerate() {
		return accelerate;
	}

	public void setAccelerate(Accelerate accelerate) {
		this.accelerate = accelerate;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getXct() {
		return xct;
	}

	public void setXct(String xct) {
		this.xct = xct;
	}

	public void setPingAn(String pajy) {
		this.pajy = pajy;
	}

	public String getPajy() {
		return pajy;
	}

	public void setWgAd(WgAd wgAd) {
		this.wgAd = wgAd;
	}

	public WgAd getWgAd() {
		return wgAd;
	}

	public String getBindurl() {
		return bindurl;
	}

	public void setBindurl(String bindurl) {
		this.bindurl = bindurl;
	}

	public static class WgAd {
		public int id;
		public String image;
		public String comments;
		public String location;
		public String linkurl;
	}

	public static class Trade {
		public String title;
		public int type;
		public boolean open;

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}

		public void setOpen(boolean open) {
			this.open = open;
		}

		public boolean getOpen() {
			return this.open;
		}
	}

	public static class MSG {
		private String regist;
		private String servicePhone;
		private String bookNo;
		private String cooperation;
		private String kfQQ;
		private String qqGroupUin;
		private String qqGroupKeyIOS;
		private String qqGroupKeyAndroid;

		public String getRegist() {
			return regist;
		}

		public void setRegist(String regist) {
			this.regist = regist;
		}

		public String getServicePhone() {
			return servicePhone;
		}

		public void setServicePhone(String servicePhone) {
			this.servicePhone = servicePhone;
		}

		public String getBookNo() {
			return bookNo;
		}

		public void setBookNo(String bookNo) {
			this.bookNo = bookNo;
		}

		public String getCooperation() {
			return cooperation;
		}

		public void setCooperation(String cooperation) {
			this.cooperation = cooperation;
		}

		public String getKfQQ() {
			return kfQQ;
		}

		public void setKfQQ(String kfQQ) {
			this.kfQQ = kfQQ;
		}

		public String getQqGroupUin() {
			return qqGroupUin;
		}

		public void setQqGroupUin(String qqGroupUin) {
			this.qqGroupUin = qqGroupUin;
		}

		public String getQqGroupKeyIOS() {
			return qqGroupKeyIOS;
		}

		public void setQqGroupKeyIOS(String qqGroupKeyIOS) {
			this.qqGroupKeyIOS = qqGroupKeyIOS;
		}

		public String getQqGroupKeyAndroid() {
			return qqGroupKeyAndroid;
		}

		public void setQqGroupKeyAndroid(String qqGroupKeyAndroid) {
			this.qqGroupKeyAndroid = qqGroupKeyAndroid;
		}
	}

	public static class Fund {
		public String servicePhone;
		private boolean showProductList;

		public boolean isShowProductList() {
			return showProductList;
		}

		public void setShowProductList(boolean showProductList) {
			this.showProductList = showProductList;
		}
	}

	public static class Boot {
		private int type;
		private String url;
		private String image;
		private int time;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}
	}

	public static class Accelerate {
		private int status;
		private String url;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class UrlsItem {
		private int id;
		private String name;
		private String url;
		private String type;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public static class UpdateVersion {

		private int maxVersion;
		private int midVersion;
		private int minVersion;
		private String info;
		private String url;
		private String updateTime;

		public int getMaxVersion() {
			return maxVersion;
		}

		public void setMaxVersion(int maxVersion) {
			this.maxVersion = maxVersion;
		}

		public int getMidVersion() {
			return midVersion;
		}

		public void setMidVersion(int midVersion) {
			this.midVersion = midVersion;
		}

		public int getMinVersion() {
			return minVersion;
		}

		public void setMinVersion(int minVersion) {
			this.minVersion = minVersion;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
	}
}
