/*
 * Paged list of MessageBean entries with a next-page flag, a status, and lastid and topid markers.
 * All fields are private and have getters but no setters, so callers can only read them. The
 * SerializedName annotations map the JSON keys lastid, topid, updatetime and data onto camel-case
 * field names.
 */
package cn.galvizo.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @describe 消息数据
 */
public class MessageCenterResult implements Serializable {
	@SerializedName("lastid")
	private String lastId;
	@SerializedName("topid")
	private String topId;
	/**
	 * hasNextPage and status have no SerializedName, so under Gson's default naming their JSON
	 * keys must equal the field names.
	 */
	private boolean hasNextPage;
	private int status;
	@SerializedName("updatetime")
	private String updateTime;
	@SerializedName("data")
	private ArrayList<MessageBean> messageList;

	public String getLastId() {
		return lastId;
	}

	public String getTopId() {
		return topId;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public int getStatus() {
		return status;
	}

	public ArrayList<MessageBean> getMessageList() {
		return messageList;
	}

	public String getUpdateTime() {
		return updateTime;
	}


	public static class MessageBean implements Serializable{
		private int id;
		/**
		 * The field name can change freely; the annotation value is what must match the JSON key
		 * catelog.
		 */
		@SerializedName("catelog")
		private String catalog;
		private String type;
		private String url;
		private String date;
		private String title;

		public String getUrl() {
			return url;
		}

		public int getId() {
			return id;
		}

		public String getType() {
			return type;
		}

		public String getCatalog() {
			return catalog;
		}

		public String getTitle() {
			return title;
		}

		public String getDate() {
			return date;
		}
	}
}
