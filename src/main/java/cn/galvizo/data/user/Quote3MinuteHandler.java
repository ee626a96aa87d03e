package cn.galvizo.data.user;

/**
 * 右上微笑
 */
public interface Quote3MinuteHandler {
    /**
     * 处理微笑pop布局
     * @param code
     */
    public void showPayPop(String code);
}
