/*
 * Opens a link in a new WebViewActivity. It reads moduleName, url, statusColor and title from the
 * message content, returns code -5011501 when moduleName or url is empty, and otherwise posts the
 * launch to the framework handler and returns 1 at once. The context must be an OpenMainActivity,
 * because it is cast and stored for the posted task.
 */
package com.thinkive.android.message.handler;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.thinkive.android.ui.OpenMainActivity;
import com.thinkive.android.ui.WebViewActivity;

import org.json.JSONObject;

/*
*打开链接
*/
public class Message50115 implements IMessageHandler {
    /**
     * Overwritten on every call and read later inside the posted Runnable, not captured as a final
     * local.
     */
    OpenMainActivity mMainActivity;

    public String handlerMessage(Context context, AppMessage appMessage) {
        mMainActivity = ((OpenMainActivity) context);
        JSONObject jsoncontent=appMessage.getContent();
        final String moduleName = jsoncontent.optString("moduleName");
        final String url = jsoncontent.optString("url");
        final String statusColor = jsoncontent.optString("statusColor");
        final String title = jsoncontent.optString("title");
        // optString returns an empty string for a missing key, so an absent and an empty value
        // both fail here; statusColor and title may be empty.
        if(moduleName.isEmpty() || url.isEmpty()){
            return MessageManager.getInstance(context).buildMessageReturn(-5011501, "链接地址不能为空", null);
        }
        // The Intent is built and started on the handler's thread after this method has returned,
        // so code 1 does not confirm that the screen opened.
        ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("statusColor", statusColor);
                mMainActivity.startActivity(intent);
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

}
