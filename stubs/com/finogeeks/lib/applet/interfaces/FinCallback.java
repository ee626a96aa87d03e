// Stand-in for the mini-program SDK (com.finogeeks.lib.applet.interfaces.FinCallback, vendor SDK no registry serves).
package com.finogeeks.lib.applet.interfaces;

public interface FinCallback<T> {
    void onSuccess(T result);

    void onProgress(int status, String info);

    void onError(int code, String error);
}
