/*
 * Opens OpenMainActivity with the url taken from the message content and returns code 1 on every
 * path.
 */
package com.thinkive.android.message.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.thinkive.android.ui.OpenMainActivity;

import org.json.JSONObject;

/**
 * 打开指定url的页面
 */
public class Message70003 implements IMessageHandler {
    @Override
    public String handlerMessage(Context context, AppMessage message) {
        JSONObject json = message.getContent();
        String url = json.optString("url");
        // An empty or missing url only shows a toast; execution continues, so the activity still
        // starts with an empty url extra.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "url\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent();
        // The url is passed as the string extra named url for OpenMainActivity to read.
        intent.putExtra("url", url);
        intent.setClass(context, OpenMainActivity.class);
        context.startActivity(intent);
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
