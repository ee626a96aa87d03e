/*
 * Pairs a Goods.GROUP with a rise count that stays 0 until setRiseNum is called.
 */
package cn.galvizo.data;

public class SyntheticElement {
	private Goods.GROUP mGroup;
	private int mRiseNum = 0;
	public Goods.GROUP getGroup() {
		return mGroup;
	}
	public void setGroup(Goods.GROUP group) {
		mGroup = group;
	}
	public void setRiseNum(int riseNum) {
		mRiseNum = riseNum;
	}
	public int getRiseNum() {
		return mRiseNum;
	}
	
}
