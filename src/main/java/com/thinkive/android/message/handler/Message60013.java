/*
 * Validates a request to capture an image and, when it passes, opens a capture screen with the
 * request's parameters. Gson parses the message content into an IntentTransformer. Nine required
 * fields are checked in a fixed order, and the first empty one returns code 0 with a message
 * naming it. When all are present, the activity launch is posted to the framework handler and code
 * 1 is returned at once, before the screen opens.
 */
package com.thinkive.android.message.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.google.gson.Gson;
import com.thinkive.mobile.account.activitys.CameraActivity;
import com.thinkive.mobile.account.activitys.IdentityPhotoActivity;
import com.thinkive.mobile.account.entity.IntentTransformer;

import org.json.JSONObject;

/**
 * 开始采集图片
 */

public class Message60013 implements IMessageHandler {

    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        JSONObject content = message.getContent();
        Gson gson = new Gson();
        // Gson leaves fields null for keys missing from the content, and TextUtils.isEmpty treats
        // null like an empty string, so such keys fail validation below.
        final IntentTransformer transformer = gson.fromJson(content.toString(), IntentTransformer.class);
        // Checks run in order uuid, userId, r, imgType, funcNum, photoType, action, url,
        // moduleName; e.g. content lacking both userId and url reports only userId.
        if (TextUtils.isEmpty(transformer.getUuid())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "uuid\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getUserId())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "userId\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getR())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "rodam\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getImgType())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "imgType\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getFuncNum())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "funcNum\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getPhotoType())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "photoType\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getAction())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "action\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getUrl())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "url\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (TextUtils.isEmpty(transformer.getModuleName())) {
            return MessageManager.getInstance(context).buildMessageReturn(0, "moduleName\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else {
            // The launch is posted rather than run inline, so this method returns before
            // startActivity runs; the Runnable captures the final context and transformer.
            ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    // imgType "3" selects CameraActivity; any other non-empty value, e.g. "1",
                    // opens IdentityPhotoActivity. The comparison is exact, so " 3" does not
                    // match.
                    if (transformer.getImgType().equals("3")) {
                        intent.setClass(context, CameraActivity.class);
                    } else {
                        intent.setClass(context, IdentityPhotoActivity.class);
                    }
                    // The whole parsed transformer travels under the key intent_trans_params, so
                    // the opened screen receives the same fields validated above.
                    intent.putExtra("intent_trans_params", transformer);
                    context.startActivity(intent);
                }
            });
            return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
        }
    }

}
