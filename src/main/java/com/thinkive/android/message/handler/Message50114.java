/*
 * Closes the current screen and releases its WebView: the view given at construction is marked
 * non-persistent and passed to WebViewManager for release, then the Activity passed as context is
 * finished and code 1 is returned.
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
 * 关闭窗口并释放WebView
 */
public class Message50114 implements IMessageHandler {

    private MyWebView myWebView;
    public Message50114(MyWebView myWebView){
        this.myWebView = myWebView;
    }

    public String handlerMessage(Context context, AppMessage appMessage){
        // Cleared before releaseWebView so the release sees the view as non-persistent; the
        // context must be an Activity, since it is cast and finished.
        myWebView.setIsPersistence(false);
        WebViewManager.getInstance().releaseWebView(myWebView);
        ((Activity) context).finish();
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }
}
