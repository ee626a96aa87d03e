package com.galvizo.data.user;

/**
 * One of the user's questions as a tab of YMMyQuestionsPutout: its title.
 */
public class QuestionItem {
	private String title;

	public QuestionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
