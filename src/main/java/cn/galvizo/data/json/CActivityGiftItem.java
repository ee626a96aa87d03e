/*
 * Plain holder for one activity gift, filled by CActivityGiftList from an "items" element and read
 * through its getters; fields whose keys are missing stay null, or 0 for the id.
 */
package cn.galvizo.data.json;

/**
 * 活动礼物item
 * 
 */
public class CActivityGiftItem {

	/**
	 * Field names keep the capitalized JSON keys, and setters assign without this because the
	 * parameter names differ in case.
	 */
	private int Id; // 活动礼品id
	private String Title; // 活动礼品标题
	private String img; // 活动礼品图片（原始图片）
	private String LinkUrl; // 所在活动链接
	private String Summary; // 活动礼品摘要
	private String StartDate; // 推广大赛开始时间
	private String EndDate; // 推广大赛结束时间

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

}
