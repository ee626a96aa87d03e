/*
 * Groups the funds of one fund type: its display name, its type id and the FundDetail list that
 * FundProductListJsonData fills and keys by that id.
 */
package cn.galvizo.fund.data;

import java.util.ArrayList;

/*******************************************************************************
 * 按基金类型分组的基金列表
 * 
 */
public class FundProductGroupList {

    /**
     * 基金类型中文显示
     */
    private String displayFundTypeName;
    /**
     * 基金类型id
     */
    private int fundTypeId;
    /**
     * 基金信息列表
     */
    private ArrayList<FundDetail> fundDetailList=new ArrayList<FundDetail>();
    
    public FundProductGroupList(){
    	
    }

	public String getDisplayFundTypeName() {
		return displayFundTypeName;
	}

	public void setDisplayFundTypeName(String displayFundTypeName) {
		this.displayFundTypeName = displayFundTypeName;
	}

	public int getFundTypeId() {
		return fundTypeId;
	}

	public void setFundTypeId(int fundTypeId) {
		this.fundTypeId = fundTypeId;
	}

	/**
	 * Returns the live list, which starts empty rather than null; the parser appends to it
	 * directly.
	 */
	public ArrayList<FundDetail> getFundDetailList() {
		return fundDetailList;
	}

	/**
	 * Replaces the reference, so later changes to the caller's list show up here.
	 */
	public void setFundDetailList(ArrayList<FundDetail> fundDetailList) {
		this.fundDetailList = fundDetailList;
	}


}
