/*
 * Defines a user's status as int bit masks, plus a few roll-call states, and builds small XML
 * request strings. The four instances wrap the roll-call values, since the private constructor
 * allows no others. The XML builders escape string input through escapeXml before putting it in
 * double-quoted attributes.
 */
package com.gensee.entity;

public class UserStatus {
	/**
	 * Each of these flags is one bit (1, 2, 4, 8, 16, 32, 64), so a status is combined with | and
	 * tested with &.
	 */
	public static final int USER_STATUS_HAVE_AUDIO = 0x0001;
	public static final int USER_STATUS_HAVE_VIDEO = 0x0002;
	public static final int USER_STATUS_OPEN_AUDIO = 0x0004;
	public static final int USER_STATUS_OPEN_VIDEO = 0x0008;

	public static final int USER_STATUS_MUTE_AUDIO = 0x0010;
	public static final int USER_STATUS_MUTE_VIDEO = 0x0020;

	public static final int USER_REQUEST_UPGRADE = 0x0040;

	/**
	 * 128 and 256 carry on the single-bit series as 0x80 and 0x100; USER_STATUS_MUTE_CHAT_FLAG
	 * repeats the value 128.
	 */
	public static final int USER_STATUS_MUTE_CHAT = 128;
	public static final int USER_STATUS_FOCUS = 256;

	public static final int USER_STATUS_ROLLCALL_START = 512;
	public static final int USER_STATUS_ROLLCALL_RESULT = 1024;

	/**
	 * These states are not single flags. ABSENT is 1536 = 512 + 1024, so it sets both roll-call
	 * bits, while PRESENT has only 512 and STARTING only 1024.
	 */
	public static final int ROLLCALL_NOT_START = 0;
	public static final int ROLLCALL_STARTING = 1024;
	public static final int ROLLCALL_ABSENT = 1536;
	public static final int ROLLCALL_PRESENT = 512;
	public static final int USER_STATUS_MUTE_CHAT_FLAG = 128;

	/**
	 * 2048 and 4096 take the next two free bits above the roll-call bits.
	 */
	public static final int WEB_AUDIO_INVITE = 2048;
	public static final int WEB_AUDIO_CHATTING= 4096;


	private int value;

	private UserStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static final UserStatus USER_ROLLCALL_NOT_START = new UserStatus(
			ROLLCALL_NOT_START);
	public static final UserStatus USER_ROLLCALL_STARTING = new UserStatus(
			ROLLCALL_STARTING);
	public static final UserStatus USER_ROLLCALL_ABSENT = new UserStatus(
			ROLLCALL_ABSENT);
	public static final UserStatus USER_ROLLCALL_PRESENT = new UserStatus(
			ROLLCALL_PRESENT);

	/**
	 * An int needs no escaping; for example, 512 gives <module name="ems"><rollcall
	 * userstatus="512"/></module>.
	 */
	protected static String getRollCallXml(int userStatus) {
		return String
				.format("<module name=\"ems\"><rollcall userstatus=\"%s\"/></module>",
						String.valueOf(userStatus));
	}

	protected static String getRosterInfoXml(String rosterName) {
		// A null or empty name yields "" instead of a module element.
		if (rosterName == null || "".equals(rosterName)) {
			return "";
		}

		return "<module name=\"rosterinfo\"><roster name=\"" + escapeXml(rosterName)
				+ "\"/></module>";
	}

	protected static String getFeedBackXml(String desit, String feedbackValue) {
		// Both desit and the value must be non-empty, or the result is "".
		if (desit == null || "".equals(desit) || feedbackValue == null
				|| "".equals(feedbackValue)) {
			return "";
		}
		return "<module name=\"ems\" desit=\"" + escapeXml(desit)
				+ "\" ><ems type=\"feedback\" value=\"" + escapeXml(feedbackValue)
				+ "\" /></module>";
	}

	// Escapes characters that would break out of an XML attribute value
	private static String escapeXml(String text) {
		// Callers pass only non-null text, and null would throw here. For example, a"b&c becomes
		// a&quot;b&amp;c.
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				builder.append("&amp;");
				break;
			case '<':
				builder.append("&lt;");
				break;
			case '>':
				builder.append("&gt;");
				break;
			case '"':
				builder.append("&quot;");
				break;
			// The apostrophe is escaped too, so the output also fits inside single-quoted
			// attributes.
			case '\'':
				builder.append("&apos;");
				break;
			default:
				builder.append(c);
				break;
			}
		}
		return builder.toString();
	}
}
