package cn.galvizo.discorvy;

/**
 * One item of a discovery-page body block (CInfoGroupView): the custom-drawn title/text/icon of
 * CustomInfo plus the picture shown for picture templates and advertisements (null for none).
 */
public class DataInfo extends CustomInfo {
	public String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
