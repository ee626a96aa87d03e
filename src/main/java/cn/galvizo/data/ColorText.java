/*
 * Serializable value that pairs display text with a color, an id and an optional percent-change
 * text, exposed through plain getters and setters.
 */
package cn.galvizo.data;

import java.io.Serializable;

public class ColorText implements Serializable{
	private static final long serialVersionUID = 1147584143837517100L;
	protected int mNTextColor;
	protected String mstrText;
	protected String mPecentText="";//涨幅相关的文字
	private int mId=0;
	/**
	 * The no-argument form takes the default text color from CFontAndColor.g_rgbText and leaves
	 * both strings empty.
	 */
	public ColorText()
	{
		mNTextColor=CFontAndColor.g_rgbText;
		mstrText="";
		mPecentText="";
	}
	/**
	 * mPecentText keeps its empty initializer here, while the four-argument form stores whatever
	 * is passed, including null.
	 */
	public ColorText(int nId, String text, int clr)
	{
		mId=nId;
		mstrText=text;
		mNTextColor=clr;
	}
	public ColorText(int nId, String text, String pecent, int clr){
		mId=nId;
		mstrText=text;
		mPecentText=pecent;
		mNTextColor=clr;
	}
	public int getmId() {
		return mId;
	}
	public void setmId(int mId) {
		this.mId = mId;
	}
	public int getmNTextColor() {
		return mNTextColor;
	}
	public void setmNTextColor(int mNTextColor) {
		this.mNTextColor = mNTextColor;
	}
	public String getMstrText() {
		return mstrText;
	}
	public void setMstrText(String mstrText) {
		this.mstrText = mstrText;
	}
	public String getmPecentText() {
		return mPecentText;
	}
	public void setmPecentText(String mPecentText) {
		this.mPecentText = mPecentText;
	}
	
	
	

}
