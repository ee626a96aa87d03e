/*
 * Plain holder: each field stays null until its setter runs. Nothing here reads pageid or chooses
 * between it and clickUrl.
 */
package cn.galvizo.fund;

/**
 * 基金首页横幅的一项：图片地址、点击地址，以及可选的页面 id（非空时优先打开该页面）。
 */
public class CItemInfo {

	private String url;
	private String clickUrl;
	private String pageid;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getPageid() {
		return pageid;
	}

	public void setPageid(String pageid) {
		this.pageid = pageid;
	}
}
