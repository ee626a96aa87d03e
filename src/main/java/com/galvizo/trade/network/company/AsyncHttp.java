/*
 * Sends POST requests through one shared OkHttpClient and reports through mainHandler:
 * sendWithParams turns RequestParams into a body and headers, sendRequest enqueues the call, and
 * each outcome reaches the ResponseCallback as a Bundle holding a RequestParams, followed by
 * onFinish. A transport failure also resets SessionManager before the error is reported.
 */
package com.galvizo.trade.network.company;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class AsyncHttp
{
	private static OkHttpClient client = new OkHttpClient();
	/**
	 * Created at class load without an explicit Looper, so it binds to the looper of the thread
	 * that first loads this class.
	 */
	public static Handler mainHandler = new Handler();

	/**
	 * 发送http请求。
	 *
	 */
	public static void sendWithParams(final String url, RequestParams params,
									  final ResponseCallback callback) {
		RequestBody body = (params == null) ? null : params.buildRequestBody();
		sendRequest(url, body, (params != null) ? params.headers : null, callback);
	}

	/**
	 * 发送http请求。
	 *
	 */
	public static void sendRequest(final String url, RequestBody body,
								   Map<String, String> headers, final ResponseCallback callback) {
		// onStart runs on the caller's thread before the request is built.
		callback.onStart(null);

		Request.Builder builder = new Request.Builder();
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				builder.addHeader(entry.getKey(), entry.getValue());
			}
		}

		Request request = builder.url(url).post(body).build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// IO thrown from here goes into onFailure()
				final byte[] bs = response.body().bytes();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							RequestParams param = new RequestParams();
							param.responseBytes = bs;
							Bundle b = new Bundle();
							b.putString("url", url);
							b.putParcelable("param", param);
							callback.onSuccess(b);
							callback.onFinish(null);
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
				});
				response.body().close();
			}

			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// postError posts again, so the failure callbacks run one handler
							// cycle after the session reset.
							clearSession(url);
							postError(callback, e.getMessage());
						}
						catch(Exception ex) {
							ex.printStackTrace();
						}
					}
				});

			}
		});


	}


	/**
	 * 向界面发送错误。
	 * @param callback 请求回调.
	 * @param error 错误信息.
	 */
	private static void postError(final ResponseCallback callback, final String error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					Bundle b = new Bundle();
					b.putString("error", error);
					RequestParams param = new RequestParams();
					param.errorMessage = error;
					b.putParcelable("param", param);
					callback.onFailure(b);
					callback.onFinish(null);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static void clearSession(String url){
		if (TextUtils.isEmpty(url)) {
			return;
		}
		SessionManager.reset();
	}
}
