/*
 * Shows the title-bar spinner for the duration of the request and hands the raw reply string,
 * unparsed, to frag.handleAccountResult. On error nothing is called, so the fragment keeps
 * whatever it showed before.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;

final class RawResultCallback extends RequestCallback2 {
    final MncgMyAccountFrag frag;

    RawResultCallback(MncgMyAccountFrag frag) {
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
        frag.handleAccountResult(data);
    }

    @Override
    public void onErrorExt(Bundle param) {
    }

}
