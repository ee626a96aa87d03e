package cn.galvizo.sky.libs.network;

/**
 * 全局错误处理
 *
 */

public interface RxErrorHandler {
    /**
     * 错误回调
     * @param errtype
     * @param errmsg
     */
    void onError(int errtype, String errmsg);

    /**
     * 根据错误类型和信息构造异常
     * @param errtype
     * @param errmsg
     * @return
     */
    RxException buildException(int errtype, String errmsg);
}
