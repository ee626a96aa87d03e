/*
 * Serializable bean for one carousel ad, pairing an image URL with the link it opens; both stay
 * null until the setters run.
 */
package cn.galvizo.community.data;

import java.io.Serializable;

/**
 * 轮播广告：一张图和点开后的链接。
 */
public class AdEntity implements Serializable {

	private String imageUrl;
	private String linkUrl;

	public AdEntity() {
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
