package cn.galvizo;

import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.utils.SyncManager;

/**
 * Sends the binary goods packages of the widgets to the data server (AppContext.getRequestUrl):
 * readZxg reads the user's optional-stock list and hands the decoded package to the callback.
 */
public class GoodsPackageSender {

    /** Receives the decoded zxg read package; its responseCode is 0 when the read succeeded. */
    public interface ZxgReadCallback {
        void onRead(YMReadZXGPackage pkg);
    }

    private static final GoodsPackageSender instance = new GoodsPackageSender();

    public static GoodsPackageSender getInstance() {
        return instance;
    }

    /**
     * Reads the current user's list as the watch-list screens do (SyncManager: a guest's is the
     * one kept on the device); the callback runs on the main thread.
     */
    public void readZxg(final ZxgReadCallback callback) {
        SyncManager.getInstance().addCallback(callback::onRead);
    }
}
