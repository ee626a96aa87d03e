package cn.galvizo;

/**
 * Result of one {@link SdkInitializer#downloadFile} call, on the main thread: onSuccess with the
 * downloaded java.io.File, or onError.
 */
public abstract class DownloadCallback {

    public void onSuccess(Object value) {
    }

    public void onError() {
    }
}
