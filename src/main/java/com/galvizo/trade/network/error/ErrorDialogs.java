/*
 * Shows the trading screen's alert and confirmation dialogs and turns queued error events into
 * network-failure handling. A lazily created singleton owns the Handler that initHandler creates.
 * dispatchResult copies an event's type and code into a Message and keeps any non-empty event text
 * for the expired-session case. handleMessage then chooses a dialog, a reconnect to a backup or
 * the current server, or a logout, based on type and code. Each dialog helper builds a
 * MessageDialog on CTrade's current activity and stores it in CTrade.instance.currentDialog.
 */
package com.galvizo.trade.network.error;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.widgets.MessageDialog;

import app.config.ActionHelper;
import app.config.SessionManager;
import app.network.listener.LoadingDialogManager;
import app.network.listener.NetworkMonitor;

public class ErrorDialogs {
	private Context context = null;
	/**
	 * Null until initHandler runs; while it is null, dispatchResult ignores events.
	 */
	public Handler handler = null;
	private static ErrorDialogs instance = null;

	private ErrorDialogs(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static ErrorDialogs getInstance(Context context) {
		if (instance == null) {
			instance = new ErrorDialogs(context);
		}
		return instance;
	}

	/**
	 * Returns without showing anything when CTrade or its context is missing, or when the message
	 * is null or empty. The context is cast to Activity so the long toast can be posted on the UI
	 * thread.
	 */
	public static void showToast(final String message) {
		if (CTrade.instance == null
				|| CTrade.instance.getContext() == null
				|| message == null || message.length() <= 0) {
			return;
		}
		((Activity) CTrade.instance.getContext()).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(CTrade.instance.getContext(), message,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The returned Dialog lets callers attach a dismiss listener, as the handler does for its
	 * follow-up actions.
	 */
	public Dialog showDialog(String title, String msg, String confirm) {
		return this.showSingleButtonDialog(title, msg, confirm,
				CTrade.instance.getActivity());
	}

	/**
	 * 弹出带有一个按钮的对话框
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            对话框内容
	 * @param confirm
	 *            按钮名称
	 * @param context
	 *            上下文（未使用，对话框总是建在当前交易页面上）
	 * @return 弹出的对话框
	 */
	public Dialog showSingleButtonDialog(String title, String msg,
			String confirm, Context context) {
		MessageDialog dialog = new MessageDialog(CTrade.instance.getActivity());
		dialog.setTitleText(title);
		// The message is padded with a blank line above and below.
		dialog.setMessageText("\n" + msg + "\n");
		dialog.setCancelable(false);// 返回键不退回历史页面
		// The click listener is empty, so the button adds no action of its own.
		dialog.setPositiveButton(confirm, new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		dialog.show();
		// Overwrites any dialog recorded earlier.
		CTrade.instance.currentDialog = dialog;
		return dialog;

	}

	/**
	 * 弹出带有两个按钮的对话框
	 * 
	 * @param title
	 *            对话框标题
	 * @param msg
	 *            对话框内容
	 * @param confirm
	 *            确认按钮名称
	 * @param js
	 *            确认按钮点击执行动作
	 * @param cancel
	 *            取消按钮名称
	 * @param js2
	 *            取消按钮点击执行动作
	 */
	public Dialog showTwoButtonDialog(String title, String msg,
			String confirm, View.OnClickListener js,
			String cancel, View.OnClickListener js2) {
		MessageDialog dialog = new MessageDialog(CTrade.instance.getActivity());
		// Unlike the single-button dialog, the message is not padded and setCancelable is not
		// called.
		dialog.setTitleText(title).setMessageText(msg).setPositiveButton(confirm, js)
				.setNegativeButton(cancel, js2);
		dialog.show();
		CTrade.instance.currentDialog = dialog;
		return dialog;
	}

	/**
	 * 显示表格样式对话框
	 * 
	 * @param title
	 *            对话框标题
	 * @param msg
	 *            对话框内容
	 * @param leftColumn
	 *            左列
	 * @param rightColumn
	 *            右列
	 */
	public Dialog showTableDialog(String title, String msg, String[] leftColumn,
			String[] rightColumn) {

		// Builds a vertical list of label/value rows inside a ScrollView, with the optional
		// message centred below the rows.
		LinearLayout llLayout = new LinearLayout(CTrade.instance.getActivity());
		LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		llLayout.setLayoutParams(LLParams);
		llLayout.setOrientation(LinearLayout.VERTICAL);
		llLayout.setPadding(10, 10, 10, 10);

		// Rows follow leftColumn's length, so rightColumn must be at least as long. If either
		// array is null, no rows are added.
		for (int i = 0; rightColumn != null && leftColumn != null
				&& i < leftColumn.length; i++) {// 两列都不为空时才逐行添加
			LinearLayout llLayoutRow = new LinearLayout(CTrade.instance.getActivity());
			LinearLayout.LayoutParams LLParamsRow = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llLayoutRow.setLayoutParams(LLParamsRow);
			llLayoutRow.setOrientation(LinearLayout.HORIZONTAL);

			TextView llLeft = new TextView(CTrade.instance.getActivity());
			LinearLayout.LayoutParams LLParamsLeft = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llLeft.setLayoutParams(LLParamsLeft);
			llLeft.setTextColor(Color.BLACK);
			llLeft.setTextSize(13);
			if (leftColumn[i] != null) {
				String strLeft = "  " + leftColumn[i] + " ";
				llLeft.setText(strLeft);
			} else {
				// A null label drops the whole row, including its value.
				continue;
			}

			llLeft.setGravity(Gravity.RIGHT);

			TextView llRight = new TextView(CTrade.instance.getActivity());
			// An empty value hides both cells, but the row is still added. For example, left
			// {"Price","Qty"} with right {"10",""} shows only "  Price 10".
			if (rightColumn[i] != null && rightColumn[i].equals("")) {// 内容为空不显示
				llLeft.setVisibility(View.GONE);
				llRight.setVisibility(View.GONE);
			}
			LinearLayout.LayoutParams LLParamsRight = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			llRight.setLayoutParams(LLParamsRight);
			llRight.setTextColor(Color.BLACK);
			llRight.setTextSize(13);
			llRight.setText(rightColumn[i]);
			llRight.setGravity(Gravity.LEFT);

			llLayoutRow.addView(llLeft);
			llLayoutRow.addView(llRight);
			llLayout.addView(llLayoutRow);
		}

		if (msg != null) {
			TextView show = new TextView(CTrade.instance.getActivity());
			LinearLayout.LayoutParams showLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			show.setLayoutParams(showLp);
			show.setText(msg);
			show.setTextColor(Color.BLACK);
			show.setTextSize(13);
			show.setGravity(Gravity.CENTER);
			show.setPadding(0, 10, 0, 0);
			llLayout.addView(show);
		}

		ScrollView scrollView = new ScrollView(CTrade.instance.getActivity());
		LinearLayout.LayoutParams scrollViewLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		scrollView.setLayoutParams(scrollViewLp);
		scrollView.addView(llLayout);
		// A null title falls back to the order-confirmation title.
		if (title == null) {
			title = "委托确认";
		}
		MessageDialog dialog = new MessageDialog(CTrade.instance.getActivity());
		dialog.setTitleText(title);
		dialog.setContentLayout(scrollView);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		dialog.show();
		CTrade.instance.currentDialog = dialog;
		return dialog;

	}

	public void initHandler() {
		if (handler != null) {
			return;
		}
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Every message, whatever its type, first stops the network monitor.
				NetworkMonitor.getInstance().stop();
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:// 网络不通
					showDialog("网络错误",
							"您的网络好像不畅通，请检查网络是否正常连接或尝试其它连接方式。",
							"确定");
					break;
				// Connection failures: the loading dialog is dismissed, and arg1 selects how the
				// failure is handled.
				case 1:
					LoadingDialogManager.getInstance().dismiss();
					switch (msg.arg1) {
					case 100:
					case 103:
					case 104:
						// Once connectRetryCount reaches 3, the failure is final. With counts 0, 1
						// and 2 a backup reconnect is tried and the count is incremented. At 3,
						// dismissing the alert closes progress and logs out.
						if (CTrade.connectRetryCount == 3) {
							CTrade.instance.showAlert("网络错误",
									"网络出现故障，请检查网络后重试！", "确定")
									.setOnDismissListener(new DialogInterface.OnDismissListener() {
										public void onDismiss(DialogInterface dialog) {
											CTrade.instance.closeProgress();
											SessionManager.getInstance().logout();
										}
									});
						} else {
							if (CTrade.instance != null) {
								CTrade.instance.closeProgress();
							}
							// 还有备用服务器时换一个重新连接
							if (CTrade.backupServers.size() > 0
									&& CTrade.backupServers.get(0).address != null) {
								CTrade.isReconnecting = true;
								CTrade.connectRetryCount++;
								CTrade.instance.reconnect();
							} else if (ActionHelper.hasCallback) {
								ActionHelper.sendErrorCallback("无响应");
							} else if (ActionHelper.suppressNextError) {
								ActionHelper.suppressNextError = false;
							} else {
								CTrade.instance.showAlert("网络错误",
										"无法连接到服务器,请重新选择服务器或者稍后重试！",
										"确定")
										.setOnDismissListener(new DialogInterface.OnDismissListener() {
											public void onDismiss(DialogInterface dialog) {
												CTrade.instance.closeProgress();
												SessionManager.getInstance().logout();
											}
										});
							}
						}
						break;
					// Timeouts retry on the current server until timeoutRetryCount reaches 3. A
					// retry returns early, so no dialog appears. After the last retry, dismissing
					// the dialog logs out. Nothing is shown while the activity is finishing.
					case 105:
						CTrade.instance.closeProgress();
						if (CTrade.instance != null
								&& !CTrade.instance.getActivity().isFinishing()) {
							// 最多重连三次
							if (CTrade.timeoutRetryCount != 3
									&& CTrade.currentServer.address != null) {
								CTrade.isReconnecting = true;
								CTrade.timeoutRetryCount++;
								CTrade.instance.reconnect();
								return;
							}
							showDialog("系统提示",
									"当前网络异常或服务端忙，请检查确认网络是否正常，或退出交易在登录首页“站点选择”中下拉选择其它站点尝试重新登录。",
									"确定")
									.setOnDismissListener(new DialogInterface.OnDismissListener() {
										public void onDismiss(DialogInterface dialog) {
											SessionManager.getInstance().logout();
										}
									});
						}
						break;
					case 106:
						if (CTrade.instance != null) {
							CTrade.instance.closeProgress();
						}
						// Falls back to a generic server-error text when no event text has been
						// kept. Dismissing the dialog exits trading.
						if (expiredMessage == null || expiredMessage.length() == 0) {
							expiredMessage = "服务器出错";
						}
						showDialog("系统提示", expiredMessage, "确定")
								.setOnDismissListener(new DialogInterface.OnDismissListener() {
									public void onDismiss(DialogInterface dialog) {
										CTrade.exitTrade();
									}
								});
						break;
					default:
						break;
					}
					break;
				case 3:
					// The dialog text is msg.obj passed through String.valueOf.
					showDialog("系统提示", String.valueOf(msg.obj), "确定");
					break;
				default:
					break;
				}
			}
		};
	}

	public void dispatchResult(ErrorEvent e) {
		if (e == null || handler == null) {
			return;
		}
		// type becomes what and code becomes arg1. The message is queued, so the handling runs
		// later on the handler's thread.
		Message message = new Message();
		// Non-empty event text replaces expiredMessage and stays until the next replacement, so a
		// later code-106 message can show text from an earlier event.
		if (e.getMessage() != null && e.getMessage().length() > 0) {
			expiredMessage = e.getMessage();
		}
		message.what = e.getType();
		message.arg1 = e.getCode();
		handler.sendMessage(message);

	}

	/**
	 * Default dynamic-password-expired text for code 106, replaced by dispatchResult or by the
	 * handler's fallback.
	 */
	String expiredMessage = "动态口令失效！请重新登录！";

}
