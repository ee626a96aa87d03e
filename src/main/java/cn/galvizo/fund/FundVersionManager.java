/*
 * Keeps the fund web package on disk in step with the server version. getVersionConfig records the
 * caller's handler and retry count, then fetches the config. On success, the account list is
 * updated and the server version is compared with the one stored under a vendor-and-version key. A
 * mismatch deletes the old data, downloads the package, unzips it and stores the new version,
 * while a match finishes at once; each stage is reported to the handler as a FundUtils code. init
 * must run before any request, because rootPath is only set there.
 */
package cn.galvizo.fund;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.galvizo.BundleResponseCallback;
import cn.galvizo.DownloadCallback;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.SdkInitializer;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.StorageUtils;
import cn.galvizo.fund.data.CFundInfo;
import cn.galvizo.fund.data.FundConfigData;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.SystemInitializer;
import cn.galvizo.utils.UnzipTask;
import cn.galvizo.yminfo.user.YMUser;

import java.io.File;

/**
 * 基金路径，版本管理类
 */
public class FundVersionManager {

    /** 版本配置请求回调 */
    public interface VersionListener {
        public void onVersionSuccess(FundConfigData list);

        public void onVersionError(int error);
    }

    /**
     * Created on the first getInstance call and reused afterwards, so handler, retryTimes and
     * version are shared by every caller.
     */
    private static FundVersionManager versionMgr;

    private Context ctx;
    private String rootPath;
    private Handler handler;
    /**
     * Counts the remaining download attempts. It is set by getVersionConfig and decremented by
     * each failed download.
     */
    private int retryTimes = 0;
    private boolean showTip;
    private String tipText;
    public String version = "";

    public static FundVersionManager getInstance() {
        if (versionMgr == null) {
            versionMgr = new FundVersionManager();
        }
        return versionMgr;
    }

    public void init(Context ctx) {
        this.ctx = ctx;
        // rootPath ends with a slash and serves as both the download target and the unzip
        // destination. mkdirs creates it if it is absent.
        rootPath = SystemInitializer.getAppPath() + "/fund_files/";
        new File(rootPath).mkdirs();
        FundUtils.FUND_WEB_FILE_PATH = rootPath;
    }

    /**
     * @param fileName 待解压的文件路径
     */
    private void unZipFiles(final String version, String fileName) {
        UnzipTask task = new UnzipTask(fileName, rootPath, ctx, new UnzipTask.UnzipCallback() {

            @Override
            public void onUnzipFinished(String path) {
                // The unzip task reports its own output path, which replaces the value init stored
                // in FUND_WEB_FILE_PATH.
                FundUtils.FUND_WEB_FILE_PATH = path;

                if (handler != null) {
                    handler.sendEmptyMessage(FundUtils.PROGRESS_ZIPPING_REQUEST_SUCCESS);
                }
                // The version is stored only after unzipping succeeds, under the same key that
                // onVersionSuccess reads, so a failed unzip never records the new version.
                StorageUtils.getInstance().pushFundVersionData(FundUtils.FUND_WEB_FILE_PATH,
                        version,
                        "fundVersion" + CFundInfo.KEY_VENDOR_ID + "&" + version);

            }

            @Override
            public void onUnzipError() {
                if (handler != null) {
                    handler.sendEmptyMessage(FundUtils.PROGRESS_ZIPPING_REQUEST_ERROR);
                }
            }
        });
        task.execute();
    }

