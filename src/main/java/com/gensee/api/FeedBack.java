/*
 * Feedback kinds an attendee can send, each carrying the integer code that feedBack sends as text.
 */
package com.gensee.api;

/**   
 * 类描述：反馈类型
 */
public enum FeedBack {
	/**  赞同-鼓掌 */
	HANDCLAP(0),
	
	/** 反对 */
	AGAINST(1), 
	/** 快点 */
	FASTEST(2), 
	/** 慢点*/
	SLOWLY(3);
	private int value;

	FeedBack(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
