package cn.galvizo;

/**
 * A call from a web page that needs the user's confirmation: once confirmed, the page's JavaScript
 * function callback is called with the two arguments, as callback(firstArg,secondArg).
 */
public class JsCallRequest {
	private final String callback;
	private final String firstArg;
	private final String secondArg;

	public JsCallRequest(String callback, String firstArg, String secondArg) {
		this.callback = callback;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	public String getCallback() {
		return callback;
	}

	public String getFirstArg() {
		return firstArg;
	}

	public String getSecondArg() {
		return secondArg;
	}
}
