package com.galvizo.trade.network.company;

import android.os.Bundle;

/**
 * 券商接口（AsyncHttp）的应答回调，均在主线程调用：onStart → onSuccess/onFailure → onFinish。
 * Bundle 里 "param" 是带 responseBytes 或 errorMessage 的 RequestParams，"url" 是请求地址。
 */
public abstract class ResponseCallback {

	public void onStart(Bundle bundle) {
	}

	public abstract void onSuccess(Bundle bundle);

	public abstract void onFailure(Bundle bundle);

	public void onFinish(Bundle bundle) {
	}
}
