/*
 * Inner payload of the single-question response, holding the question itself.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class LoneQuestionData implements Serializable{
	public AskStockList question;
}
