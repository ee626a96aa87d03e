/*
 * Wrapper for a single-question response; data.question holds the question.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class AskStockLoneData implements Serializable {

	public LoneQuestionData data;
}
