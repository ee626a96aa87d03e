/*
 * Plain holder for one notification. SHOW_MSG and NOTIFICATION_MSG are displayType values, and
 * NotificationJsonData uses NOTIFICATION_MSG when the key is absent; Etc carries extra strings.
 */
package cn.galvizo.data.json;

public class NotificationItem {

	public static final int SHOW_MSG = 2;
	public static final int NOTIFICATION_MSG = 1;

	public String id;
	public String actionLink;
	public int displayType;
	public String linkText;
	public String title;
	public Etc etc;

	public static class Etc {
		public String displayType;
		public String summary;
		public String stockId;
	}
}
