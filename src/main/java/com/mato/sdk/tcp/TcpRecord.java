/*
 * Appends one tab-separated line per TCP connection event to the proxy's log file, and only while
 * the proxy service is running. Each line holds, in order: time, host:port, action, status, a Y/N
 * SDK flag, a T/F TCP flag, elapsed milliseconds, content length, device id and app version. After
 * the first successful write, add creates and starts a single shared FileRecordWriter on the same
 * path. Mark carries the per-connection values, and its construction time is the starting point
 * for the elapsed-time column.
 */
package com.mato.sdk.tcp;

import android.util.Log;

import com.mato.sdk.d.FileRecordWriter;
import com.mato.sdk.proxy.ProxyService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends tab-separated TCP connection records to the proxy log file.
 */
public class TcpRecord {
	private static final String TAB = "\t";
	private static final String TAG = "TcpRecord";
	private static FileRecordWriter recordWriter;

	private static String getLogPath() {
		return ProxyService.getFileConfig().getPath();
	}

	/**
	 * Builds the same line format that add writes, with totalTimeUsed in the elapsed-time column.
	 */
	private static String formatRecord(long timestamp, long totalTimeUsed,
			Mark record) {
		StringBuffer sb = new StringBuffer();
		String deviceId = ProxyService.getDeviceInfo().getDeviceId();
		String appId = ProxyService.getAppInfo().getAppVersion();
		sb.append(timestamp).append(TAB)
				.append(record.getHost()).append(":")
				.append(record.getPort()).append(TAB)
				.append(record.getAction()).append(TAB)
				.append(record.getStatus()).append(TAB)
				.append(record.isEnableSdk() ? "Y" : "N").append(TAB)
				.append(ProxyService.isTcpEnabled() ? "T" : "F").append(TAB)
				.append(totalTimeUsed).append(TAB)
				.append(record.getContentLength()).append(TAB)
				.append(deviceId).append(TAB).append(appId).append("\n");
		return sb.toString();
	}

	/**
	 * Returns true when the file already exists or was just created, and false when creation fails
	 * or throws.
	 */
	private static boolean ensureFileExists(String path) {
		File file = new File(path);
		boolean flag = false;
		if (!file.exists()) {
			try {
				flag = file.createNewFile();
			} catch (IOException e) {
			}
		} else {
			flag = true;
		}
		return flag;
	}

	public static void add(final Mark record) {
		if (!ProxyService.isRunning()) {
			Log.e(TAG, "maa proxy is not started");
			return;
		}
		long recordedTime = System.currentTimeMillis();
		// getTotalTime holds the Mark's construction time, so this is the elapsed time: a Mark
		// created at 1000 ms and added at 1250 ms logs 250.
		long recordedTime2 = record.getTotalTime() != 0 ? recordedTime - record.getTotalTime() : recordedTime;
		String logPath = ProxyService.getFileConfig().getPath();
		if (!ensureFileExists(logPath)) {
			Log.i(TAG, "log not exists");
		} else {
			FileOutputStream fos;
			try {
				StringBuffer sb = new StringBuffer();
				String deviceId = ProxyService.getDeviceInfo().getDeviceId();
				String appId = ProxyService.getAppInfo().getAppVersion();
				sb.append(recordedTime).append(TAB)
						.append(record.getHost()).append(":")
						.append(record.getPort()).append(TAB)
						.append(record.getAction()).append(TAB)
						.append(record.getStatus()).append(TAB)
						.append(record.isEnableSdk() ? "Y" : "N").append(TAB)
						.append(ProxyService.isTcpEnabled() ? "T" : "F").append(TAB)
						.append(recordedTime2).append(TAB)
						.append(record.getContentLength()).append(TAB)
						.append(deviceId).append(TAB).append(appId).append("\n");
				String content = sb.toString();
				// Opens in append mode so records accumulate; the stream is opened and closed for
				// every record.
				fos = new FileOutputStream(logPath, true);
				fos.write(content.getBytes("UTF-8"));
				fos.flush();
				fos.close();
			} catch (FileNotFoundException ignored) {
				// A failed write returns before the record writer is started.
				return;
			} catch (IOException ignored) {
				return;
			}
			// Created and started only once per process, on the first successful append.
			if (recordWriter == null) {
				recordWriter = new FileRecordWriter(logPath);
				recordWriter.start();
			}
		}
	}

	public static class Mark {
		private long timestamp;
		private int contentLength;
		private int status;
		private final String host;
		private final int port;
		private final boolean enableSdk;
		private final String action;
		/**
		 * Holds the wall-clock milliseconds at construction; add subtracts it from the current
		 * time.
		 */
		private final long totalTime;

		public Mark(String host, int port, boolean enableSocks, String action) {
			super();
			this.host = host;
			this.port = port;
			// The constructor's enableSocks flag is stored here and logged as Y or N.
			this.enableSdk = enableSocks;
			this.action = action;
			this.totalTime = System.currentTimeMillis();
		}

		public String getAction() {
			return action;
		}

		public int getContentLength() {
			return contentLength;
		}

		public String getHost() {
			return host;
		}

		public int getPort() {
			return port;
		}

		public int getStatus() {
			return status;
		}

		public long getTimestamp() {
			return 0;
		}

		public long getTotalTime() {
			return totalTime;
		}

		public boolean isEnableSdk() {
			return enableSdk;
		}

		public void setContentLength(int contentLength) {
			this.contentLength = contentLength;
		}

		public void setResponseStatus(boolean isSuccess) {

			// 0 marks success and -1 failure; status stays 0 until this is called.
			this.status = isSuccess ? 0 : -1;
		}
	}
}
