package cn.galvizo;

import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pkg.YMReadZXGPackage;
import cn.galvizo.yminfo.user.YMUser;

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

    /** Posts a YMReadZXGPackage for the current user; the callback runs on the main thread. */
    public void readZxg(final ZxgReadCallback callback) {
        final YMReadZXGPackage readPkg = new YMReadZXGPackage(YMUser.instance);
        RequestParams params = new RequestParams();
        params.content = readPkg.getData();
        HttpClient2.instance.post(AppContext.getRequestUrl(), params, new PackageCallback(readPkg) {
            @Override
            public void onResult(YMPackage result) {
                if (callback != null) {
                    callback.onRead(readPkg);
                }
            }
        });
    }
}
