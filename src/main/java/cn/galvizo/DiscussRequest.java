package cn.galvizo;

/**
 * A request from a web page to open the comment dialog: once the user confirms, the page's
 * JavaScript function callback is called with the two arguments, as callback(firstArg,secondArg).
 */
public class DiscussRequest {
	private final String callback;
	private final String firstArg;
	private final String secondArg;

	public DiscussRequest(String callback, String firstArg, String secondArg) {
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
