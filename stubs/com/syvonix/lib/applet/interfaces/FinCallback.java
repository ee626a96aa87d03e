// Stand-in for the renamed mini-program SDK (com.syvonix.lib.applet.interfaces.FinCallback, vendor SDK no registry serves).
package com.syvonix.lib.applet.interfaces;

public interface FinCallback<T> {
    void onSuccess(T result);

    void onProgress(int status, String info);

    void onError(int code, String error);
}