    /**
     * @param url 下载文件路径
     */
    private void startLoadFundFile(final String url, final String version, boolean showTip, String tipText) {

        final String fundUrl = url;
        SdkInitializer.getInstance().downloadFile(url, rootPath, new DownloadCallback() {

            @Override
            public void onSuccess(Object value) {
                super.onSuccess(value);
                File file = (File) value;
                // A null file ends the flow silently: no unzip runs and no message reaches the
                // handler.
                if (file != null) {
                    String fileName = file.getAbsolutePath();
                    unZipFiles(version, fileName);
                    if (handler != null) {
                        handler.sendEmptyMessage(FundUtils.PROGRESS_ZIPPING_REQUEST);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // The count is decremented before the check, so retryTimes is the total number of
                // attempts. With 3, the first two failures retry and the third sends
                // UPLOADING_REQUEST_ERROR. With 0 or 1, the first failure reports the error.
                retryTimes--;
                if (retryTimes > 0) {
                    startLoadFundFile(fundUrl, version, showTip, tipText);

                } else if (handler != null) {
                    handler.sendEmptyMessage(FundUtils.PROGRESS_UPLOADING_REQUEST_ERROR);
                }
            }
        }, showTip, tipText);

    }

    /** 删除小基宝配置文件 */
    public void deleteConfigFiles(String version) {
        if (!TextUtils.isEmpty(rootPath)) {
            // The key joins "fundVersion", the vendor id, "&" and the version, matching the key
            // used to read and write the stored version.
            StorageUtils.getInstance().deletFundData(rootPath, "fundVersion" + CFundInfo.KEY_VENDOR_ID + "&" + version);
        }

    }

    private VersionListener listener = new VersionListener() {
        /**
         * 请求版本成功则更新配置数据，然后与本地存储的版本比较：若版本不同，删除旧配置文件，下载新的文件包并解压；
         * 若版本相同，直接通知完成
         */
        @Override
        public void onVersionSuccess(FundConfigData data) {

            updateFundInfo(data);

            String currentFundVersion = "";
            currentFundVersion = CFundInfo.getInstance().getVersion(CFundInfo.KEY_VENDOR_ID);
            // The public version field is updated here, before any download, so it holds the
            // server version even if the later download or unzip fails.
            version = currentFundVersion;
            String localFundVersion = StorageUtils.getInstance().pullFundVersionData(rootPath, "fundVersion" + CFundInfo.KEY_VENDOR_ID + "&" + currentFundVersion);
            // 本版本版本号与存储为同一版本，认为不用更新
            if (!localFundVersion.equals(currentFundVersion)) {
                deleteConfigFiles(currentFundVersion);
                // 获取文件包地址
                String currentUrl = "";
                currentUrl = CFundInfo.getInstance().getKeyPackageUrl(CFundInfo.KEY_VENDOR_ID);

                // 下载文件包
                if (handler != null) {
                    handler.sendEmptyMessage(FundUtils.PROGRESS_UPLOADING_REQUEST);
                }
                // The showTip and tipText given to getVersionConfig are passed through to the
                // download call and reused on every retry.
                startLoadFundFile(currentUrl, currentFundVersion, showTip, tipText);

            } else {
                // 版本相同，认为不用更新
                if (handler != null) {
                    handler.sendEmptyMessage(FundUtils.MESSAGE_FILE_PACKAGE_OK);
                }

            }
        }

        /** 获取版本配置错误 */
        @Override
        public void onVersionError(int error) {
            if (handler != null) {
                handler.sendEmptyMessage(FundUtils.PROGRESS_VERSION_REQUEST_ERROR);
            }
        }
    };

    /**
     * 请求获取基金版本配置信息
     *
     * @param retryTimes 下载文件包的重试次数
     */
    public void getVersionConfig(int retryTimes, boolean showTip, String tipText, Handler handler) {
        // Each call replaces the stored handler and retry count, so a second call during a running
        // update sends that update's later messages to the new handler.
        this.retryTimes = retryTimes;
        this.showTip = showTip;
        this.tipText = tipText;
        this.handler = handler;
        if (handler != null) {
            handler.sendEmptyMessage(FundUtils.PROGRESS_VERSION_REQUEST);
        }
        // Only the version fetch starts here; the download and unzip follow from the listener's
        // success callback.
        getFundVersionConfig(listener);

    }

    /** 更新基金账户信息 */
    private void updateFundInfo(FundConfigData data) {
        CFundInfo.getInstance().setAccountList(data.getAccountList());
    }

    /** 获取基金账户等信息 */
    public void getFundVersionConfig(final VersionListener listener) {
        final String url = YMUser.appendDoubleInfo(CUrlConstant.FUND_VERSION_CONIF_URL);
        RequestParams header = YMPackage.createHeader(YMUser.instance);
        header.addParam("Keys", "fund.users");

        HttpClient2.requester.request(url, header, new BundleResponseCallback() {

            @Override
            public void onStart(Bundle bundle) {
            }

            @Override
            public void onSuccess(Bundle bundle) {
                RequestParams param = bundle.getParcelable("param");
                String result = "";
                // A missing param yields an empty string, which is still parsed into
                // FundConfigData and passed to onVersionSuccess rather than treated as an error.
                result = param != null ? new String(param.bodyBytes) : "";

                FundConfigData data = new FundConfigData(result);
                listener.onVersionSuccess(data);
            }

            @Override
            public void onError(Bundle bundle) {
                // Any request failure maps to error code 0, and the listener then sends
                // PROGRESS_VERSION_REQUEST_ERROR.
                listener.onVersionError(0);
            }

            @Override
            public void onFinish(Bundle bundle) {

            }

        });

    }

}
