package cn.galvizo.level2.permission;

/**
 * 权限监听
 *
 */
public interface PermissionListener {
    /**
     * 权限申请授权
     */
    void onGranted();

    /**
     * 单项权限请求（请求码0-8）的结果回调
     */
    void onDenied();

    /**
     * 权限提示对话框关闭时的回调
     */
    void onDismiss();
}
