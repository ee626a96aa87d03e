package cn.galvizo.fund;

/**
 * 鉴权接口回调
 */
public interface CheckPermissionImp {

    /**
     * 鉴权成功
     */
    public void onCheckSuccess();
    
    /**
     * 鉴权失败
     * @param e 错误类型
     */
    public void onCheckFailed(int e);
    
}
