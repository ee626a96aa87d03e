/*
 * Serializable bean for one banner entry: an image address and a link, set through setters and
 * null until set.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

/**
 * 广告条的一项：图片地址和点开后的链接。
 */
public class ADInfo implements Serializable {

	private String image;
	private String url;

	public ADInfo() {
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
