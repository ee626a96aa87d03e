/*
 * Captures the current screen of the activity supplied at construction into a PNG file on external
 * storage. Each request posts the capture to the framework handler and returns code 1 at once, so
 * the reply does not show whether the save worked. The posted task reads the decor view's drawing
 * cache and compresses it to a fixed file name. The outcome is reported only through a toast.
 */
package com.thinkive.android.message.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 屏幕截图
 */
public class Message60020 implements IMessageHandler {
    private Activity activity;
    /**
     * Holds the path of the latest capture; it is rewritten on every run and not read anywhere in
     * this class.
     */
    private String filePath;

    public Message60020(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String handlerMessage(final Context context, AppMessage message) {
        ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
            public void run() {
                //设置是否可以进行绘图缓存
                View view = activity.getWindow().getDecorView();
                view.setDrawingCacheEnabled(true);
                //强制构建绘图缓存
                view.buildDrawingCache();
                //返回这个缓存视图
                Bitmap bitmap = view.getDrawingCache();
                // getDrawingCache can return null, e.g. when the view has zero size; that case
                // shows the failure toast without writing a file.
                if (bitmap != null) {
                    try {
                        //获取内置SD卡路径
                        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                        //图片文件路径
                        filePath = sdCardPath + File.separator + "screenshot.png";
                        // The fixed name means each capture replaces the previous screenshot.png.
                        File file = new File(filePath);
                        FileOutputStream os = new FileOutputStream(file);
                        try {
                            // PNG is lossless and ignores the quality of 100. The finally block
                            // closes the stream even when compress or flush throws, and that
                            // exception then reaches the catch below.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            os.flush();
                        } finally {
                            os.close();
                        }
                        Toast.makeText(context, "\u5c4f\u5e55\u622a\u56fe\u56fe\u7247\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, "\u5c4f\u5e55\u622a\u56fe\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "\u5c4f\u5e55\u622a\u56fe\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

}
