/*
 * Bound service that takes requests from clients through one Messenger and answers each by sending
 * Messages to the requester's replyTo Messenger. The handler routes on msg.what: 0 data params, 1
 * JSON, 4 text, 7 HTTP images, 2 control commands. Each request handler wraps the reply Messenger
 * in a callback and hands the param to ServiceState.request; the callbacks reply with what 0 or 1
 * for results, 4 for text, 3 for errors, 5 for status and 6 for codes. onCreate sets up
 * ServiceState, the static helpers and AlertManager, and a connectivity receiver pauses or resumes
 * ServiceState as the network drops or returns. A global Messenger, set by a client command, is
 * shared with AlertManager and also receives delayed login results.
 */
package cn.galvizo.level2.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import cn.galvizo.ConfigHelper;
import cn.galvizo.DataHelper;

import com.galvizo.data.ChartDrawer;
import com.galvizo.data.DataManager;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CJsonData;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CDayData.IndParam;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.YMLoginDataParam;
import com.galvizo.pack.param.json.YMHttpParam;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.List;

public class YMDataService extends Service {
	/**
	 * Assigned in onCreate and set back to null in onDestroy, so static readers see null outside
	 * the service's lifetime.
	 */
	public static DataHelper dataHelper;
	/**
	 * Assigned in onCreate; unlike dataHelper it is not cleared in onDestroy.
	 */
	public static ConfigHelper configHelper = null;
	private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the service;
	 * every request, command and delayed post below runs there, one at a time. Unknown what codes
	 * are ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				handleDataRequest(msg.getData(), msg.replyTo);
				break;
			case 1:
				handleJsonRequest(msg.getData(), msg.replyTo);
				break;
			case 4:
				handleTextRequest(msg.getData(), msg.replyTo);
				break;
			case 7:
				handleHttpRequest(msg.getData(), msg.replyTo);
				break;
			case 2:
				handleCommand(msg.getData(), msg.replyTo);
				break;
			}
		}
	};
	/**
	 * onBind hands this one binder to every client, so all clients share the same Messenger and
	 * handler.
	 */
	private Messenger serviceMessenger = new Messenger(handler);
	/**
	 * Messenger of the client that last sent updateglobalmessage, or null after quitapp; read by
	 * global_request and by the delayed login push in dispatchResult.
	 */
	private Messenger globalMessenger = null;

	@Override
	public IBinder onBind(Intent intent) {
		return serviceMessenger.getBinder();
	}

	/**
	 * Obtained in onCreate; handleCommand and dispatchResult depend on it being set.
	 */
	private AlertManager stateManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Called without a thread id, so it raises the priority of the thread running onCreate,
		// which is the thread the handler serves.
		Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
		// ServiceState is set up here and released in onDestroy; the request handlers and the
		// connectivity receiver call its static methods in between.
		ServiceState.init(this);
		PreferenceHelper.init(getApplicationContext());
		stateManager = AlertManager.getInstance(this);
		configHelper = ConfigHelper.getInstance(this);
		Log.i("YMDATA", "MessengerService.onCreate()...pid: " + Process.myPid());
		dataHelper = new DataHelper(this);
		// Connectivity broadcasts drive ServiceState.pause and resume; the registration is undone
		// in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ServiceState.release();
		Log.i("YMDATA", "MessengerService.onDestroy()...");
		dataHelper = null;
		unregisterReceiver(connectivityReceiver);
	}

	public final void handleCommand(Bundle data, Messenger replyTo) {
		// The IndParam class loader lets the save_ind_params branch unparcel IndParam objects from
		// ind_array; without an app class loader, Bundle unparcelling of app classes can fail with
		// ClassNotFoundException.
		data.setClassLoader(IndParam.class.getClassLoader());
		String cmd = data.getString("cmd");
		// The first two checks are standalone ifs outside the else-if chain below; because the
		// names differ, a cmd still matches at most one branch overall.
		if (cmd.equalsIgnoreCase("updateuistate")) {
			int state = data.getInt("state");
			stateManager.setUiState(state);
		}

		// AlertManager is pointed at the current global Messenger before dispatch, so its output
		// goes to the client that last registered, or to null after quitapp.
		if (cmd.equalsIgnoreCase("global_request")) {
			stateManager.setMessenger(globalMessenger);
			stateManager.dispatch(data);

		}

		if (cmd.equalsIgnoreCase("quitapp")) {
			globalMessenger = null;
			stateManager.setMessenger(null);
		} else if (cmd.equalsIgnoreCase("updateglobalmessage")) {
			// The sender becomes the global receiver for later global_request dispatches and
			// delayed login pushes.
			globalMessenger = replyTo;
			stateManager.setMessenger(globalMessenger);

		} else if (cmd.equalsIgnoreCase("resetgoodsopen")) {
			boolean openStatus = data.getBoolean("openstatus");
			// Only a true status is applied; false leaves DataManager untouched. The -1 is passed
			// to setGoodsOpen as is.
			if (openStatus){
				//将 goodsopen 状态设置为 true
				DataManager.getInstance().setGoodsOpen(openStatus, -1);
			}
		} else if (cmd.equalsIgnoreCase("getgoods")) {
			int code = data.getInt("goodsId");
			
			// A goodsId of 0 sends no reply; getInt also returns 0 when the key is missing.
			if(code!=0){
			Bundle bundle = new Bundle();
			bundle.putParcelable("goods", DataManager.getInstance().getGoods(code));
			YMDataService.sendReply(bundle, replyTo, 2);
			}
		} else if (cmd.equalsIgnoreCase("stoprepeat")) {
			// 立即中止重复发送；
			AlertManager.getInstance(this).stopRepeat();
		} else if (cmd.equalsIgnoreCase("cancel")) {
			String uiName = data.getString("uiname");
			ServiceState.cancel(uiName);
		} else if (cmd.equalsIgnoreCase("clear")) {
			// The hint is shown as a short toast only when the key is present.
			DataManager.getInstance().clear();
			if (data.containsKey("hint")) {
				Toast.makeText(this, data.getString("hint"),
						Toast.LENGTH_SHORT).show();
			}
		} else if (cmd.equalsIgnoreCase("status")) {
			// Builds a string snapshot for diagnostics; byte counts are divided by 1048576
			// (1024*1024) and printed with three decimals, for example 1572864 bytes gives
			// 1.500MB.
			Bundle bundle = new Bundle();
			bundle.putString("current_ds", ServiceState.currentDs());
			bundle.putString("current_ds1", ServiceState.currentDs1);
			// Concatenation with an empty string turns the channel value into its string form.
			bundle.putString("Channel", ""
					+ DataManager.getInstance().getUserInfo().channel);
			bundle.putString("current_ds2", ServiceState.currentDs2);
			bundle.putString("IMEI", DataManager.getInstance().getUserInfo().imei);
			bundle.putString("traffic_in",
					String.format("%.3fMB", ServiceState.trafficIn / 1048576D));
			bundle.putString("traffic_out",
					String.format("%.3fMB", ServiceState.trafficOut / 1048576D));
			bundle.putString("heap_size", String.format("%.3fMB",
					Debug.getNativeHeapSize() / 1048576D));
			bundle.putString(
					"allocated_size",
					String.format("%.3fMB",
							Debug.getNativeHeapAllocatedSize() / 1048576D));
			bundle.putString("free_size", String.format("%.3fMB",
					Debug.getNativeHeapFreeSize() / 1048576D));
			YMDataService.sendReply(bundle, replyTo, 2);
		} else if (cmd.equalsIgnoreCase("readzxg")) {
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("zxglist", ChartDrawer.loadZxgList(getApplicationContext()));
			YMDataService.sendReply(bundle,
					replyTo, 2);
		} else if (cmd.equalsIgnoreCase("save_ind_params")) {
			// A missing ind_array reads as null and is treated as size 0: nothing is merged, but
			// both saves below still run.
			List<IndParam> paramIndList = data.getParcelableArrayList("ind_array");
			int size = (paramIndList == null) ? 0 : paramIndList.size();
			SparseArray<IndParam> indParams = CDayData.indParams;
			for (int i=0; i<size; i++) {
				IndParam param = paramIndList.get(i);
				// Null entries and type 0 are skipped; any other entry replaces the one with the
				// same type in the shared static CDayData.indParams, so if two params have type 5,
				// the later one is kept.
				if (param != null && param.type != 0) {
					indParams.put(param.type, param);
				}
			}
			// A new CDayData is saved under the EStockPreferences name only after indParams has
			// been updated.
			CDayData dayData = new CDayData();
			PreferenceHelper prefHelper = PreferenceHelper.getInstance();
			prefHelper.save("EStockPreferences", dayData);
			DataManager.getInstance().save();
		}
	}

	/**
	 * Sends whatever DataManager already holds first, then, if the param is available, issues a
	 * request whose success sends a second, fresh reply.
	 */
	public final void handleDataRequest(Bundle data, final Messenger replyTo) {
		data.setClassLoader(YMDataParam.class.getClassLoader());
		DataManager dm = DataManager.getInstance();
		dm.getUserInfo();
		final YMDataParam param = (YMDataParam) data.getParcelable("param");

		// Login params skip the cached reply, so their first answer comes only after the request
		// succeeds.
		if (!(param instanceof YMLoginDataParam)) {
			// 先回复缓存中的数据；
			dispatchResult(param, replyTo, true);
		}
		// When isAvailable is false, only the cached reply (if any) is sent and no request is
		// made.
		if (param.isAvailable()) {
			// Each callback replies to the same requester: success re-reads DataManager through
			// dispatchResult with fromCache false; errors go out as what 3, status as 5, codes as
			// 6.
			ParamCallback cb = new ParamCallback() {

				@Override
				public final void onSuccess() {
					dispatchResult(param, replyTo, false);
				}

				@Override
				public final void onError(String errId) {
					Bundle bundle = new Bundle();
					bundle.putString("message", errId);
					YMDataService.sendReply(bundle, replyTo, 3);
				}

				@Override
				public final void onStatus(int status) {
					Bundle bundle = new Bundle();
					bundle.putInt("message", status);
					YMDataService.sendReply(bundle, replyTo, 5);
				}

				@Override
				public final void onCode(int code) {
					Bundle bundle = new Bundle();
					bundle.putInt("message", code);
					YMDataService.sendReply(bundle, replyTo, 6);
				}

			};
			// The URL comes from dataTypeAsString and the body from getLabel, unlike the other
			// handlers, which read url and body fields.
			cb.setUrl(param.dataTypeAsString());
			cb.setBody(param.getLabel());
			// A missing requestType reads as 0.
			int requestType = data.getInt("requestType");
			ServiceState.request(param, requestType, cb);
		}
	}

	/**
	 * Fresh and cached images both reply with what 1; only the cached reply carries iscache true,
	 * and fresh ones have no iscache key.
	 */
	public final void handleHttpRequest(Bundle data, final Messenger replyTo) {
		data.setClassLoader(YMHttpParam.class.getClassLoader());
		YMHttpParam param = (YMHttpParam) data.getParcelable("param");
		HttpCallback cb = new HttpCallback() {

			@Override
			public final void onImage(byte[] image) {
				Bundle bundle = new Bundle();
				bundle.putByteArray("image", image);
				YMDataService.sendReply(bundle, replyTo, 1);
			}
			
			@Override
			public final void onCachedImage(byte[] image) {
				Bundle bundle = new Bundle();
				bundle.putByteArray("image", image);
				bundle.putBoolean("iscache", true);
				YMDataService.sendReply(bundle, replyTo, 1);
			}

			@Override
			public final void onError(String errId) {
				Bundle bundle = new Bundle();
				bundle.putString("message", errId);
				YMDataService.sendReply(bundle, replyTo, 3);
			}

			@Override
			public final void onStatus(int status) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", status);
				YMDataService.sendReply(bundle, replyTo, 5);
			}

			@Override
			public final void onCode(int code) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", code);
				YMDataService.sendReply(bundle, replyTo, 6);
			}

		};
		cb.setUrl(param.getUrl());

		cb.setBody(param.getBody());

		// 从消息参数中取出请求类型；
		int requestType = data.getInt("requestType");
		// 交给 ServiceState 执行发送过程，请求发送成功后的回调对象，周到执行结果发给了 callback 对象
		ServiceState.request(param, requestType, cb);
	}

	public final void handleJsonRequest(Bundle data, final Messenger replyTo) {
		data.setClassLoader(YMJsonParam.class.getClassLoader());

		YMJsonParam param = (YMJsonParam) data.getParcelable("param");
		ScrollSyncListener cb = new ScrollSyncListener() {

			@Override
			public final void onJson(CJsonData json) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("json", json);
				// is_httpcache is set on both JSON paths, false here and true in onCachedJson.
				bundle.putBoolean("is_httpcache", false);
				YMDataService.sendReply(bundle, replyTo, 1);
			}
			
			@Override
			public final void onCachedJson(CJsonData json) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("json", json);
				bundle.putBoolean("is_httpcache", true);
				YMDataService.sendReply(bundle, replyTo, 1);
			}

			@Override
			public final void onError(String errId) {
				Bundle bundle = new Bundle();
				bundle.putString("message", errId);
				YMDataService.sendReply(bundle, replyTo, 3);
			}

			@Override
			public final void onStatus(int status) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", status);
				YMDataService.sendReply(bundle, replyTo, 5);
			}

			@Override
			public final void onCode(int code) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", code);
				YMDataService.sendReply(bundle, replyTo, 6);
			}

		};
		cb.setUrl(param.getUrl());
		cb.setBody(param.getBody());

		// 从消息参数中取出请求类型；
		int requestType = data.getInt("requestType");
		// 交给 ServiceState 执行发送过程，请求发送成功后的回调对象，周到执行结果发给了 callback 对象
		ServiceState.request(param, requestType, cb);
	}

	/**
	 * Uses YMHttpParam for url and body like the image handler, but text replies use what 4 rather
	 * than 1.
	 */
	public final void handleTextRequest(Bundle data, final Messenger replyTo) {
		data.setClassLoader(YMHttpParam.class.getClassLoader());
		YMHttpParam param = (YMHttpParam) data.getParcelable("param");
		TextCallback cb = new TextCallback() {

			@Override
			public final void onText(String text) {
				Bundle bundle = new Bundle();
				bundle.putString("text", text);
				bundle.putBoolean("is_httpcache", false);
				YMDataService.sendReply(bundle, replyTo, 4);
			}
			
			@Override
			public final void onCachedText(String text) {
				Bundle bundle = new Bundle();
				bundle.putString("text", text);
				bundle.putBoolean("is_httpcache", true);
				YMDataService.sendReply(bundle, replyTo, 4);
			}

			@Override
			public final void onError(String errId) {
				Bundle bundle = new Bundle();
				bundle.putString("message", errId);
				YMDataService.sendReply(bundle, replyTo, 3);
			}

			@Override
			public final void onStatus(int status) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", status);
				YMDataService.sendReply(bundle, replyTo, 5);
			}

			@Override
			public final void onCode(int code) {
				Bundle bundle = new Bundle();
				bundle.putInt("message", code);
				YMDataService.sendReply(bundle, replyTo, 6);
			}

		};
		cb.setUrl(param.getUrl());
		cb.setBody(param.getBody());

		// 从消息参数中取出请求类型；
		int requestType = data.getInt("requestType");
		// 交给 ServiceState 执行发送过程，请求发送成功后的回调对象，周到执行结果发给了 callback 对象
		ServiceState.request(param, requestType, cb);
	}

	// replyTo 为请求的发起者
	private void dispatchResult(final YMDataParam param,
			final Messenger replyTo, boolean fromCache) {
		// When fetch yields null, this call sends nothing, neither to replyTo nor to the global
		// Messenger.
		final Bundle result = DataManager.getInstance().fetch(param, this);
		// Only the cache pass records the param, so a request is recorded once, before its network
		// call is issued.
		if (fromCache) {
			DataManager.getInstance().record(param);
		}

		if (result != null) {
			result.putBoolean("iscache", fromCache);

			// Results of data type 0x85 are cast to YMLoginDataParam, so any param with that type
			// must be of that class.
			if (param.getDataType() == 0x85) {
				stateManager.stopRepeat();

				final YMLoginDataParam param1 = (YMLoginDataParam) param;

				// The requester still gets the reply now; with delaySeconds above 0, a copy also
				// goes to the global Messenger after delaySeconds*1000 ms (3 gives 3000 ms) with
				// requestdata false. With 0 or less, only the direct reply goes out, marked
				// requestdata true.
				if (param1.delaySeconds > 0) {
					// 延时后把结果推送给全局消息接收者
					handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							// globalMessenger is read when the delay ends, so a quitapp during the
							// wait means no push is sent.
							if (globalMessenger != null) {
								Bundle bundle = new Bundle(result);
								bundle.putInt("requesttype",
										param.getDataType());
								bundle.putBoolean("requestdata", false);
								YMDataService.sendReply(bundle,
										globalMessenger, 0);
							}
						}
					}, param1.delaySeconds * 1000);
				} else {
					result.putBoolean("requestdata", true);
				}
			}
			YMDataService.sendReply(result,
					replyTo, 0);
		}

	}

	/**
	 * Wraps the bundle in a Message whose what is the reply type; a RemoteException, such as when
	 * the client process has died, is swallowed and that reply is lost.
	 */
	private static void sendReply(Bundle bundle, Messenger replyTo, int type) {
		Message m = Message.obtain(null, type);
		m.setData(bundle);
		try {
			replyTo.send(m);
		} catch (RemoteException e) {

		}
	}

	/**
	 * Maps each CONNECTIVITY_ACTION broadcast to ServiceState.pause when there is no connected
	 * active network and to resume otherwise, so repeated broadcasts can pause or resume the same
	 * state again.
	 */
	private final class ConnectivityReceiver extends BroadcastReceiver {

		private boolean connected;
		private boolean pendingReconnect;
		private final String[] carrierNames = { "中国移动", "中国联通", "中国电信" };

		@Override
		public final void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo;
			// getActiveNetworkInfo can throw SecurityException without the network-state
			// permission; the broadcast is then ignored and ServiceState keeps its current state.
			try {
				networkInfo = cm.getActiveNetworkInfo();
			} catch (SecurityException e) {
				return;
			}
			// A null NetworkInfo means there is no active network at all, and it is treated the
			// same as a disconnected one.
			if (networkInfo == null || !networkInfo.isConnected()) {
				// 网络不可用；
				connected = false;
				ServiceState.pause();
				if (pendingReconnect) {
					pendingReconnect = false;
				}
				return;
			}

			if (networkInfo.isConnected()) {
				connected = true;
				ServiceState.resume();
			}

		}

	}
}
