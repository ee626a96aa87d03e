package com.galvizo.data;

import android.util.Log;

/**
 * Debug trace of the quote layer. While enabled, each call writes the calling class, method and
 * line to logcat under the tag "YMLogger"; while disabled (the default) calls do nothing.
 */
public final class Logger {

	private static final String TAG = "YMLogger";

	/** Whether calls are written; set by init(). */
	public static boolean enabled = false;

	private Logger() {
	}

	/** Turns tracing on. */
	public static void init() {
		enabled = true;
	}

	private static void write(int priority, String kind) {
		if (!enabled) {
			return;
		}
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// [0] write, [1] the Logger method, [2] its caller
		String where = stack.length > 2 ? stack[2].toString() : "?";
		Log.println(priority, TAG, kind + " " + where);
	}

	public static void log() {
		write(Log.INFO, "log");
	}

	public static void debug() {
		write(Log.DEBUG, "debug");
	}

	public static void info() {
		write(Log.INFO, "info");
	}

	public static void trace() {
		write(Log.VERBOSE, "trace");
	}

	public static void logError() {
		write(Log.ERROR, "error");
	}

	/** Marks the end of a group of trace lines. */
	public static void flush() {
		write(Log.DEBUG, "flush");
	}
}
