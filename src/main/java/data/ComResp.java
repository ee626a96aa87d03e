package data;

/**
 * Common JSON reply: a result block and the payload in detail. isFromCache marks a reply replayed
 * from the local response cache rather than fetched.
 */
public class ComResp<T> {

	public Result result;

	// the payload, usually a list
	public T detail;

	public transient boolean isFromCache;

	public static class Result {

		// server-side change marker, sent back with the next request
		public String viewState;

		// shortest allowed interval before the next request (s)
		public int minInterval;

		// 0 = success; other codes come with msg
		public int code;

		public String msg;

		// time of this data; sent as the next request's time
		public long updateTime;
	}
}
