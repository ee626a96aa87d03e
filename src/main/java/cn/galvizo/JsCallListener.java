package cn.galvizo;

/**
 * Told by a web view when its page makes a call that the screen handles (see JsCallRequest).
 */
public interface JsCallListener {
	void onJsCall(JsCallRequest request);
}
