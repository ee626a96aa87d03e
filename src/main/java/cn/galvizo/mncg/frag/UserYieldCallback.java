/*
 * Parses the yield reply into MncgUserYieldData and passes it to frag.showUserYield, with the
 * title-bar spinner visible from start to finish; errors leave the fragment unchanged.
 */
package cn.galvizo.mncg.frag;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.RequestCallback2;
import cn.galvizo.data.json.MncgUserYieldData;

final class UserYieldCallback extends RequestCallback2 {
    final MncgMyAccountFrag frag;

    UserYieldCallback(MncgMyAccountFrag frag) {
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
        // No success flag is checked here, unlike ChiCangStatusCallback, so showUserYield receives
        // the parsed object for every success reply.
        MncgUserYieldData yieldData = new MncgUserYieldData(data);
        frag.showUserYield(yieldData);
    }

    @Override
    public void onErrorExt(Bundle param) {
    }

}
