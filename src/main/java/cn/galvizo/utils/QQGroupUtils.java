package cn.galvizo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Opens the QQ app through its public url schemes: joining a QQ group by its key, or a chat with
 * a QQ number (customer service). Without QQ installed the user is told so.
 */
public final class QQGroupUtils {
	private static final String JOIN_GROUP =
			"mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
	private static final String CHAT = "mqqwpa://im/chat?chat_type=wpa&uin=";

	private QQGroupUtils() {
	}

	/** Joins the QQ group whose key is given; false when there is no key or QQ can't be opened. */
	public static boolean joinQQGroup(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			toast(context, "暂无QQ群信息");
			return false;
		}
		return open(context, JOIN_GROUP + key);
	}

	public static boolean joinGroup(Context context, String key) {
		return joinQQGroup(context, key);
	}

	/** Opens a chat with the QQ number uid (customer service). */
	public static boolean openQQService(Context context, String uid) {
		if (TextUtils.isEmpty(uid)) {
			toast(context, "暂无QQ客服信息");
			return false;
		}
		return open(context, CHAT + uid);
	}

	public static boolean openQQ(Context context, String qq) {
		return openQQService(context, qq);
	}

	private static boolean open(Context context, String uri) {
		if (context == null) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			toast(context, "未安装手机QQ或安装的版本不支持");
			return false;
		}
	}

	private static void toast(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
