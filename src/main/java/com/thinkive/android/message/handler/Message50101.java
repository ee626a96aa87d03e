/*
 * Closes the current screen: the WebView given at construction is marked non-persistent and handed
 * to the shared WebViewManager for release, then the Activity passed as context is finished and a
 * reply with code 1 is returned.
 */
package com.thinkive.android.message.handler;

import android.app.Activity;
import android.content.Context;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.view.MyWebView;

/**
 * 关闭窗口
 */
public class Message50101 implements IMessageHandler {

    private MyWebView myWebView;
    public Message50101(MyWebView myWebView){
        this.myWebView = myWebView;
    }

    public String handlerMessage(Context context,AppMessage appMessage){
        // The flag is turned off before releaseWebView runs, so the release sees the view as
        // non-persistent; the context must be an Activity, as it is cast and finished.
        myWebView.setIsPersistence(false);
        WebViewManager.getInstance().releaseWebView(myWebView);
        ((Activity)context).finish();
        return MessageManager.getInstance(context).buildMessageReturn(1,null,null);
    }
}
