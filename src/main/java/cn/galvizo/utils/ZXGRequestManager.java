package cn.galvizo.utils;

import android.content.Context;
import android.os.Bundle;

import cn.galvizo.AppContext;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMUpdateZXGPackage;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 自选股增删改: sends one change of a signed-in user's watch list to the server (YMUpdateZXGPackage,
 * 3801) and, when the server accepts it, applies the same change to the local list
 * (UserOptionalStockInfo) and stores it. The operation is one of UserOptionalStockInfo's codes:
 * 0 replaces the whole list with the given ids in their order, 2 deletes them, 3 inserts them at
 * the top, 1 appends them.
 */
public class ZXGRequestManager {

    private static final String REQUEST_FAILED = "自选股操作失败，请检查网络后重试";

    public interface RequestCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    private final Context context;

    public ZXGRequestManager(Context context) {
        this.context = context;
    }

    /** One stock: 2 deletes it, 3 adds it at the top. */
    public void request(int goodsId, int operation, RequestCallback callback) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(goodsId);
        updateZxg(ids, operation, callback);
    }

    public void updateZxg(final ArrayList<Integer> ids, final int operation, final RequestCallback callback) {
        final YMUpdateZXGPackage updatePkg = new YMUpdateZXGPackage(YMUser.instance, YMPackage.RequestDataType_UploadZXG);
        updatePkg.operation = operation;
        updatePkg.goods.addAll(ids);
        RequestParams params = new RequestParams();
        params.content = updatePkg.getData();
        HttpClient2.instance.post(AppContext.getRequestUrl(), params, new PackageCallback(updatePkg) {
            @Override
            public void onResult(YMPackage result) {
                if (updatePkg.responseCode < 0) {
                    fail(callback, updatePkg.responseMsg);
                    return;
                }
                UserOptionalStockInfo info = YMDataMemory.getInstance().getUserOptionalStockInfo();
                switch (operation) {
                    case UserOptionalStockInfo._UPDATE:
                        info.zxgAry.clear();
                        info.addZxgByASC(ids);
                        break;
                    case UserOptionalStockInfo._DELETE:
                        info.removeZxg(ids);
                        break;
                    case UserOptionalStockInfo._INSERT:
                        // Only the ids the server accepted go into the list; a refused add is
                        // reported with the server's text.
                        ArrayList<Integer> accepted = new ArrayList<Integer>(ids);
                        accepted.retainAll(updatePkg.goods);
                        if (accepted.isEmpty()) {
                            fail(callback, updatePkg.responseMsg);
                            return;
                        }
                        ArrayList<Integer> reversed = new ArrayList<Integer>();
                        for (Integer id : accepted) {
                            reversed.add(0, id);
                        }
                        info.addZxgByDESC(reversed);
                        break;
                    case UserOptionalStockInfo._ADD:
                        info.addZxgByASC(ids);
                        break;
                }
                info.saveZXG();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                super.onError(bundle);
                fail(callback, null);
            }
        });
    }

    private static void fail(RequestCallback callback, String msg) {
        if (callback != null) {
            callback.onFailure(msg == null || msg.length() == 0 ? REQUEST_FAILED : msg);
        }
    }

    /**
     * How many Hong Kong stocks the watch list would hold with goodsId added: 0 when goodsId is
     * not a Hong Kong stock, as only those count against the exchange's limit of 20.
     */
    public static int getHKZxgCount(int goodsId) {
        if (!GoodsUtils.IsHK(goodsId)) {
            return 0;
        }
        UserOptionalStockInfo info = YMDataMemory.getInstance().getUserOptionalStockInfo();
        int count = 0;
        for (Integer id : info.zxgAry) {
            if (id != null && GoodsUtils.IsHK(id)) {
                count++;
            }
        }
        if (!info.zxgAry.contains(goodsId)) {
            count++;
        }
        return count;
    }
}
