/*
 * Records, for one function id, two flags saying whether a "new" mark is shown on a trunk and on a
 * branch. toString and initFromString turn the flags into a colon-separated text form and back
 * again.
 */
package cn.galvizo.yminfo.system;

public class CNewFunction {
	public static final int ID_FUNCTION_SPECIAL = 0;

	public static final int ID_FUNCTION_BIGNEWS = 1;

	private boolean mIsShowNewTrunk = true;
	private boolean mIsShowNewBranch = true;
	private int mFunctionId = -1;

	public CNewFunction(int functionId, boolean showNewTrunk, boolean showNewBranch) {
		mIsShowNewTrunk = showNewTrunk;
		mIsShowNewBranch = showNewBranch;
		mFunctionId = functionId;
	}

	public boolean isShowNewTrunk() {
		return mIsShowNewTrunk;
	}

	public void setShowNewTrunk(boolean showNewTrunk) {
		mIsShowNewTrunk = showNewTrunk;
	}

	public boolean isShowNewBranch() {
		return mIsShowNewBranch;
	}

	public void setShowNewBranch(boolean showNewBranch) {
		mIsShowNewBranch = showNewBranch;
	}

	public int getFunctionId() {
		return mFunctionId;
	}

	// format: "id:trunk:branch", flags as 1 or 0
	@Override
	public String toString() {
		return "" + mFunctionId + ":" + (isShowNewTrunk() ? 1 : 0) + ":"
				+ (isShowNewBranch() ? 1 : 0);
	}

	public static CNewFunction initFromString(String newInfo) {
		int trunk = 0, branch = 0, functionId = -1;
		String[] newInfoParts = newInfo.split(":");
		// Input without exactly three parts gives id -1 with both flags false; a non-numeric id
		// throws NumberFormatException, and null input throws when split is called.
		if (newInfoParts != null && newInfoParts.length == 3) {
			functionId = Integer.parseInt(newInfoParts[0].trim());
			// Only the text "1" counts as true, so "2" or "yes" read as false; "1:1:0" gives id 1,
			// trunk shown and branch hidden.
			trunk = newInfoParts[1].trim().equals("1") ? 1 : 0;
			branch = newInfoParts[2].trim().equals("1") ? 1 : 0;
		}
		CNewFunction newFunction = new CNewFunction(functionId, trunk == 1, branch == 1);

		return newFunction;
	}

}
