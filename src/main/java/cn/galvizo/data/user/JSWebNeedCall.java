package cn.galvizo.data.user;

/**
 * JS回调方法
 */

public interface JSWebNeedCall {
    /**
     * 设置关闭回调
     *
     * @param resultCode
     */
    void setActivityResult(int resultCode);

    /**
     * 监听点击返回键
     */
    void onAtyBackPressed();
}
