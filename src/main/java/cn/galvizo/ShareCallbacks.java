package cn.galvizo;

/**
 * Holds the listener told the result of a QQ share. The share SDK stand-ins report no success:
 * a share that does not go through leaves the listener unanswered.
 */
public class ShareCallbacks {

    public interface ShareListener {
        void onShareSuccess();

        void onShareFailed();

        void onShareCancel();
    }

    private ShareListener shareListener;

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }
}
