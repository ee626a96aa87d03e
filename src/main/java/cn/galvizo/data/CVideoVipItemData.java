/*
 * Holds one video entry parsed from a JSON object, plus a Bitmap the caller may attach.
 * CVideoVipData calls setData for each element of its items array, and setData copies each key
 * that is present into its field. The getters and setters then expose the values. A missing key
 * keeps the field's previous value, which starts as null for the boxed fields and 0 for
 * videoresourcetype.
 */
package cn.galvizo.data;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @attention 视频内容项
 */
public class CVideoVipItemData implements Serializable {
	
    /**
     * This is the same value as in CVideoVipData, which does no harm, because Java serialization
     * checks each class's UID only against that class's own stream data.
     */
    private static final long serialVersionUID = 10000004L;
    private Integer id;
    private String title; 		//标题，
    private String videourl; 	//视频链接，
    private String starttime; 	//开始时间
    private String endtime; 	//结束时间
    private String lecturer; 	//主讲人，
    private String img; 		//图片链接，
    private String comment; 	//详细描述，
    private Integer prize; 		//价格，
    private Boolean bought; 	//已经购买，
    private String domain; 		//视频直播域名，
    private String mettingid; 	//视频直播会议号，
    private int videoresourcetype; //视频直播类型
    
    /**
     * Only setImageBitmap sets this field, and setData never touches it. It stays null until a
     * caller stores one.
     */
    private Bitmap bitmap = null;
    
    /**
     * Reads the keys in a fixed order, and a wrongly typed value throws JSONException, which is
     * caught below. Every key after the failing one therefore keeps its old value. For example, a
     * non-numeric prize leaves bought, domain, mettingid and videoresourcetype unchanged, while id
     * through img have already been set.
     */
    public void setData(JSONObject jsonObject) {
		try {
			if(jsonObject.has("id")) {
				this.id = jsonObject.getInt("id");
			}
			if(jsonObject.has("title")) {
				this.title = jsonObject.getString("title");
			}
			if(jsonObject.has("videourl")) {
				this.videourl = jsonObject.getString("videourl");
			}
			if(jsonObject.has("starttime")) {
				this.starttime = jsonObject.getString("starttime");
			}
			if(jsonObject.has("endtime")) {
				this.endtime = jsonObject.getString("endtime");
			}
			if(jsonObject.has("lecturer")) {
				this.lecturer = jsonObject.getString("lecturer");
			}
			if(jsonObject.has("comment")) {
				this.comment = jsonObject.getString("comment");
			}
			if(jsonObject.has("img")) {
				this.img = jsonObject.getString("img");
			}
			if(jsonObject.has("prize")) {
				this.prize = jsonObject.getInt("prize");
			}
			if(jsonObject.has("bought")) {
				this.bought = jsonObject.getBoolean("bought");
			}
			if(jsonObject.has("domain")) {
				this.domain = jsonObject.getString("domain");
			}
			if(jsonObject.has("mettingid")) {
				this.mettingid = jsonObject.getString("mettingid");
			}
			// This field is a primitive int, so unlike the other numeric fields it reads 0 rather
			// than null when the key never appears.
			if(jsonObject.has("videoresourcetype")){
				this.videoresourcetype = jsonObject.getInt("videoresourcetype");
			}
			
		} catch (JSONException e) {
		}
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	
	public String getLecturer() {
		return lecturer;
	}
	public void setLecturer(String lecturer) {
		this.lecturer = lecturer;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public Integer getPrize() {
		return prize;
	}
	public void setPrize(Integer prize) {
		this.prize = prize;
	}
	public Boolean getBought() {
		return bought;
	}
	public void setBought(Boolean bought) {
		this.bought = bought;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getMettingid() {
		return mettingid;
	}
	public void setMettingid(String mettingid) {
		this.mettingid = mettingid;
	}
	
	/**
	 * Stores whatever Bitmap is passed, including null; nothing in this class loads or decodes it.
	 */
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
	}
	
	public Bitmap getImageBitmap() {
		return bitmap;
	}

	public int getVideoresourcetype() {
		return videoresourcetype;
	}

	public void setVideoresourcetype(int videoresourcetype) {
		this.videoresourcetype = videoresourcetype;
	}
}
