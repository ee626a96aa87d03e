/*
 * Compile-time switches gate Android logging, and each helper logs through android.util.Log only
 * when its switch is on. As the constants stand, only debug output is emitted. A null message is
 * replaced by the text "null" before logging. writeSuccess points System.err at a file opened for
 * appending and writes a timestamped banner followed by the given text.
 */
package cn.galvizo.data;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * 日志调试工具类
 */
public class LogoUtils {
	public static final boolean debug = true;
	public static final boolean info = false;
	public static final boolean verbose = false;
	public static final boolean error = false;
	public static final boolean DEBUG_ENV = false;
	
	/**
	 * 控制流量受控的弹窗是否需要提示
	 */
	public static final boolean isNeedAlertLog = false; 
	/**
	 * 是否需要DataRequest请求拦截
	 */
	public static final boolean isNeedStoreBehavior  =false; 
	
	/**
	 * 是否捕获全局未处理异常
	 */
	public static boolean isNeedCatchGlobalEorrorLog = false;
	/**
	 * 是否输入GSON的Log
	 */
	public static boolean isGsonDebug = false;
	/**
	 * 是否需要显示网络异常
	 */
	public static final boolean isNeedNetErrorLog = false;
	
	public static final boolean DEBUG_LB = false;
	
	public static final boolean DEBUG_DS = false;

	public static final boolean isNeedDataRequestLog = false;
	
	/**
	 * 是否显示更新对话框
	 */
	public static final boolean isNeedShowUpdateDialog  = false;
	
	/**
	 * 打印调试日志信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void debug(String tag, String msg) {
		if (debug) {
			if (null == msg) {
				msg = "null";
			}
			Log.d(tag, msg);
		}
	}
	
	/**
	 * 打印信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg) {
		// Both flags must be true; with both false as declared, this method logs nothing.
		if (info && DEBUG_LB) {
			if (null == msg) {
				msg = "null";
			}
			Log.i(tag, msg);
		}
	}
	
	/**
	 * 打印错误信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void error(String tag, String msg) {
		if (error) {
			if (null == msg) {
				msg = "null";
			}
			Log.e(tag, msg);
		}
	}
	
	/**
	 * 打印详细信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void verbose(String tag, String msg) {
		if (verbose) {
			if (null == msg) {
				msg = "null";
			}
			Log.v(tag, msg);
		}
	}
	
	/**
	 * Passes an empty method name to the three-argument overload, whose body is empty.
	 */
	public static void write2File(Exception e, String className){
		write2File(e, className, "");
	}
	
	/**
	 * 不做任何处理
	 */
	public static void write2File(Exception e, String className, String methodName){
	}

	/**
	 * Holds the stream that currently replaces System.err, so it can be closed when the next
	 * redirect takes over.
	 */
	private static PrintStream sRedirectedErr = null;

	/**
	 * 将标准错误输出重定向到指定文件并写入内容
	 */
	public static void writeSuccess(String path, String options) {

		PrintStream ps = null;

		try {
			ps = new PrintStream(new FileOutputStream(path, true));
			// The new stream is installed before the old one is closed, so System.err is not left
			// pointing at a closed stream during the swap.
			System.setErr(ps);
			if (sRedirectedErr != null) {
				sRedirectedErr.close();
			}
			sRedirectedErr = ps;
		} catch (FileNotFoundException fnfe) {
		}
		// If the file could not be opened, the exception is swallowed and these lines go to
		// whatever System.err already was.
		System.err.println("\r\n====================" + new Date() + "======s======\r\n");
		System.err.println(options);
	}
	
}
