/*
 * Holds a list of entries with image address, link and location, plus message, status and update
 * time.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class AdvResult implements Serializable{
	public List<Data> data;
	public String message;
	public int status;
	public String updatetime;
	public class Data{
		public String comments;
		public String image;  // 图片地址
		public String linkurl;
		public String location;
	}
}
