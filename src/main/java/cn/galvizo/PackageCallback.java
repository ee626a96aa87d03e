package cn.galvizo;

import android.os.Bundle;

import cn.galvizo.pkg.YMPackage;

/**
 * Callback of a binary package request: the reply bytes are decoded into the package that was
 * sent (YMPackage.decodeData, which also stores what it reads), then the package hook is called
 * with it. A reply that does not decode goes to onError.
 * <p>
 * The screens name the package hook differently (onData, onDataLoaded, onDataReceived, onPackage,
 * onPackageReceived, onResult); each is called once per decoded reply, and a screen overrides the
 * one it uses.
 */
public abstract class PackageCallback extends BaseRequestCallback {

    protected YMPackage pkg;

    public PackageCallback(YMPackage pkg) {
        this.pkg = pkg;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        super.onSuccess(bundle);
        byte[] body = getBodyBytes(bundle);
        if (pkg == null || body == null || !pkg.decodeData(body)) {
            onError(bundle);
            return;
        }
        onData(pkg);
        onDataLoaded(pkg);
        onDataReceived(pkg);
        onPackage(pkg);
        onPackageReceived(pkg);
        onResult(pkg);
    }

    public void onData(YMPackage pkg) {
    }

    public void onDataLoaded(YMPackage pkg) {
    }

    public void onDataReceived(YMPackage pkg) {
    }

    public void onPackage(YMPackage pkg) {
    }

    public void onPackageReceived(YMPackage pkg) {
    }

    public void onResult(YMPackage pkg) {
    }
}
