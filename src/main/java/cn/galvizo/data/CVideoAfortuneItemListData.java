/*
 * Holds a pair of CVideoAfortuneItemData entries through plain getters and setters.
 */
package cn.galvizo.data;

import java.io.Serializable;

public class CVideoAfortuneItemListData implements Serializable {

	private static final long serialVersionUID = 10000014L;
	/**
	 * Both slots start null and are filled only by their setters.
	 */
	private CVideoAfortuneItemData itemData1;
	private CVideoAfortuneItemData itemData2;

	public CVideoAfortuneItemListData() {

	}

	public CVideoAfortuneItemData getItemData1() {
		return itemData1;
	}

	public void setItemData1(final CVideoAfortuneItemData itemData1) {
		this.itemData1 = itemData1;
	}

	public CVideoAfortuneItemData getItemData2() {
		return itemData2;
	}

	public void setItemData2(final CVideoAfortuneItemData itemData2) {
		this.itemData2 = itemData2;
	}

}
