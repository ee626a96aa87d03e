/*
 * Records, for one function id, whether to show a new-version marker on the first-level and
 * second-level menus. It converts to and from the text form "id:trunk:branch", where each flag is
 * 1 or 0.
 */
package cn.galvizo.data;

public class CNewFunction {
	
	public static final int ID_FUNCTION_SPECIAL = 0;
	public static final int ID_FUNCTION_BIGNEWS = 1;

	
	/**
	 * 一级菜单是否有新版本
	 */
	private boolean mIsShowNewTrunk = true;
	
	/**
	 * 二级菜单是否有新的版本
	 */
	private boolean mIsShowNewBranch = true;
	
	/**
	 * 功能id
	 */
	private int mFunctionId = -1;
	
	/**
	 * @param functionId 功能id
	 * @param isShowNewTrunk 一级菜单是否有新版本
	 * @param isShowNewBranch 二级菜单是否有新的版本
	 */
	public CNewFunction(int functionId, boolean isShowNewTrunk, boolean isShowNewBranch ){
		 this.mIsShowNewTrunk = isShowNewTrunk;
		 this.mIsShowNewBranch = isShowNewBranch;
		 this.mFunctionId = functionId;
	}

	public static CNewFunction initFromString(String fStr){
		boolean mIsShowNewTrunkStr = false;
		boolean mIsShowNewBranchStr = false;
		int functionIdStr = -1;
		
		// Text that does not split into exactly three parts gives id -1 with both flags false. For
		// example, "1:1:0" gives id 1 with trunk shown and branch hidden. A non-numeric id makes
		// parseInt throw.
		String [] strs = fStr.split(":");
		if(strs!=null && strs.length==3){
			functionIdStr = Integer.parseInt(strs[0].trim());
			// Only "1", after trimming, counts as true. Any other text, such as "true", gives
			// false.
			mIsShowNewTrunkStr = strs[1].trim().equals("1") ? true : false;
			mIsShowNewBranchStr = strs[2].trim().equals("1") ? true : false;
		}
		
		
		return new CNewFunction(functionIdStr,mIsShowNewTrunkStr,mIsShowNewBranchStr);
	}
	
	
	public boolean isShowNewTrunk() {
		return mIsShowNewTrunk;
	}
	public void setShowNewTrunk(boolean mIsShowNewTrunk) {
		this.mIsShowNewTrunk = mIsShowNewTrunk;
	}
	public boolean isShowNewBranch() {
		return mIsShowNewBranch;
	}
	public void setShowNewBranch(boolean mIsShowNewBranch) {
		this.mIsShowNewBranch = mIsShowNewBranch;
	}
	public int getFunctionId() {
		return mFunctionId;
	}
	
	@Override
	public String toString() {
		// Writes the same form that initFromString reads, so a value survives a round trip. For
		// example, id 0 with both flags set gives "0:1:1".
		return mFunctionId+":"+ (this.isShowNewTrunk()?"1":"0") +":"+ (this.isShowNewBranch()?"1":"0");
	}
	
}
