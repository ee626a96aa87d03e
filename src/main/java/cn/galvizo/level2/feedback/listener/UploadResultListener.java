package cn.galvizo.level2.feedback.listener;

import java.util.List;

/**
 * Receives uploaded image urls as one batch once enough uploads have arrived.
 */
public interface UploadResultListener {
    /**
     * 上传结果
     *
     * @param success 是否成功
     * @param urls 上传返回的 图片路径
     */
    void onUploadResult(boolean success, List<String> urls);
}
