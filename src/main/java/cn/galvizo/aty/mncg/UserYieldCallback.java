/*
 * Request callback that shows the fragment's title-bar progress indicator while the request runs.
 * It then parses the response into yield data and hands it to the fragment's static applyYield.
 * Errors are ignored.
 */
package cn.galvizo.aty.mncg;

import android.os.Bundle;

import cn.galvizo.RequestCallback;
import cn.galvizo.data.json.MncgUserYieldData;

final class UserYieldCallback extends RequestCallback {
    final MncgMyAccountFrag frag;

    UserYieldCallback(MncgMyAccountFrag fragment) {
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
        MncgMyAccountFrag.applyYield(this.frag, new MncgUserYieldData(json));
    }

    @Override
    public final void onError() {
    }
}
