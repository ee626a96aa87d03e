/*
 * Handles the reply to a request for the holdings open/close setting: the title-bar spinner is
 * shown while the request runs, the reply is parsed as MncgEntrusData, and only on success is the
 * flag stored in frag.openCloseStatus and the display updated. Errors change nothing.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.MncgEntrusData;

final class ChiCangStatusCallback extends RequestCallback2 {
    final MncgMyAccountFrag frag;

    ChiCangStatusCallback(MncgMyAccountFrag frag) {
        super();
        this.frag = frag;
    }

    @Override
    public void onStart(Bundle params) {
        super.onStart(params);
        frag.titleBar.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(Bundle params) {
        super.onFinish(params);
        frag.titleBar.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onSuccessExt(Bundle param, String data) {
        MncgEntrusData mOpenCloseData = new MncgEntrusData(data);
        if (mOpenCloseData.getSuccess()) {
            frag.openCloseStatus = mOpenCloseData.getOpenClose();
            // A flag of 1 selects CHI_CANG_STATUS_CLOSE, and any other value, for example 0,
            // selects OPEN.
            if (frag.openCloseStatus == 1) {
                frag.updateChiCangStatus(MncgMyAccountFrag.CHI_CANG_STATUS.CHI_CANG_STATUS_CLOSE);
            } else {
                frag.updateChiCangStatus(MncgMyAccountFrag.CHI_CANG_STATUS.CHI_CANG_STATUS_OPEN);
            }
        }
    }

    @Override
    public void onErrorExt(Bundle param) {
    }

}
