// Stand-in for the Thinkive H5 framework (com.android.thinkive.framework.network.ResponseListener): result of a request.
package com.android.thinkive.framework.network;

public interface ResponseListener<T> {
    void onResponse(T response);

    void onErrorResponse(Exception error);
}
