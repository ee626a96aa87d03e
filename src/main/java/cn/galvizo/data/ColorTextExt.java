/*
 * Adds a text size to ColorText; instances always start with id 0 and an empty percent text.
 */
package cn.galvizo.data;

public class ColorTextExt extends ColorText {
	private int mTextSize;

	public ColorTextExt(int textSize, String text, int clr) {
		super(0, text, clr);
		mTextSize = textSize;
	}

	public int getTextSize() {
		return mTextSize;
	}

	public void setTextSize(int mTextSize) {
		this.mTextSize = mTextSize;
	}
	
	
}
