/*
 * Plain bean: path and url start null and are only read back through their getters.
 */
package cn.galvizo.fund.data;

/**
 * 基金首页的活动横幅：图片地址与点击后打开的地址。
 */
public class AdData {

	private String path;
	private String url;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
