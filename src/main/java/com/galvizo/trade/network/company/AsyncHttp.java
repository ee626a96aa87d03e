package com.galvizo.trade.network.company;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import g.a0;
import g.b0;
import g.c0;
import g.x;

import java.io.IOException;
import java.util.Map;

public class AsyncHttp
{
	private static x client = new x();
	public static Handler mainHandler = new Handler();

	/**
	 * 发送http请求。
	 *
	 */
	public static void sendWithParams(final String url, RequestParams params,
									  final ResponseCallback callback) {
		b0 body = (params == null) ? null : params.buildRequestBody();
		sendRequest(url, body, (params != null) ? params.headers : null, callback);
	}

	/**
	 * 发送http请求。
	 *
	 */
	public static void sendRequest(final String url, b0 body,
								   Map<String, String> headers, final ResponseCallback callback) {
		callback.onStart(null);

		a0.a_2 builder = new a0.a_2();
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				builder.a(entry.getKey(), entry.getValue());
			}
		}

		a0 request = builder.k(url).g(body).b();

		client.s(request).H(new g.f_2() {
			@Override
			public void a(g.e_2 call, c0 response) throws IOException {
				// IO thrown from here goes into onFailure()
				final byte[] bs = response.a().a();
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
				response.a().close();
			}

			@Override
			public void b(g.e_2 call, IOException e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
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
