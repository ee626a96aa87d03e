/*
 * Routes QuestionHolder's setQuestionId to onQuestionJump, so implementers write only
 * onQuestionJump.
 */
package cn.galvizo;

/**
 * 个股问股页：列表跳到另一个页面时记下问题 id（onQuestionJump），返回时刷新该问题。
 */
public interface OnQuestionJumpListener extends QuestionHolder {

	void onQuestionJump(String questionId);

	@Override
	default void setQuestionId(String questionId) {
		onQuestionJump(questionId);
	}
}
