package cn.galvizo.utils;

import android.os.Bundle;

import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.pkg.YMUpdateZXGPackage;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 自选股同步: reads the user's watch list from the server (YMReadZXGPackage, 3701) and uploads a
 * list to it (YMUpdateZXGPackage, 3801). A guest's list is the one kept on the device (a guest's
 * adds and deletes change only that list), so a guest's read answers it at once.
 * <p>
 * Only one read is in flight at a time for a user: callbacks added while that user's read runs wait
 * for that read, and each is called once with its reply on the main thread; a read asked for another
 * user (after a login) is sent anew, and the earlier read answers only its own callers. A read that fails on the network or does
 * not decode is reported as a reply with a negative responseCode and a message, so the screens
 * show it the same way as a refusal from the server.
 */
public class SyncManager {

    public interface SyncCallback {
        void onSyncResult(YMReadZXGPackage pkg);
    }

    public interface SyncErrorCallback {
        void onSyncError(String error);
    }

    private static final String READ_FAILED = "同步自选股失败，请检查网络后重试";
    private static final String UPLOAD_FAILED = "上传自选股失败，请检查网络后重试";

    private static SyncManager instance;

    /** The callbacks waiting for the read under way, and whom that read is for (null: none runs). */
    private ArrayList<SyncCallback> callbacks = new ArrayList<>();
    private String readingFor;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /** Reads the watch list from the server; the callback gets the reply. */
    public void addCallback(SyncCallback callback) {
        if (YMUser.instance == null || YMUser.instance.isLoginByAnonymous()) {
            YMReadZXGPackage local = new YMReadZXGPackage(YMUser.instance);
            local.responseCode = 0;
            local.goods = YMDataMemory.getInstance().getUserOptionalStockInfo().zxgAry;
            if (callback != null) {
                callback.onSyncResult(local);
            }
            return;
        }
        String user = YMUser.instance == null ? "" : YMUser.instance.userName + "\n" + YMUser.instance.pwd;
        if (readingFor != null && !readingFor.equals(user)) {
            callbacks = new ArrayList<>();
            readingFor = null;
        }
        if (callback != null) {
            callbacks.add(callback);
        }
        if (readingFor == null) {
            readingFor = user;
            readFromServer(callbacks);
        }
    }

    /** Read after a login. */
    public void syncOptionalStock(SyncCallback callback) {
        addCallback(callback);
    }

    /** Read when the watch-list settings screen shows again. */
    public void readZxg(SyncCallback callback) {
        addCallback(callback);
    }

    /** Uploads the given list as the user's whole watch list; a failure goes to the callback. */
    public void syncLocalOptionalStock(ArrayList<Integer> goods, final SyncErrorCallback callback) {
        final YMUpdateZXGPackage updatePkg = new YMUpdateZXGPackage(YMUser.instance, YMPackage.RequestDataType_UploadZXG);
        updatePkg.operation = UserOptionalStockInfo._UPDATE;
        if (goods != null) {
            updatePkg.goods.addAll(goods);
        }
        RequestParams params = new RequestParams();
        params.content = updatePkg.getData();
        HttpClient2.instance.post(AppContext.getRequestUrl(), params, new PackageCallback(updatePkg) {
            @Override
            public void onResult(YMPackage result) {
                if (updatePkg.responseCode < 0 && callback != null) {
                    callback.onSyncError(updatePkg.responseMsg == null ? UPLOAD_FAILED : updatePkg.responseMsg);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
                if (callback != null) {
                    callback.onSyncError(UPLOAD_FAILED);
                }
            }
        });
    }

    public void syncGoods(ArrayList<Integer> goods, SyncErrorCallback callback) {
        syncLocalOptionalStock(goods, callback);
    }

    private void readFromServer(final ArrayList<SyncCallback> waiting) {
        final YMReadZXGPackage readPkg = new YMReadZXGPackage(YMUser.instance);
        RequestParams params = new RequestParams();
        params.content = readPkg.getData();
        HttpClient2.instance.post(AppContext.getRequestUrl(), params, new PackageCallback(readPkg) {
            @Override
            public void onResult(YMPackage result) {
                deliver(readPkg, waiting);
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
                if (readPkg.responseCode == 0) {
                    readPkg.responseCode = -1;
                }
                if (readPkg.responseMsg == null) {
                    readPkg.responseMsg = READ_FAILED;
                }
                deliver(readPkg, waiting);
            }
        });
    }

    private void deliver(YMReadZXGPackage pkg, ArrayList<SyncCallback> waiting) {
        ArrayList<SyncCallback> answered = new ArrayList<>(waiting);
        waiting.clear();
        if (waiting == callbacks) {
            readingFor = null;
        }
        for (SyncCallback callback : answered) {
            callback.onSyncResult(pkg);
        }
    }
}
