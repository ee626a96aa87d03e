/*
 * Request callback that shows the fragment's title-bar progress indicator while the request runs.
 * It then parses the response as entrust data and, only when that reports success, copies its
 * open/close flag into the fragment and switches the fragment's holdings state to match. Errors
 * are ignored.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;

import cn.galvizo.RequestCallback;
import cn.galvizo.data.json.MncgEntrusData;

final class ChiCangStatusCallback extends RequestCallback {
    final MncgMyAccountFrag frag;

    ChiCangStatusCallback(MncgMyAccountFrag fragment) {
        this.frag = fragment;
    }

    public final void onStart(Bundle args) {
        super.onStart(args);
        this.frag.titleBar.getProgressBar().show();
    }

    public final void onFinish(Bundle args) {
        super.onFinish(args);
        this.frag.titleBar.getProgressBar().hide();
    }

    @Override
    public final void onSuccess(String json) {
        MncgEntrusData data = new MncgEntrusData(json);
        if (data.getSuccess()) {
            this.frag.openClose = data.getOpenClose();
            // A flag of 1 selects the closed state; any other value, including -1, selects the
            // open state.
            if (this.frag.openClose == 1) {
                MncgMyAccountFrag.setOpenCloseState(this.frag, MncgMyAccountFrag.OpenStatus.CHI_CANG_STATUS_CLOSE);
            } else {
                MncgMyAccountFrag.setOpenCloseState(this.frag, MncgMyAccountFrag.OpenStatus.CHI_CANG_STATUS_OPEN);
            }
        }
    }

    @Override
    public final void onError() {
    }
}
