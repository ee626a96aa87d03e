package cn.galvizo;

/**
 * 收下问股列表打开网页前记下的问题 id 的页面（问股首页、我的问股）。
 */
public interface QuestionIdReceiver extends QuestionHolder {
}
