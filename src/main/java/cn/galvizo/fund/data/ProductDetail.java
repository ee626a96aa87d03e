/*
 * Holds the data behind a product detail: a FundDetail plus three lists of rows, center entries
 * and history tabs. The lists start empty and non-null, getters hand out the live lists, and
 * setters replace them wholesale. The three nested classes are inner, non-static classes. The
 * factory methods therefore let outside code create them tied to this instance, without adding
 * them to any list.
 */
package cn.galvizo.fund.data;

import java.util.ArrayList;

public class ProductDetail {
	public static final int  ITEM_TITLE = 0;
	public static final int ITEM_CONTENT= 1;
	private FundDetail fundDetail = new FundDetail();
	private ArrayList<ListItemEntity> detailItemsList = new ArrayList<ListItemEntity>();
	private ArrayList<CenterEntity> centerEntityList = new ArrayList<CenterEntity>();
	private ArrayList<HistoryTabs> historyTabsList = new ArrayList<HistoryTabs>();
	
	
	
	public FundDetail getFundDetail() {
		return fundDetail;
	}
	public void setFundDetail(FundDetail fundDetail) {
		this.fundDetail = fundDetail;
	}
	public ArrayList<ListItemEntity> getDetailItemsList() {
		return detailItemsList;
	}
	public void setDetailItemsList(ArrayList<ListItemEntity> detailItemsList) {
		this.detailItemsList = detailItemsList;
	}
	/**
	 * Returns a fresh, unattached entity on each call; the caller must add it to detailItemsList
	 * itself.
	 */
	public ListItemEntity getListItemEntityInstence()
	{
		return new ListItemEntity();
	}
	public CenterEntity getCenterEntity()
	{
		return new CenterEntity();
	}
	public HistoryTabs getHistoryTabs()
	{
		return new HistoryTabs();
	}
	public ArrayList<CenterEntity> getCenterEntityList() {
		return centerEntityList;
	}
	public void setCenterEntityList(ArrayList<CenterEntity> centerEntityList) {
		this.centerEntityList = centerEntityList;
	}
	public ArrayList<HistoryTabs> getHistoryTabsList() {
		return historyTabsList;
	}
	public void setHistoryTabsList(ArrayList<HistoryTabs> historyTabsList) {
		this.historyTabsList = historyTabsList;
	}
	public class ListItemEntity
	{
		public String name = null;
		public String value = null;
		/**
		 * No initializer, so type starts at 0, the same value as ITEM_TITLE.
		 */
		public int type;
		public String url = null;
		/**
		 * Starts true; only an explicit assignment turns it off.
		 */
		public boolean hasSplitLine = true;
	}
	public class CenterEntity
	{
		public String title = null;
		public String description = null;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
	}
	public class HistoryTabs
	{
		public String title = null;
		public int type = 0;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
	}
}
