package cn.galvizo;

import android.os.Bundle;

/**
 * Callback that gets the reply as text: onSuccessExt with the body, onErrorExt on failure.
 */
public abstract class RequestCallback2 extends BaseRequestCallback {

    @Override
    public void onSuccess(Bundle bundle) {
        onSuccessExt(bundle, getBody(bundle));
    }

    @Override
    public void onError(Bundle bundle) {
        onErrorExt(bundle);
    }

    public void onSuccessExt(Bundle bundle, String content) {
    }

    public void onErrorExt(Bundle bundle) {
    }
}
