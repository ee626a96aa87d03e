package cn.galvizo;

/**
 * Callback that reads the reply from the bundle itself (see BaseRequestCallback).
 */
public abstract class BundleResponseCallback extends BaseRequestCallback {
}
