/*
 * Turns progress messages from the fund file update into calls on overridable hooks, all empty
 * here, so a subclass reacts only to the stages it cares about. The message codes come from
 * FundUtils and are sent by FundVersionManager.
 */
package cn.galvizo.fund;

import android.os.Handler;
import android.os.Message;

public class FundHandler extends Handler {
    /** 请求版本配置列表 */
    public void onRequestVersion() {
    }

    /** 开始下载文件包 */
    public void onRequestUpload() {
    }

    /** 开始对zip进行解压 */
    public void onZipFile() {
    }

    public void onFileFailed(int request) {
    }

    public void onFileSuccess() {
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FundUtils.PROGRESS_VERSION_REQUEST:
                onRequestVersion();
                break;
            case FundUtils.PROGRESS_UPLOADING_REQUEST:
                onRequestUpload();
                break;
            case FundUtils.PROGRESS_ZIPPING_REQUEST:
                onZipFile();
                break;
            // All three error codes share one hook, and msg.what is passed on so an override can
            // tell whether the version request, the download or the unzip failed.
            case FundUtils.PROGRESS_VERSION_REQUEST_ERROR:
            case FundUtils.PROGRESS_UPLOADING_REQUEST_ERROR:
            case FundUtils.PROGRESS_ZIPPING_REQUEST_ERROR:
                onFileFailed(msg.what);
                break;
            case FundUtils.PROGRESS_ZIPPING_REQUEST_SUCCESS:
            case FundUtils.MESSAGE_FILE_PACKAGE_OK:
                onFileSuccess();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
