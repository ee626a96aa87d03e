/*
 * Starts a video signing screen from a message. User, session and routing fields are read from the
 * content; the first empty required field yields code 0 with a message naming it, otherwise the
 * launch is posted to the framework handler and 1 is returned. Version "4.0" with a securitiesName
 * other than "zhongtai" opens ApplyVideoActivityNew; every other case first registers a fresh
 * VideoReceiver on the application context and opens ZTApplyVideoActivity. Both screens receive
 * the same extras.
 */
package com.thinkive.android.message.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.thinkive.mobile.account.receivers.VideoReceiver;
import com.thinkive.mobile.video.activities.ApplyVideoActivityNew;
import com.thinkive.mobile.video.activities.ZTApplyVideoActivity;

import org.json.JSONObject;

/**
 * 打开视频面签
 */
public class Message60005 implements IMessageHandler {

    /**
     * Static so the receiver registered by an earlier call, from any instance, can be found and
     * unregistered before a new one takes its place.
     */
    private static VideoReceiver sVideoReceiver;

    public String handlerMessage(final Context context, AppMessage appMessage){
        JSONObject jsoncontent = appMessage.getContent();
        final String userId = jsoncontent.optString("userId");
        final String userName = jsoncontent.optString("userName");
        final String orgId = jsoncontent.optString("orgId");
        final String jsessionId = jsoncontent.optString("jsessionId");
        final String netWorkStatus = jsoncontent.optString("netWorkStatus");
        final String url = jsoncontent.optString("url");

        final String  userType= jsoncontent.optString("userType");
        final String moduleName= jsoncontent.optString("moduleName");
        final String bizType= jsoncontent.optString("bizType");
        // Defaults apply only when the key is missing: "3.0" for version and "zhongtai" for
        // securitiesName, and either default alone leads to ZTApplyVideoActivity.
        final String version = jsoncontent.optString("version","3.0");
        final String appId = jsoncontent.optString("appId","");
        final String securitiesName = jsoncontent.optString("securitiesName", "zhongtai");

        // Checked in this order and only the first empty field is reported; netWorkStatus,
        // userType, bizType, version, appId and securitiesName are not required.
        if(TextUtils.isEmpty(userId)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "userId不能为空", null);
        }else if (TextUtils.isEmpty(userName)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "userName不能为空", null);
        }else if (TextUtils.isEmpty(orgId)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "orgId不能为空", null);
        }else if (TextUtils.isEmpty(jsessionId)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "jsessionId不能为空", null);
        }else if(TextUtils.isEmpty(url)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "url不能为空", null);
        }else if(TextUtils.isEmpty(moduleName)){
            return MessageManager.getInstance(context).buildMessageReturn(0, "moduleName不能为空", null);
        }
        ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent ;
                // Example: version "4.0" with securitiesName "x" takes this branch; version "4.0"
                // with "zhongtai", or version "3.0" with any name, takes the else branch.
                if (version.equals("4.0") && !securitiesName.equals("zhongtai")) {//4.0版本且非zhongtai使用新的视频面签
                    intent = new Intent(context, ApplyVideoActivityNew.class);

                } else {
                    // One receiver for "com.thinkive.mobile.video" per video, on the application
                    // context: the previous one, if it has not unregistered itself, is dropped first.
                    if (sVideoReceiver != null) {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is no longer registered, and that case is swallowed here.
                        try {
                            context.getApplicationContext().unregisterReceiver(sVideoReceiver);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                    sVideoReceiver = new VideoReceiver();
                    IntentFilter filter = new IntentFilter("com.thinkive.mobile.video");
                    // Registered with the application context, the same one used for unregistering
                    // above, so the pair matches whichever context the message arrived with.
                    context.getApplicationContext().registerReceiver(sVideoReceiver, filter);
                    intent = new Intent(context, ZTApplyVideoActivity.class);
                }

                // Several extra keys differ from the content keys, e.g. userId is sent as
                // "user_id" and jsessionId as "jsessionid".
                intent.putExtra("user_id", userId);
                intent.putExtra("user_name", userName);
                intent.putExtra("org_id",orgId);
                intent.putExtra("jsessionid", jsessionId);
                intent.putExtra("netWorkStatus", netWorkStatus);
                intent.putExtra("user_type", userType);
                intent.putExtra("bizType", bizType);
                intent.putExtra("url", url);
                intent.putExtra("moduleName", moduleName);
                intent.putExtra("appId", appId);
                // Started with the context given to handlerMessage; this runs after the reply with
                // code 1 has been returned.
                context.startActivity(intent);
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }


}
