package cn.galvizo;

/**
 * 打开问题相关网页（支付、偷听）前，问股列表把问题 id 交给宿主页面，网页返回后宿主据此刷新该问题。
 */
public interface QuestionHolder {
	void setQuestionId(String questionId);
}
