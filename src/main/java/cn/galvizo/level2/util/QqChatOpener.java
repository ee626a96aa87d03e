/*
 * Opens a chat with the given account number through a mobile chat app when either of two package
 * names is installed, otherwise shows a toast asking the user to install it.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class QqChatOpener {
	 public static void openQqChat(Context context, String qqNum) {
		    // A blank number falls back to a fixed default.
		    if(TextUtils.isEmpty(qqNum)) qqNum="100000001";
            if (PackageUtils.isPackageInstalled(context, "com.tencent.mobileqq") ||
            (PackageUtils.isPackageInstalled(context,"com.tencent.qqlite"))) {
              String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qqNum + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";

              // Any failure to start the activity, such as no handler for the URL scheme, is
              // swallowed silently.
              try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
              } catch (Exception e) {
                return;
              }
            }

            Toast.makeText(context, "您还没有安装QQ，请先安装", Toast.LENGTH_SHORT).show();
          }
}
