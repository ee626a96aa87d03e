/*
 * Java side of the native em-im library. The static block loads the library, the native methods
 * drive the module, and each notify method forwards its string unchanged to the one registered
 * Callback. Instance() creates the singleton lazily on first call.
 */
package cn.galvizo.emim;

public class ImModuleHelper {
	public static final int NTY_LOGIN = 1;
	public static final int NTY_RECV = 2;
	public static final int NTY_SEND = 3;
	public static final int NTY_CLOSE = 4;

	private static ImModuleHelper _instance;

	static {
		System.loadLibrary("em-im");
	}

	private Callback callback;

	public static ImModuleHelper Instance() {
		if (_instance == null)
			_instance = new ImModuleHelper();
		return _instance;
	}

	public native String getVersion();

	public native boolean Initialize(String params);

	public native void Start();

	public native void Stop();

	public native void Finalize();

	public native int Send(String content, long group);

	public native int SendImage(String content, long group);

	public native int SendAd(String content, long group);

	public native void QueryMsg(long group, long group1, long group2);

	public native void DownloadFile(byte fileType, long msgId, long group);

	public native void QueryOfflineMsg(long msgId, long msgId2);

	public void notifyLogin(String str) {
		callback.notifyLogin(str);
	}

	public void notifyMessageRecv(String str) {
		callback.notifyMessageRecv(str);
	}

	public void notifyMessageSend(String str) {
		callback.notifyMessageSend(str);
	}

	public void notifyMessageDownload(String str) {
		callback.notifyMessageDownload(str);
	}

	public void notifyMessageUpload(String str) {
		callback.notifyMessageUpload(str);
	}

	public void notifySocketClose(String str) {
		callback.notifySocketClose(str);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Implemented by IM, which parses the login, receive, download and upload strings as JSON,
	 * ignores the send string, and only posts an event for the close reason.
	 */
	public interface Callback {
		void notifyLogin(String str);

		void notifyMessageRecv(String str);

		void notifyMessageSend(String str);

		void notifyMessageDownload(String str);

		void notifyMessageUpload(String str);

		void notifySocketClose(String str);
	}
}
