// Stand-in for the FCSC H5 account-opening video plugin (com.android.fcsc.dycyhtmlopenaccount.video.IVideoCallback, vendor SDK no registry serves).
package com.android.fcsc.dycyhtmlopenaccount.video;

public interface IVideoCallback {
    void onVideoFinish(String resultInfo, String requestSn);

    void onError(String errorMessage);
}
